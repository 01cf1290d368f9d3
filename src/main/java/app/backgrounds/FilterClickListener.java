package app.backgrounds;

import android.content.Context;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import app.filters.AdjustType;
import app.filters.FilterAdjuster;
import app.imageutils.UiUtils;
import d.a.a.a.a.c0;

/**
 * Applies the filter named at index e() and rebuilds the seek bar adjuster for it.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final FilterAdapter.ItemHolder holder;

    public FilterClickListener(FilterAdapter adapter, FilterAdapter.ItemHolder holder) {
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
            c0 filter = UiUtils.createFilter(context, AdjustType.valueOf(adapter.filterNames[holder.e()]));
            c0 currentFilter = activity.currentFilter;
            // Only switch when the filter type actually changes
            if (currentFilter == null || filter != null && !currentFilter.getClass().equals(filter.getClass())) {
                activity.currentFilter = filter;
                activity.gpuImageView.setFilter(filter);
                FilterAdjuster filterAdjuster = activity.filterAdjuster = new FilterAdjuster(activity.currentFilter);
                activity.adjustSeekBar.setVisibility(filterAdjuster.adjuster != null ? View.VISIBLE : View.GONE);
                // The new filter starts at the seek bar's current progress instead of its own
                // default. The render request comes after this, so it follows the adjustment.
                activity.filterAdjuster.adjust(activity.adjustSeekBar.getProgress());
                activity.gpuImageView.b.requestRender();
            }
        }
    }
}
