/*
 * Checks that saving writes a PNG of the sticker over the background, without the sticker's
 * control icons, into the app's DCIM folder and opens the share screen; that a write that fails
 * shows an error and keeps the editor; and that the back dialog stays on No and leaves on Yes. The
 * save test runs AsyncTask work on a real thread through onWorker and adds a probe view that
 * records every thread drawing it. Icon colours are compared as sets, taken from the on-screen
 * drawing and from the saved file.
 */
package com.garlelio.removebackgroundfromimage.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ImageView;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.constants.AppConstants;

/** The editor's save and leave. */
@RunWith(RobolectricTestRunner.class)
public class EditorSaveAndLeaveTest extends EditorTestBase {
    /**
     * The sticker's four control icons, whose centre colours must appear on screen and never in
     * the saved file.
     */
    private static final int[] ICONS = {R.mipmap.icon_delete, R.mipmap.icon_resize, R.mipmap.icon_flip, R.mipmap.icon_opacity};

    @Test
    public void savingWritesTheStickerOverTheBackgroundWithoutIconsAndOpensTheShareScreen() throws Exception {
        // Mounted storage lets the save reach the public DCIM directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        View picture = activity.imageDownloadLayout;
        // Draws the layout as it looks now, icons included.
        Bitmap onScreen = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(onScreen));
        Set<Integer> iconColours = new HashSet<>();
        for (int icon : ICONS) {
            iconColours.add(colourAtCentreOf(icon));
        }
        assertTrue("the screen shows the sticker's icons", colours(onScreen).containsAll(iconColours));

        // The save's background part runs on a worker thread, as on a device.
        ShadowPausedAsyncTask.overrideExecutor(EditorSaveAndLeaveTest::onWorker);
        // A concurrent set, because the probe could be drawn from any thread.
        Set<Thread> drawnOn = ConcurrentHashMap.newKeySet();
        View probe = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        };
        probe.setWillNotDraw(false);
        // 4x4 is enough for the probe to be laid out and drawn with the layout.
        activity.imageDownloadLayout.addView(probe, new RelativeLayout.LayoutParams(4, 4));
        idle();
        click(R.id.download);
        // One second of looper time runs the posted steps of the save; the worker part finishes
        // inside its execute call, since onWorker joins it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the picture is drawn on the UI thread only", Collections.singleton(Thread.currentThread()), drawnOn);

        File saved = new File(AppConstants.savedImagePath);
        // The file goes into a folder named after the app under DCIM.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                activity.getString(R.string.app_name)), saved.getParentFile());
        Bitmap png;
        try (FileInputStream in = new FileInputStream(saved)) {
            png = BitmapFactory.decodeStream(in);
        }
        assertEquals("the sticker", CUT_OUT, centre(png));
        assertEquals("the background", colourOf(R.drawable.background01), corner(png));
        Set<Integer> savedColours = colours(png);
        // Any icon colour in the file would mean the icons were drawn into it.
        for (int colour : iconColours) {
            assertFalse("no sticker icon in the picture", savedColours.contains(colour));
        }

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The share screen is built from the same intent, so its preview can be compared with the
        // file's corner.
        PhotoShareActivity shareScreen = Robolectric.buildActivity(PhotoShareActivity.class, share).setup().get();
        idle();
        Integer previewed = shown((ImageView) shareScreen.findViewById(R.id.imageview));
        assertEquals("the share screen previews the saved file", (Integer) corner(png), previewed);
    }

    @Test
    public void aSaveThatCannotWriteItsFileSaysSoAndStaysInTheEditor() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // DCIM must exist so that createNewFile can place the blocking file.
        dcim.mkdirs();
        // A plain file where the app's folder belongs: no picture can be created in it.
        assertTrue(new File(dcim, activity.getString(R.string.app_name)).createNewFile());

        click(R.id.download);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(activity.getString(R.string.save_error), ShadowToast.getTextOfLatestToast());
        // No share screen is started, and the icons are shown again after the failure.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertTrue("the sticker controls are back", PhotoEditorActivity.stickerView.showIcons);
    }

    @Test
    public void backDialogNoStaysAndYesLeavesForTheStartScreen() {
        start();
        click(R.id.back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.back_no).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(R.id.back);
        ShadowDialog.getLatestDialog().findViewById(R.id.back_yes).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs each task on a new thread and joins it, so AsyncTask work leaves the main thread yet
     * finishes before execute returns; an interrupt fails the test.
     */
    private static void onWorker(Runnable task) {
        Thread worker = new Thread(task);
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private int colourAtCentreOf(int drawable) {
        return centre(BitmapFactory.decodeResource(activity.getResources(), drawable));
    }

    /**
     * Collects every pixel's colour in one full pass, so the checks can ask whether a colour
     * appears anywhere.
     */
    private static Set<Integer> colours(Bitmap bitmap) {
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        return colours;
    }
}
