/*
 * Dialog ok handler that copies the picked colour into the text tool's fields and redraws its
 * preview.
 */
package app.gallery;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * Ok of the first colour picker: the picked colour becomes the background behind the text, and
 * the preview is redrawn.
 */
public class ColorApplyListener implements ColorPickerClickListener {
    public final TextStyleFragment fragment;

    public ColorApplyListener(TextStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        // Also kept in pickerColor, so the next picker opens on this colour.
        fragment.pickerColor = color;
        fragment.backgroundColor = color;
        fragment.refreshPreview();
    }
}
