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
 * The editor's gradient list, in BackgroundAdapter's pattern: the bundled pictures offline, the pictures
 * under AppConstants.imageHost online. Item 0 clears the gradient; offline, the last item is only
 * available online.
 */
public class GradientListAdapter extends RecyclerView.Adapter {
    public int[] imageResources = {
            R.drawable.none_item, R.drawable.gradient01, R.drawable.gradient02,
            R.drawable.gradient03, R.drawable.gradient04, R.drawable.gradient05,
            R.drawable.gradient06, R.drawable.gradient07, R.drawable.gradient08,
            R.drawable.gradient09, R.drawable.gradient10, R.drawable.more_item};
    /** The picture names under AppConstants.imageHost, index-aligned with imageUrls. */
    public static String[] imageNames = {
            "gradient/none.png", "gradient/01.png", "gradient/02.png", "gradient/03.png",
            "gradient/04.png", "gradient/05.png", "gradient/06.png", "gradient/07.png",
            "gradient/08.png", "gradient/09.png", "gradient/10.png", "gradient/11.png",
            "gradient/12.png", "gradient/13.png", "gradient/14.png", "gradient/15.png"};
    public String[] imageUrls = new String[imageNames.length];
    public Context context;

    public GradientListAdapter(Context context) {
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
        itemHolder.imageView.setOnClickListener(new BitmapClickListener(this, info2, itemHolder));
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
     * Downloads one picture (HTTP GET, decoded only on a 200 answer) and shows it as the gradient.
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
