/*
 * Click handler that opens a flower-wheel color picker dialog with a hex edit field, starting from
 * the fragment's pickerColor. The dialog's listeners are a shared change logger, a shared no-op
 * selection listener and a no-op cancel. The only listener that acts is a new ColorApplyListener
 * bound to the same fragment, which runs when ok is pressed.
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
 * ColorApplyListener.
 */
public final class BackgroundColorPickerOpenListener implements View.OnClickListener {
    /**
     * Supplies the dialog context and the starting color, and is handed to the ok-button listener.
     */
    public final TextStyleFragment fragment;

    public BackgroundColorPickerOpenListener(TextStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's activity is the dialog context, so the click must arrive while the
        // fragment is attached; getActivity returns null otherwise.
        ColorPickerDialogBuilder pickerBuilder = ColorPickerDialogBuilder.with(fragment.getActivity());
        pickerBuilder.setTitle("Choose Color");
        pickerBuilder.initialColor(fragment.pickerColor);
        pickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        // Density 12 here, against 14 in TextColorPickerOpenListener.
        pickerBuilder.density(12);
        // The shared singleton listeners go into lists on a builder that is created anew on each
        // click.
        OnColorChangedListener changedListener = ColorChangeLogger.INSTANCE;
        pickerBuilder.setOnColorChangedListener(changedListener);
        OnColorSelectedListener selectedListener = NoOpColorSelectedListener.INSTANCE;
        pickerBuilder.setOnColorSelectedListener(selectedListener);
        // Created anew for each dialog and bound to this fragment, so the chosen color goes back
        // to the fragment that opened it.
        ColorApplyListener applyListener = new ColorApplyListener(fragment);
        pickerBuilder.setPositiveButton("ok", applyListener);
        // The cancel button does nothing.
        NoOpDialogListener cancelListener = NoOpDialogListener.INSTANCE;
        pickerBuilder.setNegativeButton("cancel", cancelListener);
        pickerBuilder.showColorEdit(true);
        // The edit field's text color is resolved from the platform's holo orange light color
        // against the activity.
        int editTextColor = ContextCompat.getColor(fragment.getActivity(), android.R.color.holo_orange_light);
        pickerBuilder.setColorEditTextColor(editTextColor);
        // A new dialog is built and shown on every click.
        pickerBuilder.build().show();
    }
}
