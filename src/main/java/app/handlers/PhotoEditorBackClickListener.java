/*
 * Routes the editor's on-screen back button to the activity's own back handling.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * Sends the on-screen back button through onBackPressed, so it behaves like the system back key.
 */
public final class PhotoEditorBackClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    @Override
    public final void onClick(View view) {
        // Whatever onBackPressed does, including closing currentFragment as StickerClickListener
        // expects, the button does too.
        this.activity.onBackPressed();
    }

    public PhotoEditorBackClickListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }
}
