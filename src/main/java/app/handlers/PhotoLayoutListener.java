package app.handlers;

import android.view.ViewTreeObserver;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * Once the container has been laid out, stores its height and the smaller of its two sides.
 */
public class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhotoEditorActivity.PreviewLoadTask task;

    public PhotoLayoutListener(PhotoEditorActivity.PreviewLoadTask task) {
        this.task = task;
    }

    /**
     * Removes itself first, so the sizes come from the first layout pass only and later passes do
     * not overwrite them.
     */
    @Override
    public void onGlobalLayout() {
        this.task.activity.previewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.task.activity.previewHeight = this.task.activity.previewLayout.getMeasuredHeight();
        this.task.activity.previewWidth = this.task.activity.previewLayout.getMeasuredWidth();
        // previewWidth ends as the smaller side. For example, 1080 wide by 1500 high gives 1080.
        this.task.activity.previewWidth = this.task.activity.previewHeight < this.task.activity.previewWidth ? this.task.activity.previewLayout.getMeasuredHeight() : this.task.activity.previewLayout.getMeasuredWidth();
    }
}
