/*
 * Defers the editor's save: when run, it starts a fresh SavePhotoTask bound to the activity, with
 * no arguments.
 */
package app.handlers;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * Runs the save once the GPU view's snapshot has been set as the background layout's picture.
 */
public final class BackgroundAppliedRunnable implements Runnable {
    public final PhotoEditorActivity activity;

    public BackgroundAppliedRunnable(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A new task object is made on every run; the empty String array is passed because the
        // task takes no inputs here.
        this.activity.new SavePhotoTask().execute(new String[0]);
    }
}
