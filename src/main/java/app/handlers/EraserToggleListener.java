/*
 * Each tap switches the eraser brush between round and square, and does nothing while the activity
 * has no eraserView. Each switch flips roundBrush, raises brushChanged, redraws the view and swaps
 * the shape button's background to the matching rounded-corner drawable.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

public final class EraserToggleListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public EraserToggleListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundActivity activity = this.activity;
        // A null eraserView makes the tap a no-op, so the shape button stays on its current
        // background.
        if (activity.eraserView != null) {
            if (activity.eraserView.roundBrush) {
                activity.eraserView.roundBrush = false;
                // brushChanged is set on both paths, alongside the new roundBrush value, before
                // the view is redrawn.
                activity.eraserView.brushChanged = true;
                activity.eraserView.invalidate();
                activity.eraserShapeLayout.setBackgroundResource(R.drawable.rounded_corner_eraser_square);

            } else {
                activity.eraserView.roundBrush = true;
                activity.eraserView.brushChanged = true;
                activity.eraserShapeLayout.setBackgroundResource(R.drawable.rounded_corner_eraser_round);
                activity.eraserView.invalidate();
            }
        }

    }
}
