/*
 * Toggles the photo editor's blur seek bar. With no background selected, it shows a reminder toast
 * and hides the bar only if it is visible. With a background, a gone bar opens panel 6 and a
 * visible bar is hidden. An INVISIBLE bar is left as it is in both cases.
 */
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
        if (photoEditorActivity.noBackgroundSelected) {
            Toast.makeText(photoEditorActivity.getApplicationContext(), R.string.toast_background_select, Toast.LENGTH_SHORT).show();
            if (photoEditorActivity.blurSeekBar.getVisibility() != View.VISIBLE) {
                return;
            }
        } else if (photoEditorActivity.blurSeekBar.getVisibility() == View.GONE) {
            photoEditorActivity.showPanel(6);
            return;
        } else if (photoEditorActivity.blurSeekBar.getVisibility() != View.VISIBLE) {
            return;
        }
        // Reached only when the bar is VISIBLE.
        photoEditorActivity.blurSeekBar.setVisibility(View.GONE);
    }

    public ToggleBottomPanelClickListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }
}
