package app.handlers;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * Post-layout callback that stores the layout's height and the smaller
 * of its two sides in the editor activity.
 */
public class RelativeLayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PhotoEditorActivity activity;
    public final RelativeLayout layout;

    public RelativeLayoutSizeListener(PhotoEditorActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * Unregisters first, so the sizes are taken from the first layout pass only.
     */
    @Override
    public void onGlobalLayout() {
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.activity.imageHeight = this.layout.getMeasuredHeight();
        this.activity.imageWidth = this.layout.getMeasuredWidth();
        // imageWidth ends as the smaller side. For example, 720 wide by 1280 high gives 720; equal
        // sides give the width.
        this.activity.imageWidth = this.activity.imageHeight < this.activity.imageWidth
                ? this.layout.getMeasuredHeight()
                : this.layout.getMeasuredWidth();
    }
}
