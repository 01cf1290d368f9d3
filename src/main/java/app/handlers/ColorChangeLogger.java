package app.handlers;

import android.util.Log;

import app.util.CommonUtils;
import c.c.a.d_2;

public final class ColorChangeLogger implements d_2 {
    public static final ColorChangeLogger INSTANCE = new ColorChangeLogger();

    @Override
    public  final void a(int color) {
        // Hex is lowercase and unpadded; for example, color 255 logs as onColorChanged: 0xff.
        Log.d("ColorPicker", CommonUtils.startBuilder("onColorChanged: 0x").append(Integer.toHexString(color)).toString());
    }
}
