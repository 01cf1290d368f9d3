/*
 * Runs the lasso cut with true on the background remover's eraser view, then ends the pulsing of
 * both lasso hints.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

/**
 * Click listener that applies the lasso cut in the eraser view
 * and stops the lasso hint animations.
 */
public final class LassoCutInsideClick implements View.OnClickListener {

    /**
     * Holds eraserView and the two lasso hint texts.
     */
    public final RemoveBackgroundActivity activity;

    public LassoCutInsideClick(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RemoveBackgroundActivity activity = this.activity;
        // Requires a non-null eraserView. The cut is applied before the lasso hint animations are
        // stopped.
        activity.eraserView.applyLassoCut(true);
        // Both hints are stopped whichever side was chosen; ShowLassoTutorialRunnable starts them
        // with the shared scaleAnimation.
        activity.lassoOutsideText.clearAnimation();
        activity.lassoInsideText.clearAnimation();
    }
}
