/*
 * Supplies the gradient pictures to ImageListAdapter and wires each cell to
 * GradientItemClickListener; downloaded gradients go through the inherited applyImage, so they
 * become the editor's overlay.
 */
package app.backgrounds;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelio.removebackgroundfromimage.R;

/**
 * The editor's gradient list (see ImageListAdapter). Item 0 clears the gradient; offline, the last
 * item is only available online.
 */
public class GradientListAdapter extends ImageListAdapter {
    /**
     * There are twelve bundled thumbnails, so offline the list shows positions 0 to 11, while
     * online it shows all sixteen imageNames.
     */
    public static int[] imageDrawables = {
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

    public GradientListAdapter(Context context) {
        super(context, imageDrawables, imageNames);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // No load listener is passed, so bindImage hides the spinner right away and only the
        // placeholder marks a pending download.
        itemHolder.imageView.setOnClickListener(new GradientItemClickListener(this, bindImage(itemHolder, position, null), itemHolder));
    }
}
