// Stand-in for the QuadFlask colour picker (com.flask.colorpicker, not served here): the positive
// button's callback, handed the picked colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
