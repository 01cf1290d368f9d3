package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    @Override
    public final void onClick(View view) {
        final PhotoEditorActivity photoEditorActivity = this.activity;
        // The colour panel is shown before the picker dialog opens.
        photoEditorActivity.showPanel(3);
        final c.c.a.h.c_2 pickerBuilder = new c.c.a.h.c_2(photoEditorActivity);
        pickerBuilder.a.a.d = "Choose Color";
        // The picker starts from the editor's currently selected colour.
        pickerBuilder.e(photoEditorActivity.selectedColor);
        pickerBuilder.f(c.c.a.c_2.b_2.FLOWER);
        pickerBuilder.c_4.setDensity(14);
        pickerBuilder.c_4.r.add(ColorChangeLogger.INSTANCE);
        pickerBuilder.c_4.s.add(EditorOptionListener.INSTANCE);
        final SaveCallback saveCallback = new SaveCallback(photoEditorActivity);
        final b.b.c.g.a_2 alertBuilder = pickerBuilder.a;
        final c.c.a.h.b_2 positiveListener = new c.c.a.h.b_2(pickerBuilder, saveCallback);
        final AlertController.b_2 alertParams = alertBuilder.a;
        alertParams.f = "ok";
        // "ok" is paired with a listener that wraps SaveCallback, and "cancel" with the shared
        // NoOpDialogListener.
        alertParams.g = positiveListener;
        final NoOpDialogListener instance = NoOpDialogListener.INSTANCE;
        alertParams.h = "cancel";
        alertParams.i = instance;
        pickerBuilder.g = true;
        pickerBuilder.c_4.setColorEditTextColor(b.i.c.a_2.b(photoEditorActivity, android.R.color.holo_blue_bright));
        // Every setting above must be in place before this call builds and shows the dialog.
        pickerBuilder.a().show();
    }

    public ColorPickerClickListener(final PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }
}
