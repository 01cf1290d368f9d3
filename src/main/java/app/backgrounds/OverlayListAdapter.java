/*
 * Supplies the overlay pictures to ImageListAdapter and wires each cell to
 * OverlayItemClickListener; downloaded overlays take the inherited applyImage path to
 * setOverlayBitmap.
 */
package app.backgrounds;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelio.removebackgroundfromimage.R;

/**
 * The editor's overlay list (see ImageListAdapter). Item 0 clears the overlay; offline, the last
 * item is only available online.
 */
public class OverlayListAdapter extends ImageListAdapter {
    /**
     * There are fourteen bundled thumbnails: offline the list shows positions 0 to 13 and online
     * all twenty imageNames, so positions 14 to 19 exist only with a connection.
     */
    public static int[] imageDrawables = {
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

    public OverlayListAdapter(Context context) {
        super(context, imageDrawables, imageNames);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // The network state bindImage returns goes to the click listener; since no load listener
        // is passed, bindImage hides the spinner before Glide starts.
        itemHolder.imageView.setOnClickListener(new OverlayItemClickListener(this, bindImage(itemHolder, position, null), itemHolder));
    }
}
