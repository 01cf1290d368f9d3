package app.handlers;

import android.view.ViewTreeObserver;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * Once the container has been laid out, stores its height and the smaller of its two sides.
 */
public class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhotoEditorActivity.PreviewLoadTask holder;

    public PhotoLayoutListener(PhotoEditorActivity.PreviewLoadTask task) {
        this.holder = task;
    }

    /**
     * Removes itself first, so the sizes come from the first layout pass only and later passes do
     * not overwrite them.
     */
    @Override
    public void onGlobalLayout() {
        this.holder.activity.previewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.holder.activity.previewHeight = this.holder.activity.previewLayout.getMeasuredHeight();
        this.holder.activity.previewWidth = this.holder.activity.previewLayout.getMeasuredWidth();
        // previewWidth ends as the smaller side. For example, 1080 wide by 1500 high gives 1080.
        this.holder.activity.previewWidth = this.holder.activity.previewHeight < this.holder.activity.previewWidth ? this.holder.activity.previewLayout.getMeasuredHeight() : this.holder.activity.previewLayout.getMeasuredWidth();
    }
}
