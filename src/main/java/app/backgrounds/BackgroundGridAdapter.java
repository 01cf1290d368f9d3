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
 * The editor's border list, in BackgroundAdapter's pattern: the bundled pictures offline, the pictures
 * under AppConstants.imageHost online. Item 0 clears the border; offline, the last item is only
 * available online.
 */
public class BackgroundGridAdapter extends RecyclerView.Adapter {
    public int[] imageResources = {
            R.drawable.none_item, R.drawable.border01, R.drawable.border02, R.drawable.border03,
            R.drawable.border04, R.drawable.border05, R.drawable.border06, R.drawable.border07,
            R.drawable.border08, R.drawable.border09, R.drawable.more_item};
    /** The picture names under AppConstants.imageHost, index-aligned with imageUrls. */
    public static String[] imageNames = {
            "border/none.png", "border/01.png", "border/02.png", "border/03.png", "border/04.png",
            "border/05.png", "border/06.png", "border/07.png", "border/08.png", "border/09.png",
            "border/10.png", "border/11.png", "border/12.png", "border/13.png"};
    public String[] imageUrls = new String[imageNames.length];
    public Context context;

    public BackgroundGridAdapter(Context context) {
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
        if (info2 != null && info2.isConnected()) {
            Glide.with(this.context).load(imageUrls[position])
                    .placeholder(R.drawable.remove_background_from_image_loading_icon)
                    .error(R.drawable.ic_launcher_background)
                    .listener(new PhotoLoadListener(this, itemHolder)).into(itemHolder.imageView);
        } else {
            itemHolder.progressBar.setVisibility(View.GONE);
            itemHolder.imageView.setImageResource(imageResources[position]);
        }
        itemHolder.imageView.setOnClickListener(new BackgroundItemClickListener(this, info2, itemHolder));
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
     * Downloads one picture (HTTP GET, decoded only on a 200 answer) and shows it as the border.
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
            ((PhotoEditorActivity) context).borderImage.setImageBitmap(bitmap);
        }
    }
}
