/*
 * Robolectric tests that open RemoveBackgroundActivity with a generated picture, choose a tool
 * through its button and feed touches to the EraserView. Results are read from workingBitmap
 * through at(), which takes fractions of the picture size, so the checks do not depend on the
 * picture's pixel size. Each test follows the same order: start, pick a tool, drag or tap, then
 * assert pixel colours and alpha values and the history fields currentIndex and historyActions.
 * The pinch helpers build two-finger MotionEvents by hand to drive zooming on the image container.
 */
package app.eraser;

import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.drag;
import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.open;
import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.pick;
import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.picture;
import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.waitFor;
import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.shape;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The erase tools, used on the erase screen as the app sets them up. */
@RunWith(RobolectricTestRunner.class)
public class EraserViewTest {

    /**
     * NEAR_WHITE differs from white by 35 in each channel, so only a larger threshold treats it as
     * background.
     */
    static final int RED = Color.RED, WHITE = Color.WHITE, NEAR_WHITE = Color.rgb(220, 220, 220);

    /**
     * Set by start for each test, together with the view the tests draw on.
     */
    RemoveBackgroundActivity activity;
    EraserView eraser;

    void start(Bitmap bitmap) throws Exception {
        activity = open(picture(bitmap), false);
        eraser = activity.eraserView;
    }

    /** The working pixel at a fraction of the picture's width and height. */
    int at(float fx, float fy) {
        // Fractions are truncated to pixel indices: 0.25 of a 400-px-wide picture is column 100.
        return eraser.workingBitmap.getPixel((int) (fx * eraser.workingBitmap.getWidth()), (int) (fy * eraser.workingBitmap.getHeight()));
    }

    /** Drags through points given as fractions of the picture. */
    void dragAt(float... fractions) {
        float[] points = new float[fractions.length];
        for (int i = 0; i < fractions.length; i++) {
            // Even indices are x and odd indices are y, so the fractions come in x, y pairs, each
            // scaled by the picture's width or height.
            points[i] = fractions[i] * (i % 2 == 0 ? eraser.workingBitmap.getWidth() : eraser.workingBitmap.getHeight());
        }
        drag(eraser, points);
    }

    @Test
    public void autoTapClearsTheTappedBackgroundAndKeepsTheShape() throws Exception {
        start(shape(WHITE, RED, 70, 70, 130, 130));
        pick(activity, activity.autoButton);
        // A single point makes the drag a tap.
        dragAt(0.2f, 0.8f);

        assertEquals(0, Color.alpha(at(0.2f, 0.8f)));
        // A background pixel far from the tap is cleared too, so the clearing is not limited to
        // the tapped spot.
        assertEquals(0, Color.alpha(at(0.9f, 0.1f)));
        assertEquals(RED, at(0.5f, 0.5f));
        // One action was made, and its history index is 0.
        assertEquals(0, eraser.currentIndex);
    }

