package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

import app.constants.AppConstants;
import app.util.CommonUtils;

public final class ShareImageClickListener implements View.OnClickListener {
    public final PhotoShareActivity activity;

    @Override
    public  final void onClick(View v) {
        // Sharing is offered only while adLoaded is set; otherwise only a toast asking for an
        // internet connection appears.
        if (this.activity.adLoaded) {

            PhotoShareActivity photoshareActivity = this.activity;
            Intent intentshare = new Intent(Intent.ACTION_SEND);
            // The wildcard image type lets every app that accepts images appear in the chooser.
            intentshare.setType("image/*");
            // attaches the saved image and starts the share text
            StringBuilder builder = CommonUtils.putUriExtra(AppConstants.savedImagePath, intentshare, Intent.EXTRA_STREAM)
                    .append(photoshareActivity.getResources().getString(R.string.app_name))
                    .append(" Create By : http://play.google.com/store/apps/details?id=");
            // The package id completes the store link in the share text.
            CommonUtils.appendAndPutExtra(builder, "com.garlelio.removebackgroundfromimage", intentshare, Intent.EXTRA_TEXT);
            photoshareActivity.startActivity(Intent.createChooser(intentshare, "Share Image!"));
        } else {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, R.string.toast_internet_connection_required, 0).show();
        }
    }

    public ShareImageClickListener(PhotoShareActivity activity) {
        this.activity = activity;
    }
}
