/*
 * Builds and shows a fresh flower-wheel colour dialog each time the text colour button is tapped.
 * The dialog opens on pickerColor. Its ok button goes to a ColorConfirmListener made for this
 * fragment and its cancel button to a shared instance. Colour changes and selections made while
 * the dialog is open go to shared singleton listeners.
 */
package app.gallery;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.handlers.ColorChangeLogger;
import app.handlers.NoOpColorSelectedListener;
import app.handlers.NoOpDialogListener;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/**
 * Opens a color picker seeded from the fragment's pickerColor. The ok button hands the result to
 * ColorConfirmListener.
 */
public final class TextColorPickerOpenListener implements View.OnClickListener {
    public final TextStyleFragment fragment;

    public TextColorPickerOpenListener(TextStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The dialog and the edit-field colour lookup below both use the fragment's activity as
        // their context.
        ColorPickerDialogBuilder pickerBuilder = ColorPickerDialogBuilder.with(fragment.getActivity());
        pickerBuilder.setTitle("Choose Color");
        // pickerColor starts white, so the first dialog opens on white.
        pickerBuilder.initialColor(fragment.pickerColor);
        pickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        // Density 14 here, against 12 in BackgroundColorPickerOpenListener.
        pickerBuilder.density(14);
        // The shared singleton listeners go into lists on a builder that is created anew on each
        // click.
        OnColorChangedListener changedListener = ColorChangeLogger.INSTANCE;
        pickerBuilder.setOnColorChangedListener(changedListener);
        OnColorSelectedListener selectedListener = NoOpColorSelectedListener.INSTANCE;
        pickerBuilder.setOnColorSelectedListener(selectedListener);
        // This listener writes pickerColor back, so the next click reopens on the chosen color.
        ColorConfirmListener confirmListener = new ColorConfirmListener(fragment);
        // Of all the listeners set here, only this one is given the fragment.
        pickerBuilder.setPositiveButton("ok", confirmListener);
        NoOpDialogListener cancelListener = NoOpDialogListener.INSTANCE;
        pickerBuilder.setNegativeButton("cancel", cancelListener);
        // Adds an editable colour field, whose text is tinted light orange below.
        pickerBuilder.showColorEdit(true);
        // Resolved through the activity at click time from a platform colour resource.
        int editTextColor = ContextCompat.getColor(fragment.getActivity(), android.R.color.holo_orange_light);
        pickerBuilder.setColorEditTextColor(editTextColor);
        // A new dialog is built and shown on every click.
        pickerBuilder.build().show();
    }
}
