/*
 * Lets the photo editor pick an image. A tap switches the editor to panel 2 and starts a PICK
 * activity for a result.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

public final class PickImageListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public PickImageListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks menu 2 active and opens a picker limited to images. The result arrives under
     * pickImageRequest.
     */
    @Override
    public final void onClick(View v) {
        PhotoEditorActivity activity = this.activity;
        activity.showPanel(2);
        // setType returns the same intent, so the chained call keeps the intent that receives the
        // extra below.
        Intent intent = new Intent("android.intent.action.PICK").setType("image/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*"});
        activity.startActivityForResult(intent, activity.pickImageRequest);
    }
}
