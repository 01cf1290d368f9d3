package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import app.constants.AppConstants;

/**
 * Click listener for the "Process" button.
 * Starts the image processing task unless no image is loaded or the image is the demo image.
 */
public final class ProcessImageClick implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public ProcessImageClick(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RemoveBackgroundActivity activity = this.activity;
        // A null eraserView gets the select toast and demo mode gets its own toast. Processing
        // starts only when neither applies.
        if (activity.eraserView != null) {
            if (!AppConstants.needForTutorial) {
                // The inner task needs this activity as its enclosing instance. It receives an
                // empty String array as its varargs.
                activity.new SaveTask().execute(new String[0]);
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        "This Image Is Demo Image", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    R.string.select, Toast.LENGTH_SHORT).show();
        }
    }
}
