/*
 * Supplies the border pictures to ImageListAdapter and wires each cell to BorderItemClickListener,
 * with BorderLoadListener hiding the cell's spinner once a downloaded thumbnail shows. Unlike the
 * overlay and gradient lists, it routes downloaded pictures to borderImage instead of the overlay.
 */
package app.backgrounds;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * The editor's border list (see ImageListAdapter). Item 0 clears the border; offline, the last
 * item is only available online.
 */
public class BorderListAdapter extends ImageListAdapter {
    /**
     * There are eleven bundled thumbnails, so offline the list shows positions 0 to 10, with
     * more_item last at 10; online it shows all fourteen imageNames.
     */
    public static int[] imageDrawables = {
            R.drawable.none_item, R.drawable.border01, R.drawable.border02, R.drawable.border03,
            R.drawable.border04, R.drawable.border05, R.drawable.border06, R.drawable.border07,
            R.drawable.border08, R.drawable.border09, R.drawable.more_item};
    /** The picture names under AppConstants.imageHost, index-aligned with imageUrls. */
    public static String[] imageNames = {
            "border/none.png", "border/01.png", "border/02.png", "border/03.png", "border/04.png",
            "border/05.png", "border/06.png", "border/07.png", "border/08.png", "border/09.png",
            "border/10.png", "border/11.png", "border/12.png", "border/13.png"};

    public BorderListAdapter(Context context) {
        super(context, imageDrawables, imageNames);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // bindImage both loads the thumbnail and returns the network state the click listener
        // branches on, so a cell's bind and its click use the same state.
        itemHolder.imageView.setOnClickListener(new BorderItemClickListener(this, bindImage(itemHolder, position, new BorderLoadListener(this, itemHolder)), itemHolder));
    }

    /** A downloaded border goes onto borderImage. */
    @Override
    public void applyImage(PhotoEditorActivity activity, Bitmap bitmap) {
        activity.borderImage.setImageBitmap(bitmap);
    }
}
