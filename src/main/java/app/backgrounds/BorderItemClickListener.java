/*
 * Decides what a tap on one cell of the border list does. Online, it downloads the chosen picture
 * through the adapter's ImageDownloadTask. Offline, it decodes the bundled drawable at the same
 * position. Position 0 removes the border. The network state it tests is the one bindImage
 * returned for this cell, not a fresh query, so the branch matches the source the cell was drawn
 * from. Every result ends up in the editor's borderImage.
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
 * Index 0 clears the border whether or not the device is online; other indexes load from
 * imageUrls when online or from imageResources when offline.
 */
public final class BorderItemClickListener implements View.OnClickListener {
    public final BorderListAdapter adapter;
    public final BorderListAdapter.ItemHolder viewHolder;
    /**
     * This is the adapter's construction-time state; a null value counts as offline, so every
     * position then takes the offline branch.
     */
    public final NetworkInfo networkInfo;

    public BorderItemClickListener(
            BorderListAdapter adapter,
            NetworkInfo networkInfo,
            BorderListAdapter.ItemHolder viewHolder
    ) {
        this.adapter = adapter;
        this.networkInfo = networkInfo;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // An online click on index 0 skips the download and falls through to the clearing code
        // below.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (viewHolder.getAdapterPosition() != 0) {
                // The download runs off the UI thread, and BorderListAdapter.applyImage then
                // places the result. Example: position 3 fetches imageUrls[3], the name
                // border/03.png under the host.
                adapter.new ImageDownloadTask().execute(new String[]{adapter.imageUrls[viewHolder.getAdapterPosition()]});
                return;
            }
        } else {
            if (viewHolder.getAdapterPosition() != 0) {
                // Item 10 cannot be shown offline
                if (viewHolder.getAdapterPosition() == 10) {
                    Toast.makeText(adapter.context, R.string.toast_internet_connection_required, Toast.LENGTH_SHORT).show();
                    return;
                }
                Context context = adapter.context;
                if (context instanceof PhotoEditorActivity) {
                    PhotoEditorActivity activity = (PhotoEditorActivity) context;
                    // Offline images are set directly on borderImage rather than through
                    // setOverlayBitmap.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), adapter.imageResources[viewHolder.getAdapterPosition()]);
                    activity.borderImage.setImageBitmap(bitmap);
                }
                return;
            }
        }
        // The first item clears the image
        Context context = adapter.context;
        // Position 0 reaches this point in both network states; a context other than
        // PhotoEditorActivity makes the tap a no-op.
        if (context instanceof PhotoEditorActivity) {
            ((PhotoEditorActivity) context).borderImage.setImageBitmap(null);
        }
    }
}
