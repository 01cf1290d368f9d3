/*
 * Color-picker listener, shared as one instance, that logs each change in hex; for example
 * 0xff0000ff is logged as "onColorChanged: 0xff0000ff".
 */
package app.handlers;

import android.util.Log;

import app.util.CommonUtils;
import com.flask.colorpicker.OnColorChangedListener;

public final class ColorChangeLogger implements OnColorChangedListener {
    public static final ColorChangeLogger INSTANCE = new ColorChangeLogger();

    @Override
    public  final void onColorChanged(int color) {
        Log.d("ColorPicker", CommonUtils.startBuilder("onColorChanged: 0x").append(Integer.toHexString(color)).toString());
    }
}
