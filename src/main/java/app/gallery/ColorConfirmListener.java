package app.gallery;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * Dialog callback that stores the chosen color in the fragment and then redraws its preview.
 */
public class ColorConfirmListener implements ColorPickerClickListener {
    public final TextStyleFragment fragment;

    public ColorConfirmListener(TextStyleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Implementation of {@link ColorPickerClickListener}.
     *
     * @param dialog     the color picker dialog.
     * @param color      the selected color.
     * @param colorArray color array in integer type.
     */
    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] colorArray) {
        // TextColorPickerOpenListener seeds its picker from pickerColor, so the next dialog opens on
        // the color chosen here.
        fragment.pickerColor = color;
        fragment.selectedColor = color;
        // Runs after both fields are set, so the preview sees the new color.
        fragment.refreshPreview();

        if (colorArray != null) {
            StringBuilder stringBuilder = null;
            for (Integer listedColor : colorArray) {
                if (listedColor == null) {
                    continue;
                }
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder("Color List:");
                }
                stringBuilder.append("\r\n#");
                stringBuilder.append(Integer.toHexString(listedColor).toUpperCase());
            }
        }
    }
}
