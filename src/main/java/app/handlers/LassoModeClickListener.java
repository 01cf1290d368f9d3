package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import java.util.Objects;

import app.constants.AppConstants;

/**
 * Switches the background remover to lasso mode. The tutorial and normal paths differ only in
 * which hints and panels change.
 */
public final class LassoModeClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    @Override
    public final void onClick(View view) {
        final RemoveBackgroundActivity removeBackgroundActivity = this.activity;
        Objects.requireNonNull(removeBackgroundActivity);
        // In the tutorial the lasso hint is replaced by the draw-lasso description. Otherwise the
        // lower panel slides away.
        if (AppConstants.needForTutorial) {
            removeBackgroundActivity.tutorialLasso.setVisibility(8);
            removeBackgroundActivity.tutorialLasso.clearAnimation();
            removeBackgroundActivity.tutorialDescText.setText(removeBackgroundActivity.getResources().getString(R.string.draw_lasso));
            removeBackgroundActivity.tutorialDescLayout.setVisibility(0);
            removeBackgroundActivity.tutorialDescLayout.startAnimation(removeBackgroundActivity.scaleAnimation);
            removeBackgroundActivity.lassoButton.clearAnimation();
        } else {
            removeBackgroundActivity.downLayout.startAnimation(removeBackgroundActivity.slideDownAnimation);
            removeBackgroundActivity.downLayout.setVisibility(8);
        }
        // savedMode is static, so every instance of the activity shares it.
        RemoveBackgroundActivity.savedMode = 2;
        removeBackgroundActivity.selectTool(R.id.lasso);
    }

    public LassoModeClickListener(RemoveBackgroundActivity removeBackgroundActivity) {
        this.activity = removeBackgroundActivity;
    }
}
