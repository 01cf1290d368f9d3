/*
 * Builds test pictures, opens the background-removal screen on them under Robolectric and feeds it
 * touches and clicks. A test makes a bitmap with shape, saves it with picture, passes the Uri to
 * open, then picks tools and drags across the eraser view. Every step that starts work ends by
 * pumping the paused main looper, either waitFor until a condition holds or settle for a fixed
 * stretch, so callbacks and results from background threads are delivered before the test asserts.
 * open writes the activity's static imageUri, so one screen is set up at a time.
 */
package com.garlelio.removebackgroundfromimage.activityclass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.constants.AppConstants;
import app.eraser.EraserView;

/** Opens the erase screen as the start screen does, and drives its touches. */
public final class EraseScreen {

    /** Writes the picture as a PNG in the app's cache folder and returns its Uri. */
    public static Uri picture(Bitmap bitmap) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // System.nanoTime in the name gives each call its own file, so a test that opens the
        // screen twice never overwrites the first picture.
        File file = new File(context.getCacheDir(), "picture" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the decoded pixels match the
            // bitmap exactly, which the colour checks rely on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** A picture of one colour with a rectangle of another at (left, top, right, bottom). */
    public static Bitmap shape(int background, int color, int left, int top, int right, int bottom) {
        // The size is fixed at 200x200, so the rectangle's edges must lie in 0..200 or setPixel
        // throws. Right and bottom are exclusive: (50, 50, 150, 150) paints 100x100 pixels with
        // the centre (100, 100) inside, while equal edges such as (0, 0, 0, 0) paint nothing and
        // leave a plain picture.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(background);
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                bitmap.setPixel(x, y, color);
            }
        }
        return bitmap;
    }

    /** Starts the screen with the tutorial flag stored as given and waits for the picture. */
    public static RemoveBackgroundActivity open(Uri uri, Boolean tutorial) {
        Context context = RuntimeEnvironment.getApplication();
        // null keeps whatever flag is already stored; commit writes synchronously, so the activity
        // sees the value as it starts.
        if (tutorial != null) {
            context.getSharedPreferences(AppConstants.PREFS_NAME, 0).edit().putBoolean("needForTutorial", tutorial).commit();
        }
        // The screen reads its picture from this static field, so it must be set before the
        // activity is built.
        RemoveBackgroundActivity.imageUri = uri;
        RemoveBackgroundActivity activity = Robolectric.buildActivity(RemoveBackgroundActivity.class).setup().get();
        // A width above zero means layout has run; scale divides by it, so drag would compute
        // wrong points before this.
        waitFor(() -> activity.eraserView != null && activity.eraserView.getWidth() > 0);
        return activity;
    }

    /**
     * Fails with "timed out" after 20 seconds of real time. Each pass advances the main looper's
     * clock by 100 ms, running what is due, then sleeps 5 ms so worker threads can progress. A
     * condition already true returns without idling.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Idles until the background tasks posted by a click or touch have reported back. */
    public static void settle() {
        // Unlike waitFor there is no condition: the loop always runs for 300 ms of real time,
        // roughly fifteen passes of 100 ms of looper time each.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** View pixels per bitmap pixel of the eraser's picture. */
    static float scale(EraserView view) {
        // Example: a view 400 pixels wide over a 200-pixel bitmap gives 2.0.
        return (float) view.getWidth() / view.workingBitmap.getWidth();
    }

    /**
     * Drags one finger through the given bitmap points (x0, y0, x1, y1, ...) on the view, holding
     * the finger below each point by the eraser's offset, as a user does.
     */
    public static void drag(EraserView view, float... points) {
        // At least one point (two values) is needed and the count must be even, or the indexing
        // below throws.
        float s = scale(view);
        // All events share this down time, so the view sees them as one gesture.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Example with s = 2: the point (10, 10) becomes (20, 20 + getOffset() / imageScale).
            touch(view, down, action, points[i] * s, points[i + 1] * s + view.getOffset() / view.imageScale);
        }
        // UP repeats the last point, so a single point gives DOWN then UP, a tap.
        touch(view, down, MotionEvent.ACTION_UP, points[points.length - 2] * s,
                points[points.length - 1] * s + view.getOffset() / view.imageScale);
        waitFor(() -> !view.taskRunning);
        settle();
    }

    static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Opens the tool panel and clicks a tool, as the user picks it. */
    public static void pick(RemoveBackgroundActivity activity, View tool) {
        // The tool must be enabled or the assertion fails before the click, as it does for tools
        // the tutorial has locked.
        activity.upArrow.performClick();
        assertTrue(tool.isEnabled());
        tool.performClick();
        settle();
    }
}
