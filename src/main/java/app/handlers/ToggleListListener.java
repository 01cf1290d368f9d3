package app.handlers;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BackgroundGridAdapter;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

public final class ToggleListListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public ToggleListListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the background list when it is GONE and hides it when VISIBLE. An INVISIBLE list is
     * left alone.
     */
    @Override
    public final void onClick(View view) {
        PhotoEditorActivity activity = this.activity;
        if (activity.backgroundRecycler.getVisibility() == View.GONE) {
            // Each showing builds a fresh adapter and a one-row horizontal grid.
            activity.setActiveMenu(10);
            activity.backgroundRecycler.setAdapter(new BackgroundGridAdapter(activity));
            GridLayoutManager manager = new GridLayoutManager(activity, 1, RecyclerView.HORIZONTAL, false);
            activity.backgroundRecycler.setLayoutManager(manager);
        } else if (activity.backgroundRecycler.getVisibility() == View.VISIBLE) {
            activity.backgroundRecycler.setVisibility(View.GONE);
        }
    }
}
