/*
 * Forwards a click on the bound view to the smoothing screen's onBackPressed, so the click acts
 * the same as the system back key.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.SmoothActivity;

public final class SmoothBackClickListener implements View.OnClickListener {
    public final SmoothActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public SmoothBackClickListener(SmoothActivity smoothActivity) {
        this.activity = smoothActivity;
    }
}
