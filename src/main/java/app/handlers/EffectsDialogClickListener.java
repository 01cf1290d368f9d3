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
        this.activity.selectPanel(4);
        // The dialog is full-screen and not cancelable, so only the done or cancel buttons close
        // it.
        final Dialog myDialog = new Dialog(this.activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        myDialog.setCancelable(false);
        myDialog.getActionBar();
        myDialog.setContentView(R.layout.dialog_effect);
        // The activity's effect fields are re-pointed at this dialog's views on each opening. They
        // must be set before LoadEffectsTask and the seekbar listener use them.
        this.activity.effectSeekBar = myDialog.findViewById(R.id.effect_seekbar);
        this.activity.effectMainLayout = myDialog.findViewById(R.id.effect_main_layout);
        this.activity.effectGpuLayout = myDialog.findViewById(R.id.effect_gpu_layout);
        this.activity.effectGpuImageView = myDialog.findViewById(R.id.effect_gpu_imageview);
        this.activity.effectRecyclerView = myDialog.findViewById(R.id.effect_recyclerview);
        // Effects start from the static editedBitmap.
        this.activity.new LoadEffectsTask().execute(new Bitmap[]{PhotoEditorActivity.editedBitmap});
        this.activity.effectSeekBar.setOnSeekBarChangeListener(new EffectSeekBarListener(activity));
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
