/*
 * Captures a layout, a background resource, an enabled flag, a text view and a number when it is
 * built. It applies all of them together when run, so one posted task changes the whole control at
 * once.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

/**
 * Runnable that sets a layout's background and enabled state
 * and shows a number in a text view.
 */
public final class BackgroundUpdateRunnable implements Runnable {

    public final RelativeLayout layout;
    public final int background;
    public final boolean enabled;
    public final TextView text;
    public final int value;

    public BackgroundUpdateRunnable(RelativeLayout layout, int background,
                                    boolean enabled, TextView text, int value) {
        this.layout = layout;
        this.background = background;
        this.enabled = enabled;
        this.text = text;
        this.value = value;
    }

    /**
     * The background is set before the enabled state, and the number is then written as decimal
     * text. For example, value 3 makes the text view show "3" and negative values keep their minus
     * sign.
     */
    @Override
    public final void run() {
        RelativeLayout layout = this.layout;
        int background = this.background;
        boolean enabled = this.enabled;
        TextView text = this.text;
        int value = this.value;
        Bitmap bmp = RemoveBackgroundActivity.patternBitmap;
        layout.setBackgroundResource(background);
        layout.setEnabled(enabled);
        text.setText(String.valueOf(value));
    }
}
