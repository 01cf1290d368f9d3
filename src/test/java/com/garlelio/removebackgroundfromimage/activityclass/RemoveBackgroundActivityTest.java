/*
 * Checks the background-removal screen end to end through the EraseScreen helpers: the picture
 * loads, each tool selects its panel and eraser mode, an auto tap plus Done passes a cut-out to
 * the smooth screen, undo and redo restore pixels and counters, back asks first, and the first-run
 * tutorial walks through every tool and then stores that it has run. Assertions read static state
 * the activity sets (EraserView.mode, finalBitmap, backgroundPattern) as well as the stored
 * needForTutorial flag, which open sets for every test except the tutorial one.
 */
package com.garlelio.removebackgroundfromimage.activityclass;

import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.drag;
import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.open;
import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.pick;
import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.picture;
import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.settle;
import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.shape;
import static com.garlelio.removebackgroundfromimage.activityclass.EraseScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlelio.removebackgroundfromimage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.constants.AppConstants;
import app.eraser.EraserView;

@RunWith(RobolectricTestRunner.class)
public class RemoveBackgroundActivityTest {

    static final int RED = Color.RED, WHITE = Color.WHITE;

    /**
     * Reads the middle pixel of the working bitmap, at half its width and height, whatever size
     * that bitmap has.
     */
    int centre(EraserView eraser) {
        return eraser.workingBitmap.getPixel(eraser.workingBitmap.getWidth() / 2, eraser.workingBitmap.getHeight() / 2);
    }

