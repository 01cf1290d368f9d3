/*
 * Opens a color-picker dialog from the photo editor when the bound view is clicked. It first shows
 * editor panel 3, starts the picker on the activity's selectedColor, and uses a flower-style wheel
 * with an editable color field. Live color changes go to ColorChangeLogger and the per-pick
 * callback goes to NoOpColorSelectedListener. Only BackgroundColorPickedListener on "ok" is given
 * the activity, so the confirmed color is handled there.
 */
package app.handlers;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    @Override
    public final void onClick(View view) {
        final PhotoEditorActivity photoEditorActivity = this.activity;
        // Panel 3 is shown before the dialog is built, so it stays in place whether the user
        // confirms or cancels.
        photoEditorActivity.showPanel(3);
        final ColorPickerDialogBuilder pickerBuilder = ColorPickerDialogBuilder.with(photoEditorActivity);
        pickerBuilder.setTitle("Choose Color");
        pickerBuilder.initialColor(photoEditorActivity.selectedColor);
        pickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        pickerBuilder.density(14);
        pickerBuilder.setOnColorChangedListener(ColorChangeLogger.INSTANCE);
        pickerBuilder.setOnColorSelectedListener(NoOpColorSelectedListener.INSTANCE);
        final BackgroundColorPickedListener pickedListener = new BackgroundColorPickedListener(photoEditorActivity);
        // "ok" is paired with BackgroundColorPickedListener, and "cancel" with the shared NoOpDialogListener.
        pickerBuilder.setPositiveButton("ok", pickedListener);
        final NoOpDialogListener cancelListener = NoOpDialogListener.INSTANCE;
        pickerBuilder.setNegativeButton("cancel", cancelListener);
        pickerBuilder.showColorEdit(true);
        // The editable color field's text is the platform bright-blue color, resolved against the
        // activity's resources.
        pickerBuilder.setColorEditTextColor(ContextCompat.getColor(photoEditorActivity, android.R.color.holo_blue_bright));
        pickerBuilder.build().show();
    }

    public ColorPickerClickListener(final PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }
}
