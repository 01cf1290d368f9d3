package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

public final class ToggleBottomPanelClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    @Override
    public final void onClick(View view) {
        final PhotoEditorActivity photoEditorActivity = this.activity;
        // With no background chosen the panel never opens. A visible panel is still hidden after
        // the toast.
        if (photoEditorActivity.imageLoading) {
            Toast.makeText(photoEditorActivity.getApplicationContext(), R.string.toast_background_select, 0).show();
            if (photoEditorActivity.blurSeekBar.getVisibility() != 0) {
                return;
            }
        } else if (photoEditorActivity.blurSeekBar.getVisibility() == 8) {
            photoEditorActivity.showPanel(6);
            return;
        } else if (photoEditorActivity.blurSeekBar.getVisibility() != 0) {
            return;
        }
        photoEditorActivity.blurSeekBar.setVisibility(8);
    }

    public ToggleBottomPanelClickListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }
}
