/*
 * Click handler that toggles the photo editor's adjust panel. With no background selected, it
 * shows a toast asking for one and hides the panel only if it is showing. With a background, it
 * follows the rules in the else branch.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

public final class PanelToggleClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    @Override
    public  final void onClick(View view) {
        if (this.activity.noBackgroundSelected) {
            Toast.makeText(activity.getApplicationContext(), R.string.toast_background_select, Toast.LENGTH_SHORT).show();
            // When the panel is not showing, it returns right after the toast, so nothing opens
            // until a background is chosen.
            if (this.activity.adjustLayout.getVisibility() != View.VISIBLE) {
                return;
            }
        } else {
            // With a background: GONE opens it via showPanel(5), VISIBLE hides it, and
            // INVISIBLE leaves it.
            if (this.activity.adjustLayout.getVisibility() == View.GONE) {
                this.activity.showPanel(5);
                return;
            }

            if (this.activity.adjustLayout.getVisibility() != View.VISIBLE) {
                return;
            }
        }

        // Both branches reach this line only when the panel was VISIBLE.
        this.activity.adjustLayout.setVisibility(View.GONE);
    }

    public PanelToggleClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }
}
