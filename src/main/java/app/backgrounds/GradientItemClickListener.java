/*
 * Handles taps in the gradient list. Online, it fetches the tapped gradient through the adapter's
 * ImageDownloadTask; offline, it decodes the bundled one. Either way the picture reaches the
 * editor through setOverlayBitmap, the same call the inherited applyImage makes. The network state
 * it tests is the one handed over at bind time, so its branch matches the source the cell was
 * drawn from.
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
 * Index 0 passes null to setOverlayBitmap in either network state. Other indexes download from
 * imageUrls when online or decode from imageResources when offline.
 */
public final class GradientItemClickListener implements View.OnClickListener {
    public final GradientListAdapter adapter;
    public final GradientListAdapter.ItemHolder viewHolder;
    /**
     * This is the same object as the adapter's networkInfo, captured when the adapter was built.
     */
    public final NetworkInfo networkInfo;

    public GradientItemClickListener(
            GradientListAdapter adapter,
            NetworkInfo networkInfo,
            GradientListAdapter.ItemHolder viewHolder
    ) {
        this.adapter = adapter;
        this.networkInfo = networkInfo;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A null NetworkInfo counts as offline. An online click on index 0 does not download
        // anything and reaches the clearing code instead.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (viewHolder.getAdapterPosition() != 0) {
                // Example: position 5 downloads imageUrls[5], the name gradient/05.png under the
                // host, and the adapter's applyImage then sets it as the overlay.
                adapter.new ImageDownloadTask().execute(new String[]{adapter.imageUrls[viewHolder.getAdapterPosition()]});
                return;
            }
        } else {
            if (viewHolder.getAdapterPosition() != 0) {
                // Item 11 cannot be shown offline
                if (viewHolder.getAdapterPosition() == 11) {
                    // Position 11 holds more_item, the last of the twelve bundled drawables, so
                    // offline the list ends here.
                    Toast.makeText(adapter.context, R.string.toast_internet_connection_required, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Offline, nothing happens when the context is not a PhotoEditorActivity.
                // imageResources must stay index-aligned with imageUrls.
                Context context = adapter.context;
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
