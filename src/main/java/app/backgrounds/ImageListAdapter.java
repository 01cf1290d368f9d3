/*
 * Shared base of the overlay, gradient and border lists. The constructor takes one connectivity
 * snapshot and builds one download URL per picture name. getItemCount and bindImage both choose
 * between URLs and bundled drawables from that snapshot, and subclasses hand it to their click
 * listeners. An online tap starts ImageDownloadTask, which fetches on a worker thread and then, on
 * the UI thread, passes the picture to applyImage, the hook subclasses override to choose where it
 * lands.
 */
package app.backgrounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.request.RequestListener;
import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The editor's picture lists, in BackgroundAdapter's pattern: the bundled pictures offline, the
 * pictures under AppConstants.imageHost online, one item_background cell each. Item 0 clears the
 * picture; offline, the last item is only available online.
 */
public abstract class ImageListAdapter extends RecyclerView.Adapter {
    /**
     * Offline the list is exactly this long, so its length caps the positions a click can use.
     */
    public int[] imageResources;
    /** AppConstants.imageHost followed by each picture name, index-aligned with imageResources. */
    public String[] imageUrls;
    public Context context;
    /** The connectivity state when the adapter was made; the count and every bind follow it. */
    public NetworkInfo networkInfo;

    public ImageListAdapter(Context context, int[] imageResources, String[] imageNames) {
        this.context = context;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and every check here treats
        // that as offline.
        this.networkInfo = conManager.getActiveNetworkInfo();
        this.imageResources = imageResources;
        this.imageUrls = new String[imageNames.length];
        for (int i = 0; i < imageNames.length; i++) {
            // This is plain concatenation, so the host must end with a separator; for example, the
            // result is the host followed by overlay/01.png.
            imageUrls[i] = AppConstants.imageHost + imageNames[i];
        }
    }

    /**
     * Chooses the source by the adapter's connectivity state, the same test getItemCount uses,
     * and returns that state for the item's click listener. Online, loadListener hides the
     * progress bar once the thumbnail is ready; without one the loading picture alone stands in.
     */
    public NetworkInfo bindImage(ItemHolder itemHolder, int position, RequestListener<Drawable> loadListener) {
        NetworkInfo info = this.networkInfo;
        if (loadListener == null) {
            // With no listener to report completion, the spinner is hidden up front.
            itemHolder.progressBar.setVisibility(View.GONE);
        }
        if (info != null && info.isConnected()) {
            // Glide shows the loading icon until the picture arrives and ic_launcher_background if
            // loading fails; the listener, when one is given, is told which of the two happened.
            Glide.with(this.context).load(imageUrls[position])
                    .placeholder(R.drawable.remove_background_from_image_loading_icon)
                    .error(R.drawable.ic_launcher_background)
                    .listener(loadListener).into(itemHolder.imageView);
        } else {
            itemHolder.progressBar.setVisibility(View.GONE);
            itemHolder.imageView.setImageResource(imageResources[position]);
        }
        // Example: a border list built online binds position 12 from its URL, and a tap there
        // downloads; a list built offline has only positions 0 to 10.
        return info;
    }

    @Override
    public int getItemCount() {
        NetworkInfo info = this.networkInfo;
        if (info != null && info.isConnected()) {
            // Example: the overlay list has twenty items online but fourteen offline.
            return imageUrls.length;
        }
        return imageResources.length;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ProgressBar progressBar;

        public ItemHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageview);
            this.progressBar = itemView.findViewById(R.id.progressbar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(CommonUtils.inflateLayout(parent, R.layout.item_background, parent, false));
    }

    /** Shows a downloaded picture: as the overlay, unless the list puts it elsewhere. */
    public void applyImage(PhotoEditorActivity activity, Bitmap bitmap) {
        // Called on the UI thread from onPostExecute; BorderListAdapter overrides it to fill the
        // border view.
        activity.setOverlayBitmap(bitmap);
    }

    /** Downloads one picture: an HTTP GET, decoded only on a 200 answer; else null. */
    public static Bitmap downloadImage(String url) {
        // An IOException from connecting, asking for the status or reading the body lands in the
        // catch below and gives null.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // Any other status, such as 404, gives null without reading the body.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream inputStream = connection.getInputStream()) {
                    // decodeStream returns null for data it cannot decode, and the task reports
                    // that like a failed request.
                    return BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Downloads one picture and hands it to applyImage.
     */
    public class ImageDownloadTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        public Bitmap doInBackground(String... urls) {
            return downloadImage(urls[0]);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // As an inner class, the task uses the adapter's context and its applyImage override;
            // outside the editor the result is dropped.
            if (!(context instanceof PhotoEditorActivity)) {
                return;
            }
            if (bitmap == null) {
                Toast.makeText(context, "Background Not Found", Toast.LENGTH_SHORT).show();
                return;
            }
            applyImage((PhotoEditorActivity) context, bitmap);
        }
    }
}
