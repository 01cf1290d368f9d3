/*
 * Sticker picker screen. onCreateView checks connectivity once, wires the nine category tabs and
 * builds a four-column grid whose StickerAdapter shows either bundled drawables or URL thumbnails.
 * Tab listeners set lastCode and call selectCategory, which recolours the tabs and rebinds the
 * grid, and categoryUrls maps a category to its URL array. Each bound cell gets a
 * StickerApplyClickListener. DownloadTask fetches one picture off the main thread and, on success,
 * adds it to the editor's static stickerView and leaves the screen the same way the back button
 * does.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import app.backgrounds.ImageListAdapter;
import app.constants.AppConstants;
import app.photo.editor.sticker.DrawableSticker;

/**
 * The sticker picker shown over the editor. Category 1 is bundled with the app; categories 2 to 9
 * are pictures on the image host, shown only while a network is connected. A tapped sticker goes
 * onto the editor's sticker view and the picker closes.
 */
public class GalleryFragment extends Fragment {
    /** Sticker count of each online category. */
    public static final int STICKERS_PER_CATEGORY = 8;

    /** The code of the chosen category (see the Category*TabClickListeners); 83 is category 1. */
    public int lastCode = 83;
    /** Whether a network was connected when the picker opened. */
    public boolean connected;
    /**
     * The eight bundled stickers of category 1, in grid order; their count is that category's item
     * count.
     */
    public int[] stickerResIds = {R.drawable.sticker01, R.drawable.sticker02, R.drawable.sticker03,
            R.drawable.sticker04, R.drawable.sticker05, R.drawable.sticker06, R.drawable.sticker07,
            R.drawable.sticker08};
    /**
     * These arrays are built once per fragment instance during field initialisation, before
     * onCreateView runs, and each holds eight URLs.
     */
    public String[] category2Urls = stickerUrls(2);
    public String[] category3Urls = stickerUrls(3);
    public String[] category4Urls = stickerUrls(4);
    public String[] category5Urls = stickerUrls(5);
    public String[] category6Urls = stickerUrls(6);
    public String[] category7Urls = stickerUrls(7);
    public String[] category8Urls = stickerUrls(8);
    public String[] category9Urls = stickerUrls(9);
    /**
     * Created in onCreateView; selectCategory needs it set.
     */
    public StickerAdapter adapter;
    /**
     * Tab i shows category i + 1, so index 0 is the bundled category.
     */
    public TextView[] categoryTabs;

