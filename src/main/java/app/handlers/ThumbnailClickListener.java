/*
 * Applies the effect named by a tapped thumbnail to the effect dialog's preview. The holder's
 * position picks a name from filterNames, and that name becomes an AdjustType and then a GPUImage
 * filter. The filter and a new FilterAdjuster are set on the activity, where EffectSeekBarListener
 * uses them.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import app.constants.AppConstants;
import app.imageutils.UiUtils;
import app.photo.editor.filters.AdjustType;
import app.photo.editor.filters.FilterAdjuster;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * An effect thumbnail: puts its filter on the effect dialog's preview, with the strength bar shown
 * only when the filter has something to adjust. The background's own filter is left alone.
 */
public final class ThumbnailClickListener implements View.OnClickListener {
    /**
     * Its context must be the PhotoEditorActivity, since onClick casts it.
     */
    public final PhotoEditorActivity.EffectThumbnailAdapter adapter;
    /**
     * Gives the clicked position.
     */
    public final PhotoEditorActivity.EffectThumbnailAdapter.ThumbnailViewHolder holder;

    public ThumbnailClickListener(PhotoEditorActivity.EffectThumbnailAdapter adapter,
                                  PhotoEditorActivity.EffectThumbnailAdapter.ThumbnailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException if the adapter was built with another context.
        PhotoEditorActivity activity = (PhotoEditorActivity) adapter.context;
        // getAdapterPosition returns -1 for an unbound holder, which makes the array index throw;
        // a name that is not an AdjustType constant makes valueOf throw IllegalArgumentException.
        GPUImageFilter filter = UiUtils.createFilter(activity,
                AdjustType.valueOf(AppConstants.filterNames[holder.getAdapterPosition()]));
        activity.previewGpuImageView.setFilter(filter);
        // Replaces the adjuster that EffectSeekBarListener feeds, so later bar moves act on this
        // filter only.
        activity.previewAdjuster = new FilterAdjuster(filter);
        // A filter with nothing to adjust hides the bar; adjust is still called below.
        activity.previewSeekBar.setVisibility(activity.previewAdjuster.adjuster != null ? View.VISIBLE : View.GONE);
        // The filter starts at the bar's current position.
        activity.previewAdjuster.adjust(activity.previewSeekBar.getProgress());
        activity.previewGpuImageView.requestRender();
    }
}
