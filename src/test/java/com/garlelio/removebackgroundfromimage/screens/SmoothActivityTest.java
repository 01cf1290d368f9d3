/*
 * Robolectric tests of the smoothing screen. The screen is fed through the static
 * RemoveBackgroundActivity.imageUri and finalBitmap: a 100x100 photo of one colour, and a cut-out
 * whose only opaque pixels form the square from 20 to 79. AsyncTask work is captured in a list
 * instead of running, so each test chooses when it runs with runBackground, and main-thread work
 * is then released by idling the paused looper.
 */
package com.garlelio.removebackgroundfromimage.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;


import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;
import com.garlelio.removebackgroundfromimage.activityclass.SmoothActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Smooth screen: the slider softens the cut-out's edge; save writes it; "add background" hands it to the editor. */
@RunWith(RobolectricTestRunner.class)
public class SmoothActivityTest {
    /**
     * Fully opaque, so pixels inside the kept square have alpha 255 and can be compared whole.
     */
    private static final int PHOTO = Color.rgb(200, 40, 40);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Runnables handed to the overridden AsyncTask executor, kept until runBackground runs them in
     * order.
     */
    private final List<Runnable> background = new ArrayList<>();
    private SmoothActivity activity;

    @Before
    public void openWithCutOut() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // The photo the user picked, and the erase screen's cut-out of it: a 60x60 square kept, the rest erased.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RemoveBackgroundActivity.imageUri = Uri.fromFile(file);
        Bitmap cutOut = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int y = 20; y < 80; y++) {
            for (int x = 20; x < 80; x++) {
                cutOut.setPixel(x, y, PHOTO);
            }
        }
        // A static hand-over that every setup replaces, so one test's bitmap never reaches the
        // next.
        RemoveBackgroundActivity.finalBitmap = cutOut;
        activity = Robolectric.buildActivity(SmoothActivity.class).setup().get();
        // The load task measures the preview area on the next layout pass, then shows the result.
        runBackground();
        activity.layout.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restoreExecutor() {
        // Puts the default executor back, so AsyncTasks outside this class run normally.
        ShadowPausedAsyncTask.reset();
    }

    private void runBackground() {
        // The list is checked again on every turn, so tasks queued by a running task also run.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
    }

    /**
     * The chosen button's work goes through the task queue and then the main looper, so both are
     * drained before the caller checks results.
     */
    private void chooseInSaveDialog(int buttonId) {
        activity.findViewById(R.id.save).performClick();
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        runBackground();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sliderSoftensTheEdgeAndKeepsTheInside() {
        // At progress 0 the screen shows the very cut-out object it was given.
        assertSame(RemoveBackgroundActivity.finalBitmap, activity.resultBitmap);
        SeekBar seekBar = activity.findViewById(R.id.smoothSeekBar);
        seekBar.setProgress(5);
        Bitmap result = activity.resultBitmap;
        // At progress 5, (50,50) lies 30 px inside the square and keeps the photo colour. (2,50)
        // lies 18 px outside and stays clear. Some pixel between x 10 and 34, across the edge at x
        // 20, must be partly clear.
        assertEquals(PHOTO, result.getPixel(50, 50));
        assertEquals(0, Color.alpha(result.getPixel(2, 50)));
        boolean partial = false;
        for (int x = 10; x < 35; x++) {
            int alpha = Color.alpha(result.getPixel(x, 50));
            partial |= alpha > 0 && alpha < 255;
        }
        assertTrue("the outline is soft", partial);

        seekBar.setProgress(0);
        // Going back to 0 restores the original object rather than a smoothed one.
        assertSame(RemoveBackgroundActivity.finalBitmap, activity.resultBitmap);
    }

    @Test
    public void saveWritesTheShownResult() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((SeekBar) activity.findViewById(R.id.smoothSeekBar)).setProgress(5);
        chooseInSaveDialog(R.id.save_png);
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                app.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap shown = activity.resultBitmap;
        // Every third pixel is sampled. Alpha must match everywhere, but colour is compared only
        // where a pixel is fully opaque, because partly clear pixels can change by rounding when
        // premultiplied and written as PNG.
        for (int y = 0; y < 100; y += 3) {
            for (int x = 0; x < 100; x += 3) {
                int expected = shown.getPixel(x, y);
                int actual = written.getPixel(x, y);
                assertEquals(Color.alpha(expected), Color.alpha(actual));
                if (Color.alpha(expected) == 255) {
                    assertEquals(expected, actual);
                }
            }
        }
    }

    @Test
    public void addBackgroundOpensEditorWithTheCutOut() {
        chooseInSaveDialog(R.id.save_addBG);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives the cut-out in this static field. (50,50) lies inside the kept
        // square and (5,5) outside it.
        Bitmap sticker = PhotoEditorActivity.stickerBitmap;
        assertNotNull(sticker);
        assertEquals(PHOTO, sticker.getPixel(50, 50));
        assertEquals(0, Color.alpha(sticker.getPixel(5, 5)));
    }

    @Test
    public void bannerShowsOnceOnline() {
        View banner = activity.findViewById(R.id.admob_banner_layout);
        // Hidden until a connectivity broadcast has been delivered, which needs the idle() after
        // it is sent.
        assertEquals(View.GONE, banner.getVisibility());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void backAsksThenYesReturnsToStartScreen() {
        activity.findViewById(R.id.back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No only closes the dialog and the screen stays, so Back must be pressed again to reach
        // Yes.
        dialog.findViewById(R.id.back_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.back_yes).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
