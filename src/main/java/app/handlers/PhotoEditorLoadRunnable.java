package app.handlers;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

public final class PhotoEditorLoadRunnable implements Runnable {
    public final PhotoEditorActivity activity;

    @Override
    public final void run() {
        // Creates a new BackgroundLoadTask on each run, since an AsyncTask instance executes only
        // once.
        this.activity.new BackgroundLoadTask().execute(new String[0]);
    }

    public PhotoEditorLoadRunnable(PhotoEditorActivity activity) {
        this.activity = activity;
    }
}