    @Test
    public void aLargerThresholdFromTheSliderAlsoClearsANearColour() throws Exception {
        Bitmap bitmap = shape(WHITE, RED, 70, 70, 130, 130);
        // Repaints the top 30 rows in near-white so that they differ a little from the white
        // background.
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 200; x++) {
                bitmap.setPixel(x, y, NEAR_WHITE);
            }
        }
        start(bitmap);
        pick(activity, activity.autoButton);
        dragAt(0.2f, 0.8f);
        // The default threshold leaves the near-white band untouched.
        assertEquals(NEAR_WHITE, at(0.5f, 0.05f));

        activity.autoThresholdSeekbar.setProgress(40);
        // Moving the bar alone does nothing; the change is applied when tracking stops, and the
        // work runs asynchronously, so the test waits for taskRunning to clear.
        shadowOf(activity.autoThresholdSeekbar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.autoThresholdSeekbar);
        waitFor(() -> !eraser.taskRunning);

        assertEquals(0, Color.alpha(at(0.5f, 0.05f)));
        assertEquals(RED, at(0.5f, 0.5f));
        assertEquals("the threshold redoes the same entry", 1, eraser.historyActions.size());
    }

    @Test
    public void manualDragClearsTheStrokeOnly() throws Exception {
        // An empty rectangle gives an all-red picture, so any cleared pixel comes from the stroke.
        start(shape(RED, RED, 0, 0, 0, 0));
        pick(activity, activity.manualButton);
        dragAt(0.3f, 0.5f, 0.7f, 0.5f);

        assertEquals(0, Color.alpha(at(0.5f, 0.5f)));
        assertEquals(0, Color.alpha(at(0.3f, 0.5f)));
        assertEquals(RED, at(0.5f, 0.3f));
        assertEquals(RED, at(0.8f, 0.5f));
    }

    @Test
    public void squareAndRoundBrushesDifferAtTheStrokeCorner() throws Exception {
        start(shape(RED, RED, 0, 0, 0, 0));
        pick(activity, activity.manualButton);
        // A diagonal offset of 17 pixels in both axes past the end of each stroke, expressed as a
        // fraction of the width and reused for the height.
        float corner = 17f / eraser.workingBitmap.getWidth();
        dragAt(0.3f, 0.25f, 0.6f, 0.25f);
        // The click toggles the brush shape, so the second stroke is drawn round.
        activity.eraserShapeLayout.performClick();
        assertTrue(eraser.roundBrush);
        dragAt(0.3f, 0.75f, 0.6f, 0.75f);

        assertEquals("square corner", 0, Color.alpha(at(0.6f + corner, 0.25f + corner)));
        assertEquals("round corner", RED, at(0.6f + corner, 0.75f + corner));
        // Straight past the end, the round stroke still clears at 17 px, yet diagonally at about
        // 24 px (17 times the square root of 2) it does not; this is what separates the two brush
        // shapes.
        assertEquals(0, Color.alpha(at(0.6f + corner, 0.75f)));
    }

    @Test
    public void restoreBringsBackTheOriginalPixels() throws Exception {
        start(shape(WHITE, RED, 50, 50, 150, 150));
        pick(activity, activity.manualButton);
        dragAt(0.3f, 0.5f, 0.7f, 0.5f);
        assertEquals(0, Color.alpha(at(0.5f, 0.5f)));

        // Restore shows the original picture in restoreImageView, and a stroke over the cleared
        // area brings the red back.
        pick(activity, activity.restoreButton);
        assertEquals(View.VISIBLE, activity.restoreImageView.getVisibility());
        dragAt(0.3f, 0.5f, 0.7f, 0.5f);

        assertEquals(RED, at(0.5f, 0.5f));
        assertEquals(RED, at(0.35f, 0.5f));
        // Erase plus restore gives two history entries, so the index is 1.
        assertEquals(1, eraser.currentIndex);
    }

    @Test
    public void lassoClearsInsideOrOutsideTheLoop() throws Exception {
        start(shape(RED, RED, 0, 0, 0, 0));
        pick(activity, activity.lassoButton);
        // Four corners of a square from 0.1 to 0.4; the drag ends at the fourth corner.
        dragAt(0.1f, 0.1f, 0.4f, 0.1f, 0.4f, 0.4f, 0.1f, 0.4f);
        assertEquals("the closed loop shows the inside/outside buttons", View.VISIBLE, activity.lassoSeekbarLayout.getVisibility());
        assertEquals("nothing is cut before a button", RED, at(0.25f, 0.25f));
        activity.lassoInsideText.performClick();
        assertEquals(0, Color.alpha(at(0.25f, 0.25f)));
        assertEquals(RED, at(0.7f, 0.7f));

        // A second loop from 0.5 to 0.9; "outside" then clears everything beyond it, including
        // points that lay outside the first loop as well.
        dragAt(0.5f, 0.5f, 0.9f, 0.5f, 0.9f, 0.9f, 0.5f, 0.9f);
        activity.lassoOutsideText.performClick();
        assertEquals(RED, at(0.7f, 0.7f));
        assertEquals(0, Color.alpha(at(0.95f, 0.3f)));
        assertEquals(0, Color.alpha(at(0.3f, 0.95f)));
        // Only the two cuts add history entries, not the loops themselves, so the index is 1.
        assertEquals(1, eraser.currentIndex);
    }

    @Test
    public void pinchZoomScalesTheImageAndTheBrushKeepsItsScreenSize() throws Exception {
        start(shape(RED, RED, 0, 0, 0, 0));
        pick(activity, activity.zoomButton);
        ViewGroup image = activity.image;
        // In zoom mode the eraser does not take the touch, so it goes to the image container.
        assertFalse("zoom does not draw", eraser.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0)));
        // The finger spacing grows from 40 to 80, so the container scale doubles.
        pinch(image, 40, 80);
        assertEquals(2f, image.getScaleX(), 0.01f);

        activity.manualOffsetSeekbar.setProgress(150);
        pick(activity, activity.manualButton);
        // Switching back to manual copies the container's scale into the eraser.
        assertEquals(2f, eraser.imageScale, 0.01f);
        float px = 1f / eraser.workingBitmap.getHeight();
        dragAt(0.3f, 0.5f, 0.7f, 0.5f);
        // 5 px from the stroke line is within the 10-px brush width, and 15 px is outside it.
        assertEquals(0, Color.alpha(at(0.5f, 0.5f + 5 * px)));
        assertEquals("a 20 px brush is 10 px of a picture shown twice as large", RED, at(0.5f, 0.5f + 15 * px));
    }

    /** Two fingers on the image, from span0 apart to span1 apart. */
    static void pinch(View view, float span0, float span1) {
        // All events share one down time, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The pointer index is encoded in the action bits: pointer 1 goes down or up while pointer
        // 0 stays.
        view.dispatchTouchEvent(two(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), span0));
        view.dispatchTouchEvent(two(down, MotionEvent.ACTION_MOVE, span1));
        view.dispatchTouchEvent(two(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), span1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    static MotionEvent two(long down, int action, float span) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            // Finger 0 is at x = 100 and finger 1 at 100 + span on the same row, so the distance
            // between the fingers equals span.
            coords[i].x = 100 + (i == 0 ? 0 : span);
            coords[i].y = 100;
        }
        // Two pointers, with no meta state or buttons, a precision of 1 in x and y, and a device
        // id, edge flags, source and flags of 0.
        return MotionEvent.obtain(down, down, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theLoupeShowsTheSpotUnderTheFingerWhileDrawing() throws Exception {
        start(shape(Color.BLUE, RED, 0, 0, 100, 200));
        activity.manualOffsetSeekbar.setProgress(150);
        pick(activity, activity.manualButton);
        MagnifierView loupe = eraser.magnifierView;
        long down = SystemClock.uptimeMillis();
        // View coordinates: a quarter of the width and half of the height, so the finger is on the
        // left side of the view.
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0.25f * eraser.getWidth(), 0.5f * eraser.getHeight(), 0);
        eraser.dispatchTouchEvent(event);

        assertTrue(loupe.showMagnifier);
        assertFalse("a finger on the left puts the loupe on the right", loupe.magnifierOnLeft);
        Bitmap shot = Bitmap.createBitmap(loupe.getWidth(), loupe.getHeight(), Bitmap.Config.ARGB_8888);
        loupe.draw(new Canvas(shot));
        // Samples a pixel in the right-hand loupe area, at a height of halfSize.
        int centre = shot.getPixel(loupe.viewWidth - loupe.halfSize + loupe.halfSize / 2, loupe.halfSize);
        assertTrue("red under the finger", Color.red(centre) > 200 && Color.blue(centre) < 100);

        // The same event is sent again as ACTION_UP, which must hide the loupe.
        event.setAction(MotionEvent.ACTION_UP);
        eraser.dispatchTouchEvent(event);
        assertFalse(loupe.showMagnifier);
    }
}
