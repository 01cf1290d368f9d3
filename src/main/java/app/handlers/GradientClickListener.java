/*
 * Toggles the editor's gradient panel: when gradientLayout is GONE it opens the panel and attaches
 * a new gradient list, and when it is VISIBLE it hides it.
 */
package app.handlers;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import app.backgrounds.GradientListAdapter;

/**
 * The gradient tab: a GONE panel opens with a fresh gradient list, a VISIBLE one closes.
 */
public final class GradientClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public GradientClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorActivity activity = this.activity;
        // Only GONE and VISIBLE are handled; if the panel is INVISIBLE, the click does nothing.
        if (activity.gradientLayout.getVisibility() == View.GONE) {
            activity.showPanel(9);
            // A new adapter and layout manager are set on every opening, so the list is rebuilt
            // from the start each time.
            activity.gradientRecyclerView.setAdapter(new GradientListAdapter(activity));
            // One span in a horizontal grid lays the gradients out as a single scrolling row.
            activity.gradientRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        } else if (activity.gradientLayout.getVisibility() == View.VISIBLE) {
            activity.gradientLayout.setVisibility(View.GONE);
        }
    }
}
