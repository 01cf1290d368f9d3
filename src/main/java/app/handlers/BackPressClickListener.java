/*
 * Click handler that forwards any click to the remove-background activity's onBackPressed, so the
 * view acts like the system back key.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackPressClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }
}
