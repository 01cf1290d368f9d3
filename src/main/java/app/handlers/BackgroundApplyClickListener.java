/*
 * Click handler that applies the chosen background in the photo editor. With no background
 * selected it starts SavePhotoTask at once. Otherwise it turns a capture of the GPU image view
 * into a drawable for the background layout, then posts BackgroundAppliedRunnable one second later
 * on this thread's looper.
 */
package app.handlers;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

public final class BackgroundApplyClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    @Override
    public final void onClick(View view) {
        if (this.activity.noBackgroundSelected) {
            this.activity.new SavePhotoTask().execute(new String[0]);
        } else {
            try {
                // If capture() is interrupted, the background is left unchanged, but the delayed
                // runnable below is still posted.
                Drawable drawable = new BitmapDrawable(this.activity.gpuImageView.capture());
                this.activity.backgroundLayout.setBackground(drawable);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            (new Handler()).postDelayed(new BackgroundAppliedRunnable(this.activity), 1000L);
        }

    }

    public BackgroundApplyClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }
}
