/*
 * Runs the lasso cut with false on the eraser view and stops both lasso hint animations.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

/**
 * Counterpart of LassoCutInsideClick, which passes true; eraserView must be non-null here as well.
 */
public final class LassoCutOutsideClick implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public LassoCutOutsideClick(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies the lasso cut with false, then stops both lasso hint animations.
     */
    @Override
    public final void onClick(View view) {
        RemoveBackgroundActivity activity = this.activity;
        activity.eraserView.applyLassoCut(false);
        activity.lassoOutsideText.clearAnimation();
        activity.lassoInsideText.clearAnimation();
    }
}
