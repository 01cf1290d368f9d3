package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

/**
 * Click listener for the "back" button in PhotoShareActivity.
 * Triggers the activity's onBackPressed() via a stored reference.
 */
public final class ShareBackClick implements View.OnClickListener {
    public final PhotoShareActivity activity;

    public ShareBackClick(PhotoShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Going through onBackPressed makes this button act the same as the system back key in
     * PhotoShareActivity.
     */
    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
