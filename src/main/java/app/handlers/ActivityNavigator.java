package app.handlers;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import app.eraser.GestureTouchListener;

/**
 * InstructionListener that holds the RemoveBackgroundActivity;
 * TutorialDismissClick uses it to leave that activity.
 */
public class ActivityNavigator implements GestureTouchListener.InstructionListener {

    /**
     * Public so TutorialDismissClick can finish this activity and start the next one through it.
     */
    public final RemoveBackgroundActivity activity;

    public ActivityNavigator(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

}
