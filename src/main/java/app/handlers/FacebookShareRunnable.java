package app.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

import app.constants.AppConstants;
import app.util.CommonUtils;

public final class FacebookShareRunnable implements Runnable {
    public FacebookShareRunnable(PhotoShareActivity activity, final boolean facebookInstalled) {
        this.activity = activity;
        this.facebookInstalled = facebookInstalled;
    }

    public final PhotoShareActivity activity;
    public final boolean facebookInstalled;

    @Override
    public  final void run() {
        // The flag comes from whoever creates the runnable; no package check is done here.
        if (facebookInstalled) {

            Intent shareIntent = CommonUtils.createIntent("android.intent.action.SEND", "image/*", "com.facebook.katana");

            // attaches the saved image and starts the share text
            StringBuilder builder = CommonUtils.putUriExtra(AppConstants.savedImagePath, shareIntent, Intent.EXTRA_STREAM)
                    .append(activity.getResources().getString(R.string.app_name))
                    .append(" Create By : http://play.google.com/store/apps/details?id=");
            CommonUtils.appendAndPutExtra(builder, "com.garlelio.removebackgroundfromimage", shareIntent, Intent.EXTRA_TEXT);
            activity.startActivity(Intent.createChooser(shareIntent, "Share Image!"));
        } else {
            Toast.makeText(activity.getApplicationContext(), "FaceBook have not been installed", Toast.LENGTH_SHORT).show();
        }

    }
}
