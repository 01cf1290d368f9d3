/*
 * Each tap moves the editor's checkered backdrop one step through six tiled drawables. The static
 * backgroundPattern holds the current step. Each case advances it and fills backgroundImage with a
 * tile bitmap sized to the static imageWidth and imageHeight. It then sets the bgImage button to
 * show the drawable the next tap will use and puts a circular version of the chosen drawable in
 * the static patternBitmap. Because the step number and the bitmaps are static, the sequence
 * continues from wherever another activity instance left it.
 */
package app.handlers;

import android.view.View;

import app.imageutils.UiUtils;
import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import java.util.Objects;

public final class BackgroundCycleListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public BackgroundCycleListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Cycles backgroundPattern 1→2→3→4→5→6→1. Modes map to tbg1, tbg2, tbg3, tbg4, tbg5, tbg.
     */
    @Override
    public final void onClick(View view) {
        RemoveBackgroundActivity activity = this.activity;
        Objects.requireNonNull(activity);

        int resId = R.drawable.tbg2;
        // A backgroundPattern outside 1–6 matches no case, so nothing changes.
        switch (RemoveBackgroundActivity.backgroundPattern) {
            case 1:
                // The new pattern number is stored before any bitmap work. If a bitmap call
                // throws, the counter has still advanced even though the view was not updated.
                RemoveBackgroundActivity.backgroundPattern = 2;
                // Clearing the image first drops the view's reference to the old tile before a new
                // bitmap the size of the whole image is allocated.
                activity.backgroundImage.setImageBitmap(null);
                activity.backgroundImage.setImageBitmap(UiUtils.createTiledBitmap(activity, R.drawable.tbg2, RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight));
                // The button background shows the drawable the next tap will use. patternBitmap
                // takes the circle of the current one.
                activity.bgImage.setBackgroundResource(R.drawable.tbg3);
                // patternBitmap is a static field, so the circle replaces the previous one for
                // every user of the activity class, not just this instance.
                RemoveBackgroundActivity.patternBitmap = UiUtils.createCircleBitmap(activity, R.drawable.tbg2);
                break;
            case 2:
                RemoveBackgroundActivity.backgroundPattern = 3;
                activity.backgroundImage.setImageBitmap(null);
                activity.backgroundImage.setImageBitmap(UiUtils.createTiledBitmap(activity, R.drawable.tbg3, RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight));
                activity.bgImage.setBackgroundResource(R.drawable.tbg4);
                RemoveBackgroundActivity.patternBitmap = UiUtils.createCircleBitmap(activity, R.drawable.tbg3);
                break;
            // Example: with backgroundPattern 3, this case sets it to 4, tiles tbg4, shows tbg5 on
            // the button and stores the circle of tbg4.
            case 3:
                RemoveBackgroundActivity.backgroundPattern = 4;
                activity.backgroundImage.setImageBitmap(null);
                activity.backgroundImage.setImageBitmap(UiUtils.createTiledBitmap(activity, R.drawable.tbg4, RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight));
                activity.bgImage.setBackgroundResource(R.drawable.tbg5);
                RemoveBackgroundActivity.patternBitmap = UiUtils.createCircleBitmap(activity, R.drawable.tbg4);
                break;
            case 4:
                RemoveBackgroundActivity.backgroundPattern = 5;
                activity.backgroundImage.setImageBitmap(null);
                activity.backgroundImage.setImageBitmap(UiUtils.createTiledBitmap(activity, R.drawable.tbg5, RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight));
                activity.bgImage.setBackgroundResource(R.drawable.tbg);
                RemoveBackgroundActivity.patternBitmap = UiUtils.createCircleBitmap(activity, R.drawable.tbg5);
                break;
            // Step 6 uses the unnumbered tbg drawable. The button therefore shows tbg1, which case
            // 6 tiles when the cycle wraps.
            case 5:
                RemoveBackgroundActivity.backgroundPattern = 6;
                activity.backgroundImage.setImageBitmap(null);
                activity.backgroundImage.setImageBitmap(UiUtils.createTiledBitmap(activity, R.drawable.tbg, RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight));
                activity.bgImage.setBackgroundResource(R.drawable.tbg1);
                resId = R.drawable.tbg;
                RemoveBackgroundActivity.patternBitmap = UiUtils.createCircleBitmap(activity, resId);
                break;
            // This case wraps back to pattern 1 and shows tbg2 on the button, which case 1 tiles
            // on the next tap. This keeps the preview one step ahead all the way around.
            case 6:
                RemoveBackgroundActivity.backgroundPattern = 1;
                activity.backgroundImage.setImageBitmap(null);
                activity.backgroundImage.setImageBitmap(UiUtils.createTiledBitmap(activity, R.drawable.tbg1, RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight));
                activity.bgImage.setBackgroundResource(R.drawable.tbg2);
                RemoveBackgroundActivity.patternBitmap = UiUtils.createCircleBitmap(activity, R.drawable.tbg1);
                break;
        }
    }
}
