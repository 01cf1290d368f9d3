package app.gallery;

import android.view.View;

import androidx.appcompat.app.AlertController;

/**
 * Opens a color picker seeded from the fragment's pickerColor. The ok button hands the result to
 * ColorApplyListener.
 */
public final class ColorPickerOpenListener1 implements View.OnClickListener {
    public final TextStyleFragment fragment;

    public ColorPickerOpenListener1(TextStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        c.c.a.h.c_2 pickerBuilder = new c.c.a.h.c_2(fragment.e());
        pickerBuilder.a.a.d = "Choose Color";
        pickerBuilder.e(fragment.pickerColor);
        pickerBuilder.f(c.c.a.c_2.b_2.FLOWER);
        // Density 12 here, against 14 in ColorPickerOpenListener2.
        pickerBuilder.c_4.setDensity(12);
        // The shared singleton listeners go into lists on a builder that is created anew on each
        // click.
        c.c.a.d_2 changedListener = ColorChangeLogListener2.INSTANCE;
        pickerBuilder.c_4.r.add(changedListener);
        c.c.a.e_2 selectedListener = NoOpColorChangeListener2.INSTANCE;
        pickerBuilder.c_4.s.add(selectedListener);
        ColorApplyListener applyListener = new ColorApplyListener(fragment);
        b.b.c.g.a_2 dialogBuilder = pickerBuilder.a;
        c.c.a.h.b_2 positiveListener = new c.c.a.h.b_2(pickerBuilder, applyListener);
        AlertController.b_2 positiveParams = dialogBuilder.a;
        positiveParams.f = "ok";
        positiveParams.g = positiveListener;
        // The cancel button only reads colorPickerState.
        DismissDialogListener1 cancelListener = DismissDialogListener1.INSTANCE;
        AlertController.b_2 negativeParams = dialogBuilder.a;
        negativeParams.h = "cancel";
        negativeParams.i = cancelListener;
        pickerBuilder.g = true;
        int editTextColor = b.i.c.a_2.b(fragment.e(), 17170456);
        pickerBuilder.c_4.setColorEditTextColor(editTextColor);
        // A new dialog is built and shown on every click.
        pickerBuilder.a().show();
    }
}
