/*
 * Global layout listener that, once layout has run, records the remover view's measured size in
 * static fields of RemoveBackgroundActivity.
 */
package app.handlers;

import android.view.ViewTreeObserver;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

public class MeasureSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public MeasureSizeLayoutListener( final RemoveBackgroundActivity.InitTask task) {
        this.task = task;
    }

    public final RemoveBackgroundActivity.InitTask task;

    @Override
    public void onGlobalLayout() {
        // The listener unregisters itself first, so only the first layout pass sets the sizes.
        task.activity.remover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RemoveBackgroundActivity.imageHeight = task.activity.remover.getMeasuredHeight();
        RemoveBackgroundActivity.imageWidth = task.activity.remover.getMeasuredWidth();

        // keep the smaller of the two measured sides
        if (RemoveBackgroundActivity.imageHeight < RemoveBackgroundActivity.imageWidth) {
            // Example: 1920 wide by 1080 tall leaves imageHeight 1080 and imageWidth 1080. 1080
            // wide by 1500 tall gives imageHeight 1500 and imageWidth 1080.
            RemoveBackgroundActivity.imageWidth = task.activity.remover.getMeasuredHeight();
        }
        else {
            RemoveBackgroundActivity.imageWidth = task.activity.remover.getMeasuredWidth();
        }

    }

}