    /** The online stickers of a category, by name on the image host. */
    public static String[] stickerUrls(int category) {
        // The array length fixes how many cells an online category has.
        String[] urls = new String[STICKERS_PER_CATEGORY];
        for (int i = 0; i < urls.length; i++) {
            // Stickers are numbered from 1, so for category 3, index 0 gives imageHost followed by
            // stickers/category3_1.png and index 7 gives stickers/category3_8.png.
            urls[i] = AppConstants.imageHost + "stickers/category" + category + "_" + (i + 1) + ".png";
        }
        return urls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        // Connectivity is sampled only here; a network that appears or drops later does not rewire
        // the tabs until the view is created again.
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network and counts as disconnected.
        connected = networkInfo != null && networkInfo.isConnected();
        view.findViewById(R.id.gallery_back).setOnClickListener(new GalleryBackClickListener(this));
        view.findViewById(R.id.gallery_more).setOnClickListener(new OpenDeveloperPageClickListener(this));
        categoryTabs = new TextView[]{view.findViewById(R.id.gallery_category1),
                view.findViewById(R.id.gallery_category2), view.findViewById(R.id.gallery_category3),
                view.findViewById(R.id.gallery_category4), view.findViewById(R.id.gallery_category5),
                view.findViewById(R.id.gallery_category6), view.findViewById(R.id.gallery_category7),
                view.findViewById(R.id.gallery_category8), view.findViewById(R.id.gallery_category9)};
        // The bundled category needs no network, so its tab is always wired.
        categoryTabs[0].setOnClickListener(new Category1TabClickListener(this));
        if (connected) {
            categoryTabs[1].setOnClickListener(new Category2TabClickListener(this));
            categoryTabs[2].setOnClickListener(new Category3TabClickListener(this));
            categoryTabs[3].setOnClickListener(new Category4TabClickListener(this));
            categoryTabs[4].setOnClickListener(new Category5TabClickListener(this));
            categoryTabs[5].setOnClickListener(new Category6TabClickListener(this));
            categoryTabs[6].setOnClickListener(new Category7TabClickListener(this));
            categoryTabs[7].setOnClickListener(new Category8TabClickListener(this));
            categoryTabs[8].setOnClickListener(new Category9TabClickListener(this));
        } else {
            // Starts at 1 to skip the bundled tab; each of the eight online tabs gets its own
            // no-network handler.
            for (int i = 1; i < categoryTabs.length; i++) {
                categoryTabs[i].setOnClickListener(new NoInternetClickListener(this));
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.gallery_recyclerview);
        // Four columns, so the eight stickers of a category fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter must exist before selectCategory runs, because that method writes its
        // category and notifies it.
        adapter = new StickerAdapter(this, getContext());
        recyclerView.setAdapter(adapter);
        // Opens on the bundled category, matching the lastCode default.
        selectCategory(1);
        return view;
    }

    /** Shows the given category (1 to 9) in the grid and highlights its tab. */
    public void selectCategory(int category) {
        for (int i = 0; i < categoryTabs.length; i++) {
            // Tab indices are zero-based: category 5 selects index 4, and every other tab gets the
            // plain colours.
            boolean selected = i == category - 1;
            categoryTabs[i].setBackgroundColor(ContextCompat.getColor(requireContext(), selected ? R.color.sticker_tab_selected : R.color.sticker_tab));
            categoryTabs[i].setTextColor(ContextCompat.getColor(requireContext(), selected ? R.color.sticker_tab_text_selected : R.color.sticker_tab_text));
        }
        adapter.category = category;
        // Every cell is rebound because each cell's source changes with the category.
        adapter.notifyDataSetChanged();
    }

    /** The online stickers of the given category (2 to 9). */
    public String[] categoryUrls(int category) {
        // Order matters: index 0 is category 2, through index 7 for category 9.
        String[][] urls = {category2Urls, category3Urls, category4Urls, category5Urls, category6Urls,
                category7Urls, category8Urls, category9Urls};
        // Category 2 maps to index 0 and 9 to index 7; category 1, or anything else outside 2 to
        // 9, throws ArrayIndexOutOfBoundsException, so callers handle category 1 first.
        return urls[category - 2];
    }

    /** The grid of the chosen category: bundled drawables for category 1, thumbnails by URL else. */
    public static class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final GalleryFragment fragment;
        public final Context context;
        /**
         * Set by selectCategory; onBindViewHolder and getItemCount branch on it.
         */
        public int category = 1;

        public StickerAdapter(GalleryFragment fragment, Context context) {
            this.fragment = fragment;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
            return new StickerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            StickerViewHolder holder = (StickerViewHolder) viewHolder;
            if (category == 1) {
                // Local drawables need no spinner.
                holder.progressBar.setVisibility(View.GONE);
                holder.imageView.setImageResource(fragment.stickerResIds[position]);
            } else {
                // Shown again on every online bind, since a recycled cell may have had it hidden
                // by an earlier load.
                holder.progressBar.setVisibility(View.VISIBLE);
                // The load is asynchronous; the listener picked by category hides the spinner on
                // success or shows a toast on failure.
                Glide.with(context).load(fragment.categoryUrls(category)[position]).listener(loadListener(holder)).into(holder.imageView);
            }
            // A new click listener on every bind ties the tap to this holder.
            holder.imageView.setOnClickListener(new StickerApplyClickListener(this, holder));
        }

        /** Each online category (2 to 9) has its own thumbnail listener. */
        private RequestListener<Drawable> loadListener(StickerViewHolder holder) {
            // Only the category decides the class; every listener gets the same adapter and
            // holder.
            switch (category) {
                case 2:
                    return new Category2LoadListener(this, holder);
                case 3:
                    return new Category3LoadListener(this, holder);
                case 4:
                    return new Category4LoadListener(this, holder);
                case 5:
                    return new Category5LoadListener(this, holder);
                case 6:
                    return new Category6LoadListener(this, holder);
                case 7:
                    return new Category7LoadListener(this, holder);
                case 8:
                    return new Category8LoadListener(this, holder);
                // Category 9, and any value not matched above, gets the category 9 listener.
                default:
                    return new Category9LoadListener(this, holder);
            }
        }

        @Override
        public int getItemCount() {
            // With the arrays above, both branches give eight.
            return category == 1 ? fragment.stickerResIds.length : fragment.categoryUrls(category).length;
        }

        /**
         * Holds the image and spinner of one grid cell, looked up once when the cell is inflated.
         */
        public static class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public ProgressBar progressBar;

            public StickerViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.sticker_item_image);
                progressBar = itemView.findViewById(R.id.sticker_item_progress);
            }
        }
    }

    /**
     * Downloads one online sticker; it then goes onto the sticker view and the picker closes, as
     * a bundled one does.
     */
    public class DownloadTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        public Bitmap doInBackground(String... urls) {
            // Runs off the main thread; only the first URL is used, and a null result is handled
            // in onPostExecute.
            return ImageListAdapter.downloadImage(urls[0]);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // This is an inner class, so getActivity and getContext here are the enclosing
            // fragment's.
            if (getActivity() == null) {
                // The picker was closed while the sticker downloaded.
                return;
            }
            // A failed download yields null; the picker stays open after the toast.
            if (bitmap == null) {
                Toast.makeText(getContext(), R.string.toast_sticker_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            // stickerView is a static field of the editor activity, reached without going through
            // this fragment's host.
            PhotoEditorActivity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
            // Read before back is handled, so the editor check below does not depend on the
            // fragment still being attached afterwards.
            Context context = getContext();
            getActivity().onBackPressed();
            if (context instanceof PhotoEditorActivity) {
                ((PhotoEditorActivity) context).clearCurrentFragment();
            }
        }
    }
}
