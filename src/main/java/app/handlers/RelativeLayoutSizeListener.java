package app.handlers;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * Post-layout callback that stores the layout's height and the smaller
 * of its two sides in the editor activity.
 */
public class RelativeLayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PhotoEditorActivity.BackgroundLoadTask holder;
    public final RelativeLayout layout;

    public RelativeLayoutSizeListener(PhotoEditorActivity.BackgroundLoadTask holder, RelativeLayout layout) {
        this.holder = holder;
        this.layout = layout;
    }

    /**
     * Unregisters first, so the sizes are taken from the first layout pass only.
     */
    @Override
    public void onGlobalLayout() {
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.holder.activity.layoutHeight = this.layout.getMeasuredHeight();
        this.holder.activity.layoutSize = this.layout.getMeasuredWidth();
        // layoutSize ends as the smaller side. For example, 720 wide by 1280 high gives 720; equal
        // sides give the width.
        this.holder.activity.layoutSize = this.holder.activity.layoutHeight < this.holder.activity.layoutSize
                ? this.layout.getMeasuredHeight()
                : this.layout.getMeasuredWidth();
    }
}
