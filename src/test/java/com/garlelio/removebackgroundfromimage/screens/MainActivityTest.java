/*
 * Drives the start screen in Robolectric. Each test builds a fresh MainActivity and idles the main
 * looper, then clicks buttons and inspects started intents, permission requests, toasts and
 * dialogs through the shadows. Network state changes by setting shadow NetworkInfo and sending a
 * connectivity broadcast. Static fields on other classes (the picked image URI, the interstitial,
 * the tutorial flag) carry results across screens, so the tests reset the ones they read.
 */
package com.garlelio.removebackgroundfromimage.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;


import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;
import com.garlelio.removebackgroundfromimage.activityclass.MyArtActivity;
import com.garlelio.removebackgroundfromimage.activityclass.EraseScreen;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.constants.AppConstants;
import app.imageutils.UiUtils;

/** Start screen: pick a picture (through the ad gate), My Art behind the storage permission, the tutorial offer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        // setup() runs creation through resume. Idling then delivers posted work, such as the
        // tutorial offer dialog.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void connectivityChanged(boolean online) {
        // Going offline marks both mobile and Wi-Fi as disconnected. Going online changes nothing
        // in the shadow and only broadcasts, so it relies on the default network state.
        if (!online) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
                shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        type, 0, false, NetworkInfo.State.DISCONNECTED));
            }
        }
        // The broadcast makes anything registered for connectivity changes re-read the state.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedPictureReachesEraseScreenOnlineAndOffline() throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(file);
        // The same flow runs twice, and the statics are cleared each time so the second pass
        // cannot see the first pass's ad or URI.
        for (boolean online : new boolean[]{true, false}) {
            RemoveBackgroundActivity.imageUri = null;
            UiUtils.facebookInterstitialAd = null;
            MainActivity activity = start();
            connectivityChanged(online);
            activity.findViewById(R.id.remove_background).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Online the interstitial (stand-in: loads and closes at once) comes first; offline none.
            assertEquals(online, UiUtils.facebookInterstitialAd != null);
            // The pick is started for a result. Returning RESULT_OK with the file's URI must store
            // it in the static imageUri, start the erase screen and finish the start screen.
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals("image/*", pick.intent.getType());
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
            assertEquals(uri, RemoveBackgroundActivity.imageUri);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RemoveBackgroundActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void myArtOpensOnlyWithStoragePermission() {
        // With both permissions granted, My Art starts directly.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity granted = start();
        granted.findViewById(R.id.my_art).performClick();
        assertEquals(MyArtActivity.class.getName(),
                shadowOf(granted).getNextStartedActivity().getComponent().getClassName());

        // With storage denied, the click only requests the permission. Answering every requested
        // permission with DENIED must show the denied toast.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity denied = start();
        denied.findViewById(R.id.my_art).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        assertNotNull(request);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertEquals(app.getString(R.string.toast_permissions_denied), ShadowToast.getTextOfLatestToast());
        // Drains every started intent. The permission request's intent has no component, while any
        // activity start would have one.
        for (Intent started; (started = shadowOf(denied).getNextStartedActivity()) != null; ) {
            assertNull("only the permission request", started.getComponent());
        }
        assertFalse(denied.isFinishing());
    }

    @Test
    public void tutorialOfferStartsTheTutorialOnTheEraseScreen() {
        MainActivity activity = start();
        // The tutorial offer is already showing after start, without any click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tutorial_start).performClick();
        assertEquals(RemoveBackgroundActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Starting from the offer sets the static needForTutorial flag and closes the offer.
        assertTrue(AppConstants.needForTutorial);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void decliningTheTutorialOpensThePickedPictureAndIsNotOfferedAgain() throws Exception {
        MainActivity activity = start();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertFalse("only its buttons close it", shadowOf(offer).isCancelable());
        offer.findViewById(R.id.tutorial_later).performClick();
        assertFalse(offer.isShowing());
        connectivityChanged(false);
        activity.findViewById(R.id.remove_background).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picked picture must be shown with red at (100,100) and green at (10,10), which tells
        // it apart from any built-in image.
        Uri picked = EraseScreen.picture(EraseScreen.shape(Color.GREEN, Color.RED, 50, 50, 150, 150));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The erase screen is built from the exact intent the start screen sent, then polled until
        // its eraser view is laid out.
        RemoveBackgroundActivity erase = Robolectric.buildActivity(RemoveBackgroundActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EraseScreen.waitFor(() -> erase.eraserView != null && erase.eraserView.getWidth() > 0);
        Bitmap shown = erase.eraserView.workingBitmap;
        assertEquals("the picked picture, not demo_image", Color.RED, shown.getPixel(100, 100));
        assertEquals(Color.GREEN, shown.getPixel(10, 10));
        // After declining, the tutorial arrow stays hidden and the auto button is enabled.
        assertEquals(View.GONE, erase.tutorialUpArrow.getVisibility());
        assertTrue(erase.autoButton.isEnabled());

        // Recorded dialogs are cleared, so a new start that records none shows the declined offer
        // is remembered beyond the activity.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
