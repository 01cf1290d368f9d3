/*
 * Zoom button handler on the eraser screen. In tutorial mode it hides the zoom hint and shows the
 * pinch text with the scale animation. It then selects the zoom tool and routes touches on the
 * image through a new gesture listener. Otherwise it selects zoom and slides the bottom layout
 * away.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import app.constants.AppConstants;
import app.eraser.GestureTouchListener;

public final class ZoomModeClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    @Override
    public  final void onClick(View view) {
        // The tutorial path swaps the zoom hint for the pinch description and installs a new
        // gesture listener on the image layout, which reports through ActivityNavigator.
        if (AppConstants.needForTutorial) {
            // The hint is set GONE and its animation is cleared, so it neither shows nor keeps
            // animating.
            this.activity.tutorialZoom.setVisibility(View.GONE);
            this.activity.tutorialZoom.clearAnimation();
            this.activity.tutorialDescText.setText(this.activity.getResources().getString(R.string.zoom_pinch));
            this.activity.tutorialDescLayout.setVisibility(View.VISIBLE);
            this.activity.tutorialDescLayout.startAnimation(this.activity.scaleAnimation);
            this.activity.zoomButton.clearAnimation();
            this.activity.selectTool(R.id.zoom);
            // Each tutorial click creates a new GestureTouchListener, which replaces the image's
            // earlier touch listener.
            GestureTouchListener listener = new GestureTouchListener();
            this.activity.image.setOnTouchListener(listener);
            listener.instructionListener = new ActivityNavigator(this.activity);
        } else {
            this.activity.selectTool(R.id.zoom);
            this.activity.downLayout.startAnimation(this.activity.slideDownAnimation);
            this.activity.downLayout.setVisibility(View.GONE);
        }

    }

    public ZoomModeClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }
}
