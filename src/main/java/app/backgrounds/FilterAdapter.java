/*
 * Renders each filter's preview by shrinking the editor's base picture and running it through
 * GPUImage with that filter, then hands taps to FilterItemClickListener. It reuses
 * ImageListAdapter only for its cell layout, holder and context; the inherited picture arrays stay
 * empty.
 */
package app.backgrounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.imageutils.UiUtils;
import app.photo.editor.filters.AdjustType;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * The editor's filter list, in ImageListAdapter's cells: one thumbnail of the background per
 * filter name, drawn through that filter.
 */
public class FilterAdapter extends ImageListAdapter {
    /** AdjustType names, read back with valueOf when a thumbnail is drawn or clicked. */
    public String[] filterNames = AppConstants.filterNames;

    /** The filters have no pictures of their own: each thumbnail is drawn from the background. */
    public FilterAdapter(Context context) {
        super(context, new int[0], new String[0]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Nothing is downloaded here, so the spinner is hidden at once.
        itemHolder.progressBar.setVisibility(View.GONE);
        // PhotoEditorActivity.baseBitmap must be set before the list binds; each preview is drawn
        // from a 100 by 100 copy, not the full picture.
        Bitmap bitmap = Bitmap.createScaledBitmap(PhotoEditorActivity.baseBitmap, 100, 100, false);
        GPUImage filterHelper = new GPUImage(this.context);
        filterHelper.setFilter(UiUtils.createFilter(this.context, AdjustType.valueOf(filterNames[position])));
        itemHolder.imageView.setImageBitmap(filterHelper.getBitmapWithFilterApplied(bitmap));
        itemHolder.imageView.setOnClickListener(new FilterItemClickListener(this, itemHolder));
    }

    @Override
    public int getItemCount() {
        // Overrides the inherited count, which would be zero with the empty arrays; with the
        // current names this is 45.
        return filterNames.length;
    }
}
