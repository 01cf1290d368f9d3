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
        // The dialog is full-screen and not cancelable, so only the done or cancel buttons close
        // it.
        final Dialog myDialog = new Dialog(this.activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        myDialog.setCancelable(false);
        myDialog.getActionBar();
        myDialog.setContentView(R.layout.dialog_effect);
        // The activity's effect fields are re-pointed at this dialog's views on each opening. They
        // must be set before PreviewLoadTask and the seekbar listener use them.
        this.activity.previewSeekBar = myDialog.findViewById(R.id.effect_seekbar);
        this.activity.previewLayout = myDialog.findViewById(R.id.effect_main_layout);
        this.activity.previewImageLayout = myDialog.findViewById(R.id.effect_gpu_layout);
        this.activity.previewGpuImageView = myDialog.findViewById(R.id.effect_gpu_imageview);
        this.activity.previewRecyclerView = myDialog.findViewById(R.id.effect_recyclerview);
        // Effects start from the static stickerBitmap (the cut-out).
        this.activity.new PreviewLoadTask().execute(new Bitmap[]{PhotoEditorActivity.stickerBitmap});
        this.activity.previewSeekBar.setOnSeekBarChangeListener(new EffectSeekBarListener(activity));
        myDialog.findViewById(R.id.effect_done).setOnClickListener(new ApplyBackgroundClick(this.activity,myDialog));
        myDialog.findViewById(R.id.effect_cancel).setOnClickListener(new DismissBannerClick(this.activity,myDialog));
        // Set before show(), so the opening transition uses this style.
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        myDialog.show();
    }

    public EffectsDialogClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }
}
