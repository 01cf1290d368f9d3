package app.gallery;

import android.util.Log;

import app.util.CommonUtils;

import com.flask.colorpicker.OnColorChangedListener;

/**
 * Logs every picker color change as hex.
 */
public final class ColorChangeLogListener1 implements OnColorChangedListener {
    public static final ColorChangeLogListener1 INSTANCE = new ColorChangeLogListener1();

    public ColorChangeLogListener1() {
    }

    @Override
    public final void onColorChanged(int color) {
        // toHexString drops leading zeros; for example, 0x0000FF00 logs as "0xff00".
        Log.d("ColorPicker", CommonUtils.startBuilder("onColorChanged: 0x").append(Integer.toHexString(color)).toString());
    }
}
