/*
 * Forwards a click on the bound view to the photo viewer's onBackPressed, so the click acts
 * exactly like the system back key.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

public final class PhotoViewBackClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(final View view) {
        this.activity.onBackPressed();
    }

    public PhotoViewBackClickListener(final PhotoViewActivity activity) {
        this.activity = activity;
    }
}
