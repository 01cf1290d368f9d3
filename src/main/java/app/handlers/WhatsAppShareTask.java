/*
 * Builds a SEND intent for the saved image aimed at the package com.whatsapp and launches it
 * through a chooser. If the installed flag passed to the constructor is false, it shows a toast
 * instead. The image path comes from the static AppConstants.savedImagePath, so that path must
 * point at the saved file before run is called.
 */
package app.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.constants.AppConstants;
import app.util.CommonUtils;
import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

import java.util.Objects;

// Shares the saved image through WhatsApp.
public final class WhatsAppShareTask implements Runnable {
    public final PhotoShareActivity activity;
    public final boolean installed;

    public WhatsAppShareTask(PhotoShareActivity activity, boolean installed) {
        this.activity = activity;
        this.installed = installed;
    }

    @Override
    public final void run() {
        PhotoShareActivity activity = this.activity;
        boolean installed = this.installed;
        Objects.requireNonNull(activity);

        if (installed) {
            Intent shareIntent = CommonUtils.createIntent("android.intent.action.SEND", "image/*", "com.whatsapp");
            // putUriExtra stores the saved file under EXTRA_STREAM and returns a StringBuilder.
            // The caption is then built on that builder, so the helper's starting text comes
            // first.
            StringBuilder sb = CommonUtils.putUriExtra(AppConstants.savedImagePath, shareIntent, "android.intent.extra.STREAM");
            sb.append(activity.getResources().getString(R.string.app_name));
            // The caption ends with the app name, a fixed label and a store-page address built
            // from the app's package id, and goes under EXTRA_TEXT.
            CommonUtils.appendAndPutExtra(sb.append(" Create By : http://play.google.com/store/apps/details?id="), "com.garlelio.removebackgroundfromimage", shareIntent, "android.intent.extra.TEXT");
            // Wrapping the intent in createChooser makes the system show a picker titled Share
            // Image! instead of sending the intent straight to a default handler.
            activity.startActivity(Intent.createChooser(shareIntent, "Share Image!"));

        } else {
            Toast.makeText(activity.getApplicationContext(), "WhatsApp have not been installed", Toast.LENGTH_SHORT).show();
        }

    }
}
