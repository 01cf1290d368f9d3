package app.gallery;

import android.util.Log;

import app.util.CommonUtils;

/**
 * Logs every picker color change as hex.
 */
public final class ColorChangeLogListener2 implements c.c.a.d_2 {
    public static final ColorChangeLogListener2 INSTANCE = new ColorChangeLogListener2();

    public ColorChangeLogListener2() {
    }

    @Override
    public final void a(int i) {
        int state = TextStyleFragment.colorPickerState;
        // toHexString drops leading zeros; for example, 0x0000FF00 logs as "0xff00".
        Log.d("ColorPicker", CommonUtils.startBuilder("onColorChanged: 0x").append(Integer.toHexString(i)).toString());
    }
}
