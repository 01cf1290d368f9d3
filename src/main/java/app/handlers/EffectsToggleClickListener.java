/*
 * Toggles the photo editor's background picker list. When the list is GONE, it calls showPanel(1)
 * and installs a new BackgroundAdapter with a one-row grid. When the list is VISIBLE, it hides it.
 */
package app.handlers;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import app.backgrounds.BackgroundAdapter;

public final class EffectsToggleClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    @Override
    public final void onClick(View view) {
        // INVISIBLE leaves the recycler unchanged.
        if (this.activity.backgroundRecyclerView.getVisibility() == View.GONE) {
            this.activity.showPanel(1);
            this.activity.backgroundRecyclerView.setAdapter(new BackgroundAdapter(activity));
            // Arguments are span count 1, orientation 0 (horizontal) and no reverse layout, which
            // gives a single row that scrolls sideways.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 1, 0, false);
            this.activity.backgroundRecyclerView.setLayoutManager(gridLayoutManager);
        } else if (this.activity.backgroundRecyclerView.getVisibility() == View.VISIBLE) {
            this.activity.backgroundRecyclerView.setVisibility(View.GONE);
        }
    }

    public EffectsToggleClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }
}