    /**
     * With the tutorial off, the screen starts with the red square in the middle of white, no
     * tutorial arrow and Done enabled.
     */
    @Test
    public void opensWithThePictureAndEachToolShowsItsPanel() throws Exception {
        RemoveBackgroundActivity activity = open(picture(shape(WHITE, RED, 50, 50, 150, 150)), false);
        EraserView eraser = activity.eraserView;
        assertEquals(RED, centre(eraser));
        // (10, 10) lies outside the 50..150 square, so it keeps the white background.
        assertEquals(WHITE, eraser.workingBitmap.getPixel(10, 10));
        assertNotNull(((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap());
        assertEquals(View.GONE, activity.tutorialUpArrow.getVisibility());
        assertTrue(activity.doneButton.isEnabled());

        // upArrow shows the tool panel and the down arrow hides it; pick opens it through the same
        // arrow.
        activity.upArrow.performClick();
        assertEquals(View.VISIBLE, activity.downLayout.getVisibility());
        activity.findViewById(R.id.down_arrow).performClick();
        assertEquals(View.GONE, activity.downLayout.getVisibility());

        int amaranth = activity.getResources().getColor(R.color.amaranth_color);
        // The four arrays are matched by index. Manual and restore share one seek bar panel; the
        // expected modes are 2 auto, 1 manual, 4 restore and 3 lasso, and zoom below sets 0.
        View[] tools = {activity.autoButton, activity.manualButton, activity.restoreButton, activity.lassoButton};
        LinearLayout[] panels = {activity.autoSeekbarLayout, activity.manualSeekbarLayout, activity.manualSeekbarLayout, activity.lassoSeekbarLayout};
        TextView[] labels = {activity.autoTextView, activity.manualTextView, activity.restoreTextView, activity.lassoTextView};
        int[] modes = {2, 1, 4, 3};
        for (int i = 0; i < tools.length; i++) {
            pick(activity, tools[i]);
            // Picking a tool closes the tool panel again, and its label takes the highlight
            // colour.
            assertEquals(View.GONE, activity.downLayout.getVisibility());
            assertEquals(View.VISIBLE, panels[i].getVisibility());
            assertEquals(modes[i], EraserView.mode);
            assertEquals(amaranth, labels[i].getCurrentTextColor());
        }
        assertEquals(View.GONE, activity.restoreImageView.getVisibility());
        // Zoom shows no panel of its own; picking it hides the lasso panel left open by the last
        // loop pass.
        pick(activity, activity.zoomButton);
        assertEquals(View.GONE, activity.lassoSeekbarLayout.getVisibility());
        assertEquals(amaranth, activity.zoomTextView.getCurrentTextColor());
        assertEquals(0, EraserView.mode);

        // The old bitmap is kept so its corner pixel can be compared once bgImage changes the
        // pattern.
        Bitmap before = ((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap();
        activity.bgImage.performClick();
        assertEquals(2, RemoveBackgroundActivity.backgroundPattern);
        assertNotEquals(before.getPixel(0, 0), ((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void anAutoTapThenDoneHandsTheCutOutToTheSmoothScreen() throws Exception {
        // The tap at (10, 10) lands on the white part, which the auto tool is expected to clear.
        RemoveBackgroundActivity activity = open(picture(shape(WHITE, RED, 50, 50, 150, 150)), false);
        pick(activity, activity.autoButton);
        drag(activity.eraserView, 10, 10);
        activity.doneButton.performClick();
        // Done works in the background, so the test waits until the activity finishes.
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmoothActivity.class.getName(), next.getComponent().getClassName());
        Bitmap result = RemoveBackgroundActivity.finalBitmap;
        // The result must have the static crop size, be fully transparent at (3, 3) and keep the
        // red middle.
        assertEquals(RemoveBackgroundActivity.cropWidth, result.getWidth());
        assertEquals(RemoveBackgroundActivity.cropHeight, result.getHeight());
        assertEquals(0, Color.alpha(result.getPixel(3, 3)));
        assertEquals(RED, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void undoAndRedoButtonsRevertAndReapplyAnErase() throws Exception {
        // Equal edges give a plain red picture, so any erased pixel shows as alpha 0.
        RemoveBackgroundActivity activity = open(picture(shape(RED, RED, 0, 0, 0, 0)), false);
        EraserView eraser = activity.eraserView;
        assertEquals("0", activity.undoText.getText().toString());
        pick(activity, activity.manualButton);
        int w = eraser.workingBitmap.getWidth(), h = eraser.workingBitmap.getHeight();
        // A horizontal stroke from 30% to 70% of the width at half the height passes over the
        // centre pixel.
        drag(eraser, w * 0.3f, h * 0.5f, w * 0.7f, h * 0.5f);
        assertEquals(0, Color.alpha(centre(eraser)));
        assertEquals("1", activity.undoText.getText().toString());

        // Undo moves the one step to the redo count, leaving 0 to undo, so the undo icon is
        // disabled; redo below does the reverse.
        activity.findViewById(R.id.undo).performClick();
        settle();
        assertEquals(RED, centre(activity.eraserView));
        assertEquals("0", activity.undoText.getText().toString());
        assertEquals("1", activity.redoText.getText().toString());
        assertFalse(activity.undoImage.isEnabled());

        activity.findViewById(R.id.redo).performClick();
        settle();
        assertEquals(0, Color.alpha(centre(activity.eraserView)));
        assertEquals("1", activity.undoText.getText().toString());
        assertEquals("0", activity.redoText.getText().toString());
        assertFalse(activity.redoImage.isEnabled());
    }

    @Test
    public void backAsksBeforeLeavingForTheStartScreen() throws Exception {
        RemoveBackgroundActivity activity = open(picture(shape(RED, RED, 0, 0, 0, 0)), false);
        // The first dialog is answered No, then back is pressed again and Yes leaves for
        // MainActivity.
        activity.backButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.back_no).performClick();
        assertFalse(dialog.isShowing());
        activity.backButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.back_yes).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTutorialRunsToItsDoneButtonAndTheNextStartHasNone() throws Exception {
        // Clearing the preferences removes needForTutorial, and the test expects a missing flag to
        // start the tutorial; open(null, null) keeps it missing and sets imageUri to null.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.PREFS_NAME, 0).edit().clear().commit();
        RemoveBackgroundActivity activity = open(null, null);
        EraserView eraser = activity.eraserView;
        assertEquals(View.VISIBLE, activity.tutorialUpArrow.getVisibility());
        // While the tutorial waits at its first step, tools and Done are locked.
        assertFalse(activity.autoButton.isEnabled());
        assertFalse(activity.doneButton.isEnabled());
        // Back during the tutorial shows a dialog; skip_continue is clicked to carry on with the
        // tutorial.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.skip_continue).performClick();

        int w = eraser.workingBitmap.getWidth(), h = eraser.workingBitmap.getHeight();
        pick(activity, activity.autoButton);
        assertEquals(activity.getString(R.string.tap_color), activity.tutorialDescText.getText().toString());
        // 5% of each side is the same point as (w / 20, h / 20) checked below, so the tap erased
        // its own spot.
        drag(eraser, w * 0.05f, h * 0.05f);
        assertEquals(0, Color.alpha(eraser.workingBitmap.getPixel(w / 20, h / 20)));
        // After its step the auto tool is locked again.
        assertFalse(activity.autoButton.isEnabled());

        tool(activity, activity.manualButton, activity.tutorialManual);
        drag(eraser, w * 0.3f, h * 0.5f, w * 0.7f, h * 0.5f);
        tool(activity, activity.restoreButton, activity.tutorialRestore);
        drag(eraser, w * 0.3f, h * 0.5f, w * 0.7f, h * 0.5f);
        tool(activity, activity.lassoButton, activity.tutorialLasso);
        // Corners at 10% and 90% make a closed rectangle over most of the picture; the lasso
        // layout then offers a choice, and the outside option is clicked.
        drag(eraser, w * 0.1f, h * 0.1f, w * 0.9f, h * 0.1f, w * 0.9f, h * 0.9f, w * 0.1f, h * 0.9f);
        assertEquals(View.VISIBLE, activity.tutorialLassoLayout.getVisibility());
        activity.lassoOutsideText.performClick();
        settle();
        tool(activity, activity.zoomButton, activity.tutorialZoom);

        // A short touch on the zoom image, down at (50, 50) and up at (60, 60) with down time 0,
        // leads to the final instruction dialog.
        EraseScreen.touch(activity.image, 0, android.view.MotionEvent.ACTION_DOWN, 50, 50);
        EraseScreen.touch(activity.image, 0, android.view.MotionEvent.ACTION_UP, 60, 60);
        ShadowDialog.getLatestDialog().findViewById(R.id.instruction_done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The default true makes this check fail if the flag was never written.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.PREFS_NAME, 0).getBoolean("needForTutorial", true));

        // tutorial null keeps the stored false, so this second start shows the normal screen with
        // its picture.
        RemoveBackgroundActivity again = open(picture(shape(RED, RED, 0, 0, 0, 0)), null);
        assertEquals(View.GONE, again.tutorialUpArrow.getVisibility());
        assertTrue(again.doneButton.isEnabled());
        assertEquals(RED, centre(again.eraserView));
    }

    /** The step before enabled this tool and showed its hint; clicking it starts the step. */
    static void tool(RemoveBackgroundActivity activity, View tool, View hint) {
        // The hint must be gone after the click and settle, so a hint left showing fails the step.
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(tool.isEnabled());
        tool.performClick();
        settle();
        assertEquals(View.GONE, hint.getVisibility());
    }
}
