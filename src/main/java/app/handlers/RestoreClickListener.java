/*
 * Selects the restore tool in the background-removal editor when its view is tapped. It writes
 * mode 0 to the static savedMode, the same field AutoModeListener sets to 1, then has the activity
 * select the restore tool.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import java.util.Objects;

public final class RestoreClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public RestoreClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundActivity activity = this.activity;
        Objects.requireNonNull(activity);
        RemoveBackgroundActivity.savedMode = 0;
        activity.selectTool(R.id.restore);
    }
}
