/*
 * Runnable that opens this app's store page. It first starts a VIEW intent on the web details
 * address. If no activity can handle that, it starts a second VIEW intent on the market-scheme
 * address for the same package id.
 */
package app.handlers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

import app.util.CommonUtils;

public final class OpenPlayStoreRunnable implements Runnable {
    public final Activity activity;

    @Override
    public  final void run() {
        try {
            // The app's own package id is concatenated onto the details path to form the address.
            Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + "com.garlelio.removebackgroundfromimage"));
            activity.startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
            Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(CommonUtils.startBuilder("market://details?id=").append("com.garlelio.removebackgroundfromimage").toString()));
            activity.startActivity(marketIntent);
        }
    }

    public OpenPlayStoreRunnable(Activity activity) {
        this.activity = activity;
    }
}
