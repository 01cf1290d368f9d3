/*
 * Toggles the photo editor's filter panel on each click, reading and changing only views and state
 * held by the activity given at construction.
 */
package app.handlers;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import app.backgrounds.FilterAdapter;

/**
 * The filter tab: a GONE panel opens with a fresh filter list, a VISIBLE one closes.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public FilterClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorActivity activity = this.activity;
        // Only GONE and VISIBLE are handled, so a click on an INVISIBLE panel changes nothing.
        if (activity.filterLayout.getVisibility() == View.GONE) {
            activity.showPanel(7);
            // A new adapter is attached on every opening, so the list is rebuilt each time.
            activity.filterRecyclerView.setAdapter(new FilterAdapter(activity));
            // One span with horizontal orientation lays the filters out as a single scrolling row.
            activity.filterRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        } else if (activity.filterLayout.getVisibility() == View.VISIBLE) {
            activity.filterLayout.setVisibility(View.GONE);
        }
    }
}
