/*
 * Selects the lasso eraser: a tap stores 2 in the activity's shared static savedMode and then asks
 * the activity to switch to the lasso tool.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

/**
 * Click listener for the lasso eraser tool button.
 */
public final class LassoModeClick implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public LassoModeClick(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The manual and restore buttons store 0 here, so only this button leaves savedMode at 2.
        RemoveBackgroundActivity.savedMode = 2;
        activity.selectTool(R.id.lasso);
    }
}
