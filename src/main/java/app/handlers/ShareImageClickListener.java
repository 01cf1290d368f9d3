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
        if (this.activity.adLoaded) {

            PhotoShareActivity photoShareActivity = this.activity;
            // No target package is set, so any app that accepts image sends can be picked in the
            // chooser.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // attaches the saved image and starts the share text
            StringBuilder builder = CommonUtils.putUriExtra(AppConstants.savedImagePath, shareIntent, Intent.EXTRA_STREAM)
                    .append(photoShareActivity.getResources().getString(R.string.app_name))
                    .append(" Create By : http://play.google.com/store/apps/details?id=");
            CommonUtils.appendAndPutExtra(builder, "com.garlelio.removebackgroundfromimage", shareIntent, Intent.EXTRA_TEXT);
            photoShareActivity.startActivity(Intent.createChooser(shareIntent, "Share Image!"));
        } else {
            Toast.makeText(this.activity, R.string.toast_internet_connection_required, Toast.LENGTH_SHORT).show();
        }
    }

    public ShareImageClickListener(PhotoShareActivity activity) {
        this.activity = activity;
    }
}
