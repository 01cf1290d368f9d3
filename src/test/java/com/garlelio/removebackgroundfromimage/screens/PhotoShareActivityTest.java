/*
 * Robolectric tests of the share screen. Before each test, openWithSavedPicture builds a fresh
 * screen over a 60x40 blue PNG whose path is put in the static AppConstants.savedImagePath.
 * Buttons are pressed with performClick. Delayed actions run only when the paused main looper's
 * clock is moved on, so each idleFor must cover the delay of the click before it. Started intents
 * are then read from the activity's shadow.
 */
package com.garlelio.removebackgroundfromimage.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;


import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.constants.AppConstants;

/** Share screen: previews the saved picture and sends it to the asked app. */
@RunWith(RobolectricTestRunner.class)
public class PhotoShareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PhotoShareActivity activity;

    @Before
    public void openWithSavedPicture() throws Exception {
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File file = new File(app.getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the activity is built, so whatever the screen reads while starting already
        // points at this file.
        AppConstants.savedImagePath = file.getAbsolutePath();
        activity = Robolectric.buildActivity(PhotoShareActivity.class).setup().get();
        // A connectivity receiver the screen registered runs only when the paused main looper is
        // idled on the next line.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewsTheSavedFile() {
        ImageView preview = activity.findViewById(R.id.imageview);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // The preview may be scaled, so only its shape is checked: 60/40 = 1.5, and a shown ratio
        // from 1.45 to 1.55 passes.
        assertEquals(60f / 40f, (float) shown.getWidth() / shown.getHeight(), 0.05f);
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void shareSendsTheFileToAnInstalledAppOrSaysItIsMissing() {
        // Only this package is installed, so the Twitter click below takes the missing-app path.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(app.getPackageManager()).installPackage(instagram);

        activity.findViewById(R.id.instagram).performClick();
        // Moving the clock 1200 ms lets the click's delayed work run. The started intent wraps the
        // ACTION_SEND in EXTRA_INTENT, as a chooser does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(AppConstants.savedImagePath, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        activity.findViewById(R.id.twitter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // With the app missing, nothing is started, and the exact toast text is the only sign of
        // the failure.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Twitter have not been installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStorePageAfterTheDelay() {
        activity.findViewById(R.id.rate).performClick();
        // Nothing starts at the click itself; the store intent appears only after the clock moves
        // 1000 ms.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link names this app's package in its id query parameter.
        assertEquals("com.garlelio.removebackgroundfromimage", store.getData().getQueryParameter("id"));
    }

    @Test
    public void backReturnsToStartScreen() {
        activity.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
