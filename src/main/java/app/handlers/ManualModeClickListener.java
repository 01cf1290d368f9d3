/*
 * Click handler that switches the eraser screen to manual mode. It stores 0 in the static
 * savedMode, which the seekbar visibility runnables read, then selects the manual tool.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

public final class ManualModeClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    @Override
    public  final void onClick(View view) {
        RemoveBackgroundActivity.savedMode = 0;
        this.activity.selectTool(R.id.manual);
    }

    public ManualModeClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }
}
