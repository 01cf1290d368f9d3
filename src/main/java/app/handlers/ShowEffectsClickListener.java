/*
 * Toggles the photo editor's overlay picker panel. When the panel is gone, it shows panel 8 and
 * gives the overlay RecyclerView a fresh OverlayListAdapter in a horizontal grid. When the panel
 * is visible, it hides it.
 */
package app.handlers;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import app.backgrounds.OverlayListAdapter;

public final class ShowEffectsClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    @Override
    public final void onClick(final View view) {
        final PhotoEditorActivity activity = this.activity;
        // Only GONE opens the panel; an INVISIBLE panel matches neither branch, so the click then
        // does nothing.
        if (activity.layoutOverlay.getVisibility() == View.GONE) {
            activity.showPanel(8);
            activity.overlayRecyclerView.setAdapter(new OverlayListAdapter(activity));
            // A span of 1 with horizontal orientation gives a single scrolling row.
            final GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
            activity.overlayRecyclerView.setLayoutManager(layoutManager);
            return;
        }
        if (activity.layoutOverlay.getVisibility() == View.VISIBLE) {
            activity.layoutOverlay.setVisibility(View.GONE);
        }
    }

    public ShowEffectsClickListener(final PhotoEditorActivity activity) {
        this.activity = activity;
    }
}
