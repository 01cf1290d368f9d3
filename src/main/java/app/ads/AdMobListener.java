package app.ads;

import android.content.Context;

import app.imageutils.UiUtils;

import c.d.b.b.a.c_2;
import c.d.b.b.a.l;

import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;

/**
 * Reads UiUtils.theme and UiUtils.progressDialog, so both must be set before the load this
 * listener watches.
 */
public final class AdMobListener extends c_2 {
    public final Context context;

    // Constructor
    public AdMobListener(Context context) {
        this.context = context;
    }


    @Override
    public void o() {
        // Handle the event when the current ad has been dismissed (i.e. closed)
        if (context instanceof MainActivity) {
            ((MainActivity) context).openImagePicker();
        }
    }

    /**
     * On failure the picker still opens for a MainActivity, and the dialog is dismissed as after a
     * closed ad.
     */
    @Override
    public void v(l adError) {
        // Handle the event when ad fails to load
        if (context instanceof MainActivity) {
            ((MainActivity) context).openImagePicker();
        }
        UiUtils.progressDialog.dismiss();
    }

    @Override
    public void B() {
        // Handle the event when the ad has finished loading: show it
        UiUtils.theme.e();
        UiUtils.progressDialog.dismiss();
    }
}
