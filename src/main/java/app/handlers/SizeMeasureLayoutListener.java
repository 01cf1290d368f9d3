/*
 * Global layout listener that, after one layout pass, unregisters itself. It stores the layout's
 * measured height in viewHeight and the smaller of its two sides in viewWidth.
 */
package app.handlers;

import android.view.ViewTreeObserver;

import com.garlelio.removebackgroundfromimage.activityclass.SmoothActivity;

public class SizeMeasureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SmoothActivity.LoadImageTask owner;
    public SizeMeasureLayoutListener( final SmoothActivity.LoadImageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        this.owner.activity.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.owner.activity.viewHeight = this.owner.activity.layout.getMeasuredHeight();
        this.owner.activity.viewWidth = this.owner.activity.layout.getMeasuredWidth();
        // Example: 720 wide by 1280 tall gives viewWidth 720, and 1280 wide by 720 tall also gives
        // 720.
        this.owner.activity.viewWidth = this.owner.activity.viewHeight < this.owner.activity.viewWidth ?this.owner.activity.layout.getMeasuredHeight() :this.owner. activity.layout.getMeasuredWidth();
    }
}
