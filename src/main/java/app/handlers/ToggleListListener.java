/*
 * Toggles the photo editor's border picker list on each tap, rebuilding its contents every time it
 * is opened.
 */
package app.handlers;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BorderListAdapter;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

public final class ToggleListListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public ToggleListListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the border list when it is GONE and hides it when VISIBLE. An INVISIBLE list is
     * left alone.
     */
    @Override
    public final void onClick(View view) {
        PhotoEditorActivity activity = this.activity;
        if (activity.borderRecyclerView.getVisibility() == View.GONE) {
            activity.showPanel(10);
            // Each opening sets a new BorderListAdapter, so nothing from the adapter of an earlier
            // opening is kept.
            activity.borderRecyclerView.setAdapter(new BorderListAdapter(activity));
            // A GridLayoutManager with span count 1 in HORIZONTAL orientation lays the borders out
            // as a single scrolling row.
            GridLayoutManager manager = new GridLayoutManager(activity, 1, RecyclerView.HORIZONTAL, false);
            activity.borderRecyclerView.setLayoutManager(manager);
        } else if (activity.borderRecyclerView.getVisibility() == View.VISIBLE) {
            // Closing only hides the list; the adapter stays attached until the next opening
            // replaces it.
            activity.borderRecyclerView.setVisibility(View.GONE);
        }
    }
}
