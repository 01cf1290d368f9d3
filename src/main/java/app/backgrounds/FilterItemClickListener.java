/*
 * Turns a tap in the filter list into the editor's active filter. It builds the filter for the
 * tapped name and compares it with activity.currentFilter. On a change it updates currentFilter,
 * gpuImageView and filterAdjuster together, then sizes the new filter from the seek bar. These
 * activity fields must stay in step, because the seek bar drives filterAdjuster while the view
 * renders currentFilter.
 */
package app.backgrounds;

import android.content.Context;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import app.photo.editor.filters.AdjustType;
import app.photo.editor.filters.FilterAdjuster;
import app.imageutils.UiUtils;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Applies the filter named at the clicked position and rebuilds the seek bar adjuster for it.
 */
public final class FilterItemClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final FilterAdapter.ItemHolder holder;

    public FilterItemClickListener(FilterAdapter adapter, FilterAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        if (context instanceof PhotoEditorActivity) {
            PhotoEditorActivity activity = (PhotoEditorActivity) context;
            // Each filterNames entry must match an AdjustType constant exactly, or valueOf throws
            // IllegalArgumentException.
            GPUImageFilter filter = UiUtils.createFilter(context, AdjustType.valueOf(adapter.filterNames[holder.getAdapterPosition()]));
            GPUImageFilter currentFilter = activity.currentFilter;
            // Only switch when the filter type actually changes
            if (currentFilter == null || filter != null && !currentFilter.getClass().equals(filter.getClass())) {
                // The test above compares classes, not instances: a fresh filter is built on every
                // tap, so an identity check would never match. Tapping the filter already in use
                // therefore changes nothing.
                activity.currentFilter = filter;
                activity.gpuImageView.setFilter(filter);
                activity.filterAdjuster = new FilterAdjuster(activity.currentFilter);
                // The seek bar is shown only when FilterAdjuster found an adjuster for the new
                // filter, that is, when there is something to adjust.
                activity.filterSeekBar.setVisibility(activity.filterAdjuster.adjuster != null ? View.VISIBLE : View.GONE);
                // The new filter starts at the seek bar's current progress instead of its own
                // default. The render request comes after this, so it follows the adjustment.
                activity.filterAdjuster.adjust(activity.filterSeekBar.getProgress());
                activity.gpuImageView.requestRender();
            }
        }
    }
}
