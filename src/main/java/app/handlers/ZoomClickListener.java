/*
 * Click handler that selects the zoom tool on the remove-background screen, with no tutorial or
 * animation handling of its own.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

public final class ZoomClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    @Override
    public  final void onClick(View view) {
        this.activity.selectTool(R.id.zoom);
    }

    public ZoomClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }
}
