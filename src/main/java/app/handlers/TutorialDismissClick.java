/*
 * Ends the tutorial from its dialog. It stores false under the needForTutorial preference key,
 * dismisses the dialog, finishes the background-removal screen reached through the navigator, and
 * then opens the main screen.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;

import app.constants.AppConstants;

/**
 * Click listener for the tutorial dialog button.
 * Turns off the tutorial flag, dismisses the dialog and returns to MainActivity.
 */
public final class TutorialDismissClick implements View.OnClickListener {
    public final ActivityNavigator navigator;
    public final Dialog dialog;

    public TutorialDismissClick(ActivityNavigator navigator, Dialog dialog) {
        this.navigator = navigator;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final ActivityNavigator navigator = this.navigator;
        final Dialog dialog = this.dialog;
        SharedPreferences.Editor editor = AppConstants.sharedPreferences.edit();
        editor.putBoolean("needForTutorial", false);
        // apply writes to disk asynchronously, so the click is not blocked. The in-memory
        // AppConstants.needForTutorial field is not changed here.
        editor.apply();
        // The dialog is closed before its activity finishes, so its window is not leaked.
        dialog.dismiss();
        navigator.activity.finish();
        navigator.activity.startActivity(new Intent(navigator.activity.getApplicationContext(), MainActivity.class));
    }
}
