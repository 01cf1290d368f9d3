/*
 * Handles taps in the overlay list the same way the gradient list does. Online, it downloads
 * through the adapter's ImageDownloadTask; offline, it uses the bundled drawable; position 0
 * passes null. Each case ends in the editor's setOverlayBitmap. Only the position that cannot be
 * shown offline differs, since each list has its own number of bundled drawables.
 */
package app.backgrounds;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * Index 0 passes null to setOverlayBitmap whether online or not. Other indexes download from imageUrls
 * online or decode the matching imageResources entry offline.
 */
public final class OverlayItemClickListener implements View.OnClickListener {
    public final OverlayListAdapter adapter;
    public final OverlayListAdapter.ItemHolder viewHolder;
    /**
     * This is the state bindImage returned for this cell, which is the adapter's construction-time
     * snapshot.
     */
    public final NetworkInfo networkInfo;

    public OverlayItemClickListener(
            OverlayListAdapter adapter,
            NetworkInfo networkInfo,
            OverlayListAdapter.ItemHolder viewHolder
    ) {
        this.adapter = adapter;
        this.networkInfo = networkInfo;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A null NetworkInfo is treated as offline, and an online click on index 0 skips the
        // download and falls through to the clearing code.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (viewHolder.getAdapterPosition() != 0) {
                // Example: position 15 exists only online and fetches overlay/15.png under the
                // host; offline the list stops at position 13.
                adapter.new ImageDownloadTask().execute(new String[]{adapter.imageUrls[viewHolder.getAdapterPosition()]});
                return;
            }
        } else {
            if (viewHolder.getAdapterPosition() != 0) {
                // Item 13 cannot be shown offline
                if (viewHolder.getAdapterPosition() == 13) {
                    // Position 13 holds more_item, the fourteenth and last bundled drawable.
                    Toast.makeText(adapter.context, R.string.toast_internet_connection_required, Toast.LENGTH_SHORT).show();
                    return;
                }
                // When the context is not a PhotoEditorActivity, the offline click does nothing.
                // imageResources and imageUrls must share the same indexing.
                Context context = adapter.context;
                // Offline pictures skip the download task and are decoded here on the UI thread
                // during the tap, then passed straight to setOverlayBitmap.
                if (context instanceof PhotoEditorActivity) {
                    ((PhotoEditorActivity) context).setOverlayBitmap(BitmapFactory.decodeResource(context.getResources(), adapter.imageResources[viewHolder.getAdapterPosition()]));
                }
                return;
            }
        }
        // The first item clears the image
        Context context = adapter.context;
        if (context instanceof PhotoEditorActivity) {
            ((PhotoEditorActivity) context).setOverlayBitmap(null);
        }
    }
}
