/*
 * Applies the tapped background in one of two ways, depending on connectivity. When connected, it
 * starts the adapter's BackgroundDownloadTask with the URL at the clicked position. Otherwise it
 * decodes the bundled drawable at that position and passes the bitmap to PhotoEditorActivity's
 * BackgroundBitmapTask. Offline, position 15 only produces a toast.
 */
package app.backgrounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * The online path downloads from backgroundUrls, and the offline path decodes from
 * backgroundDrawables, both at the clicked position, so the two arrays must stay aligned.
 */
public final class RemoteImageClickListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final BackgroundAdapter.BackgroundViewHolder viewHolder;
    /**
     * This is a connectivity snapshot supplied when the listener is built. A later change in
     * connection is not seen by onClick.
     */
    public final NetworkInfo networkInfo;

    public RemoteImageClickListener(
            BackgroundAdapter adapter,
            NetworkInfo networkInfo,
            BackgroundAdapter.BackgroundViewHolder viewHolder
    ) {
        this.adapter = adapter;
        this.networkInfo = networkInfo;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (networkInfo != null && networkInfo.isConnected()) {
            // The position is read at click time, so it follows any shifts in the adapter since
            // binding.
            adapter.new BackgroundDownloadTask().execute(new String[]{BackgroundAdapter.backgroundUrls[viewHolder.getAdapterPosition()]});
        } else {
            int position = viewHolder.getAdapterPosition();
            Context context = adapter.context;
            // Item 15 cannot be shown offline
            if (position == 15) {
                // No download or decode is started, so the tap has no other effect.
                Toast.makeText(context, R.string.toast_internet_connection_required, Toast.LENGTH_SHORT).show();
            } else if (context instanceof PhotoEditorActivity) {
                PhotoEditorActivity activity = (PhotoEditorActivity) context;
                // The decode runs synchronously on the click's thread. Only the finished bitmap is
                // handed to the background task.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), BackgroundAdapter.backgroundDrawables[viewHolder.getAdapterPosition()]);
                activity.new BackgroundBitmapTask().execute(new Bitmap[]{bitmap});
            }
        }
    }
}
