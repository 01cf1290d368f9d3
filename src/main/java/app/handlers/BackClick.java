package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.MyArtActivity;

/**
 * Click listener for the "back" button.
 * Triggers the activity's onBackPressed() via a stored reference.
 */
public final class BackClick implements View.OnClickListener {
    public final MyArtActivity activity;

    public BackClick(MyArtActivity activity) {
        this.activity = activity;
    }

    /**
     * Going through onBackPressed makes this button act the same as the system back key in
     * MyArtActivity.
     */
    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
