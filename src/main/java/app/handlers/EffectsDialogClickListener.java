/*
 * Opens a full-screen effects dialog from the photo editor, building a new dialog on each click.
 * It switches the editor to panel 4 and inflates the effect layout. It then hands the dialog's
 * views to the activity's preview fields and starts PreviewLoadTask. Last, it wires the seekbar,
 * done and cancel views to listeners that share this activity and dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

public final class EffectsDialogClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    @Override
    public  final void onClick(View v) {
        this.activity.showPanel(4);
        final Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        // setCancelable(false) stops the back key from closing the dialog, so it stays open until
        // code dismisses it.
        dialog.setCancelable(false);
        dialog.getActionBar();
        dialog.setContentView(R.layout.dialog_effect);
        // The activity's effect fields are re-pointed at this dialog's views on each opening. They
        // must be set before PreviewLoadTask and the seekbar listener use them.
        this.activity.previewSeekBar = dialog.findViewById(R.id.effect_seekbar);
        this.activity.previewLayout = dialog.findViewById(R.id.effect_main_layout);
        this.activity.previewImageLayout = dialog.findViewById(R.id.effect_gpu_layout);
        this.activity.previewGpuImageView = dialog.findViewById(R.id.effect_gpu_imageview);
        this.activity.previewRecyclerView = dialog.findViewById(R.id.effect_recyclerview);
        // Effects start from the static stickerBitmap (the cut-out).
        this.activity.new PreviewLoadTask().execute(new Bitmap[]{PhotoEditorActivity.stickerBitmap});
        this.activity.previewSeekBar.setOnSeekBarChangeListener(new EffectSeekBarListener(activity));
        dialog.findViewById(R.id.effect_done).setOnClickListener(new ApplyEffectClick(this.activity,dialog));
        dialog.findViewById(R.id.effect_cancel).setOnClickListener(new CancelEffectClick(this.activity,dialog));
        // The animation style is set on the window attributes before show() so that the opening
        // transition uses it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    public EffectsDialogClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }
}
