/*
 * Reveals the lasso controls and tutorial when the eraser reports step 5 in the tutorial flow.
 */
package app.handlers;

import android.view.View;

/**
 * Only state 5 does anything: it shows the lasso seekbar and tutorial and starts their scale
 * animation.
 */
public final class ShowLassoTutorialRunnable implements Runnable {
    public ShowLassoTutorialRunnable(TutorialActionListener callback, final int state) {
        this.callback = callback;
        this.state = state;
    }

    /**
     * Source of the activity and its views.
     */
    public final TutorialActionListener callback;
    public final int state;

    @Override
    public  final void run() {
        // Other states do nothing, so earlier visibility stays as it was.
        if(state ==5) {
            // The seek bar and the lasso tutorial layout are shown before their texts start
            // pulsing.
            callback.activity.lassoSeekbarLayout.setVisibility(View.VISIBLE);
            callback.activity.tutorialLassoLayout.setVisibility(View.VISIBLE);
            // Both texts start the same animation object.
            callback.activity.lassoOutsideText.startAnimation(callback.activity.scaleAnimation);
            // LassoCutInsideClick and LassoCutOutsideClick clear these animations.
            callback.activity.lassoInsideText.startAnimation(callback.activity.scaleAnimation);
        }
    }
}
