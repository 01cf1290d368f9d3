package app.backgrounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.util.CommonUtils;

import com.bumptech.glide.Glide;
import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The editor's overlay list, in BackgroundAdapter's pattern: the bundled pictures offline, the pictures
 * under AppConstants.imageHost online. Item 0 clears the overlay; offline, the last item is only
 * available online.
 */
public class GalleryAdapter extends RecyclerView.Adapter {
    public int[] imageResources = {
            R.drawable.none_item, R.drawable.overlay01, R.drawable.overlay02, R.drawable.overlay03,
            R.drawable.overlay04, R.drawable.overlay05, R.drawable.overlay06, R.drawable.overlay07,
            R.drawable.overlay08, R.drawable.overlay09, R.drawable.overlay10, R.drawable.overlay11,
            R.drawable.overlay12, R.drawable.more_item};
    /** The picture names under AppConstants.imageHost, index-aligned with imageUrls. */
    public static String[] imageNames = {
            "overlay/none.png", "overlay/01.png", "overlay/02.png", "overlay/03.png",
            "overlay/04.png", "overlay/05.png", "overlay/06.png", "overlay/07.png",
            "overlay/08.png", "overlay/09.png", "overlay/10.png", "overlay/11.png",
            "overlay/12.png", "overlay/13.png", "overlay/14.png", "overlay/15.png",
            "overlay/16.png", "overlay/17.png", "overlay/18.png", "overlay/19.png"};
    public String[] imageUrls = new String[imageNames.length];
    public Context context;

    public GalleryAdapter(Context context) {
        this.context = context;
        for (int i = 0; i < imageNames.length; i++) {
            imageUrls[i] = AppConstants.imageHost + imageNames[i];
        }
    }

    /**
     * Chooses the source by the connectivity state at bind time, the same test getItemCount uses.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        ConnectivityManager conManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info2 = conManager.getActiveNetworkInfo();
        // The loading picture stands in while the thumbnail downloads.
        itemHolder.progressBar.setVisibility(View.GONE);
        if (info2 != null && info2.isConnected()) {
            Glide.with(this.context).load(imageUrls[position])
                    .placeholder(R.drawable.remove_background_from_image_loading_icon)
                    .error(R.drawable.ic_launcher_background).into(itemHolder.imageView);
        } else {
            itemHolder.imageView.setImageResource(imageResources[position]);
        }
        itemHolder.imageView.setOnClickListener(new ImageOptionClickListener(this, info2, itemHolder));
    }

    @Override
    public int getItemCount() {
        ConnectivityManager conManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info2 = conManager.getActiveNetworkInfo();
        if (info2 != null && info2.isConnected()) {
            return imageUrls.length;
        }
        return imageResources.length;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ProgressBar progressBar;

        public ItemHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageview);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(CommonUtils.inflateLayout(parent, R.layout.item_background, parent, false));
    }

    /**
     * Downloads one picture (HTTP GET, decoded only on a 200 answer) and shows it as the overlay.
     */
    public class ImageDownloadTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        public Bitmap doInBackground(String... urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return BitmapFactory.decodeStream(connection.getInputStream());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            if (!(context instanceof PhotoEditorActivity)) {
                return;
            }
            if (bitmap == null) {
                Toast.makeText(context, "Background Not Found", Toast.LENGTH_SHORT).show();
                return;
            }
            ((PhotoEditorActivity) context).setOverlayBitmap(bitmap);
        }
    }
}
