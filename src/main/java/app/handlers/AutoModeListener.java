/*
 * Selects the auto tool in the background-removal editor when its view is tapped. It records mode
 * 1 in the activity's static savedMode before the activity switches tools.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import java.util.Objects;

public final class AutoModeListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public AutoModeListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // savedMode is static, so the value lasts beyond this listener; RestoreClickListener
        // writes 0 to the same field.
        RemoveBackgroundActivity.savedMode = 1;
        activity.selectTool(R.id.auto);
    }
}
