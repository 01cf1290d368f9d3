/*
 * Drives the photo editor in Robolectric with a two-colour cut-out handed over through the static
 * stickerBitmap, then checks the sticker view through touch events, button clicks and pixels drawn
 * from it into a bitmap. Background parts of AsyncTasks are queued in a list instead of running,
 * and runTasks drains that queue in turn with the main looper until both are empty, so every
 * action that may start work is followed by it. Orientation is read by sampling 15 px either side
 * of a sticker's centre, which lands in the red and blue halves of the 60 px wide cut-out.
 */
package com.garlelio.removebackgroundfromimage.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;
import com.garlelio.removebackgroundfromimage.stickerviewclass.StickerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import imagehost.ImageHost;

import app.constants.AppConstants;
import app.gallery.GalleryFragment;
import app.gallery.TextStyleFragment;
import app.photo.editor.sticker.DrawableSticker;
import app.photo.editor.sticker.StickerItem;

/** Editor stickers: the cut-out as first sticker, its icons and opacity bar, copy, the sticker gallery and the text tool. */
@RunWith(RobolectricTestRunner.class)
public class EditorStickersTest {
    /**
     * Colours of the cut-out's left and right halves. The drawing checks tell the sticker's
     * orientation by which of them appears on each side of its centre.
     */
    private static final int LEFT = Color.rgb(220, 30, 30);
    private static final int RIGHT = Color.rgb(30, 30, 220);
    /**
     * Background parts of AsyncTasks, collected in submission order by the overridden executor and
     * run only by runTasks.
     */
    private final List<Runnable> background = new ArrayList<>();
    private PhotoEditorActivity activity;
    private StickerView stickerView;
    private Bitmap cutOut;

    @Before
    public void openEditorWithCutOut() {
        // Background work is queued rather than run at once. runTasks later runs it in order,
        // idling the main looper between tasks.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // The smooth screen's cut-out: red on its left half, blue on its right half.
        cutOut = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Column 30 is the first blue one: x 0 to 29 are red and x 30 to 59 are blue, in every one
        // of the 40 rows.
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                cutOut.setPixel(x, y, x < 30 ? LEFT : RIGHT);
            }
        }
        // The first sticker is expected to be this exact bitmap object, so the static field is set
        // before the activity is built.
        PhotoEditorActivity.stickerBitmap = cutOut;
        // currentFragment is static and would otherwise carry over from an earlier test.
        PhotoEditorActivity.currentFragment = null;
        activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        runTasks();
        // The layout's global-layout listeners are fired by hand, and the work they start is
        // drained before anything is checked.
        activity.findViewById(R.id.photoedit_layout).getViewTreeObserver().dispatchOnGlobalLayout();
        runTasks();
        // Read from the activity's static field only after all setup work has run.
        stickerView = PhotoEditorActivity.stickerView;
    }

    @After
    public void restoreExecutor() {
        // Resets the shadow so that later tests no longer queue into this instance's list.
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Idles the main looper, then takes queued tasks one at a time from the front and idles after
     * each so their posted results are delivered. Tasks queued along the way are run too, so it
     * returns only when the queue is empty and the looper is idle.
     */
    private void runTasks() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!background.isEmpty()) {
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with equal down and event times, sent through dispatchTouchEvent
        // so the sticker view's own touch handling runs. It is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        stickerView.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        // A down and an up at the same point with no move between them.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the current sticker's icon at corner 0 (left-top) to 3 (right-bottom). */
    private void tapIcon(int corner) {
        float[] corners = stickerView.currentSticker.getCorners();
        // getCorners holds x,y pairs, so corner n's x is at index 2n and its y at 2n+1. Corner 3,
        // for example, reads indexes 6 and 7.
        tap(corners[corner * 2], corners[corner * 2 + 1]);
    }

    private Bitmap drawStickerView() {
        // Renders the sticker view at its laid-out size into a fresh ARGB bitmap, which needs the
        // non-zero width and height set by layout.
        Bitmap shot = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(shot));
        return shot;
    }

    private static Bitmap bitmapOf(StickerItem sticker) {
        // Throws ClassCastException unless the sticker is a DrawableSticker whose drawable is a
        // BitmapDrawable.
        return ((BitmapDrawable) ((DrawableSticker) sticker).drawable).getBitmap();
    }

    private void click(int id) {
        // Clicks an activity view by id, then drains the background and main-looper work the click
        // started.
        activity.findViewById(id).performClick();
        runTasks();
    }

    @Test
    public void editorOpensWithTheCutOutAsItsOnlySticker() {
        assertEquals(1, stickerView.stickers.size());
        assertSame(cutOut, bitmapOf(stickerView.stickers.get(0)));
        PointF center = stickerView.stickers.get(0).getCenter();
        Bitmap shot = drawStickerView();
        // Sampling 15 px either side of the centre finds red on the left and blue on the right,
        // which shows the cut-out is drawn unmirrored.
        assertEquals(LEFT, shot.getPixel((int) center.x - 15, (int) center.y));
        assertEquals(RIGHT, shot.getPixel((int) center.x + 15, (int) center.y));
    }

    @Test
    public void deleteIconRemovesTheSticker() {
        // Icon 0 deletes: after the tap there is neither any sticker nor a current one.
        tapIcon(0);
        assertTrue(stickerView.stickers.isEmpty());
        assertNull(stickerView.currentSticker);
    }

    @Test
    public void flipIconMirrorsTheSticker() {
        tapIcon(1);
        PointF center = stickerView.currentSticker.getCenter();
        Bitmap shot = drawStickerView();
        // After icon 1 the same samples are swapped, with blue on the left and red on the right.
        assertEquals(RIGHT, shot.getPixel((int) center.x - 15, (int) center.y));
        assertEquals(LEFT, shot.getPixel((int) center.x + 15, (int) center.y));
    }

    @Test
    public void opacityIconShowsTheBarThatSetsTheAlpha() {
        View bar = activity.findViewById(R.id.symboleSeekBar);
        // The opacity bar starts hidden, and icon 2 shows it.
        assertEquals(View.GONE, bar.getVisibility());
        tapIcon(2);
        assertEquals(View.VISIBLE, bar.getVisibility());
        activity.stickerOpacitySeekBar.setProgress(100);
        PointF center = stickerView.currentSticker.getCenter();
        // Progress 100 comes out as alpha 100 at the centre pixel, so the bar's value is applied
        // directly as alpha on the 0 to 255 scale.
        assertEquals(100, Color.alpha(drawStickerView().getPixel((int) center.x, (int) center.y)));
        // A touch on the picture hides the bar again.
        tap(1, 1);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void dragMovesAndResizeIconScalesTheSticker() {
        StickerItem sticker = stickerView.currentSticker;
        PointF before = sticker.getCenter();
        // Down on the centre, one move of (+20, +10), then up: the centre must follow by exactly
        // that offset.
        touch(MotionEvent.ACTION_DOWN, before.x, before.y);
        touch(MotionEvent.ACTION_MOVE, before.x + 20, before.y + 10);
        touch(MotionEvent.ACTION_UP, before.x + 20, before.y + 10);
        PointF after = sticker.getCenter();
        assertEquals(before.x + 20, after.x, 0.01);
        assertEquals(before.y + 10, after.y, 0.01);

        // Dragging the right-bottom icon twice as far from the centre doubles the size about it.
        float[] corners = sticker.getCorners();
        // The x span of the top edge, which equals the width while the sticker is unrotated.
        float width = corners[2] - corners[0];
        touch(MotionEvent.ACTION_DOWN, corners[6], corners[7]);
        // 2 * corner - centre doubles the corner's offset from the centre. With a corner at x 130
        // and the centre at 100, the drag ends at 160, so the width doubles and the centre stays
        // at 100.
        touch(MotionEvent.ACTION_MOVE, 2 * corners[6] - after.x, 2 * corners[7] - after.y);
        touch(MotionEvent.ACTION_UP, 2 * corners[6] - after.x, 2 * corners[7] - after.y);
        float[] scaled = sticker.getCorners();
        assertEquals(2 * width, scaled[2] - scaled[0], 0.01);
        assertEquals(after.x, sticker.getCenter().x, 0.01);
    }

    @Test
    public void copyAddsTheCutOutAgain() {
        click(R.id.copy);
        // Copy appends a second sticker that reuses the same bitmap object, yet the two stickers
        // are not equal.
        assertEquals(2, stickerView.stickers.size());
        assertSame(cutOut, bitmapOf(stickerView.stickers.get(1)));
        assertNotEquals(stickerView.stickers.get(0), stickerView.stickers.get(1));
    }

    @Test
    public void galleryTapAddsABundledStickerAndClosesTheGallery() {
        click(R.id.sticker);
        // Opening the gallery records it in the static currentFragment. The first grid cell's
        // image is then tapped.
        Fragment gallery = PhotoEditorActivity.currentFragment;
        assertTrue(gallery instanceof GalleryFragment);
        RecyclerView grid = gallery.requireView().findViewById(R.id.gallery_recyclerview);
        grid.getChildAt(0).findViewById(R.id.sticker_item_image).performClick();
        runTasks();
        assertEquals(2, stickerView.stickers.size());
        // The added sticker becomes the current one. The gallery is removed both from the static
        // field and from the fragment manager, and the editor does not finish.
        assertSame(stickerView.stickers.get(1), stickerView.currentSticker);
        assertNull(PhotoEditorActivity.currentFragment);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void galleryTapOnAnOnlineCategoryDownloadsTheSticker() throws Exception {
        // A local image host is started and its address is swapped into the static
        // AppConstants.imageHost. The finally block restores the default so later tests see it.
        ImageHost host = ImageHost.start(0);
        String defaultHost = AppConstants.imageHost;
        try {
            AppConstants.imageHost = host.address();
            click(R.id.sticker);
            View gallery = PhotoEditorActivity.currentFragment.requireView();
            // Category 3 loads from the host. Tapping the second cell must add a sticker whose
            // pixel at (5,5) is the colour ImageHost.colourOf gives for /stickers/category3_2.png.
            gallery.findViewById(R.id.gallery_category3).performClick();
            runTasks();
            RecyclerView grid = gallery.findViewById(R.id.gallery_recyclerview);
            grid.getChildAt(1).findViewById(R.id.sticker_item_image).performClick();
            runTasks();
        } finally {
            AppConstants.imageHost = defaultHost;
            // Thumbnails still loading would fail once the host stops, and report it in a later test.
            Glide.with(activity).pauseRequests();
            host.stop();
        }
        // These checks run after the host has stopped, on results that runTasks had already
        // delivered.
        assertEquals(2, stickerView.stickers.size());
        Bitmap sticker = bitmapOf(stickerView.stickers.get(1));
        assertEquals(ImageHost.colourOf("/stickers/category3_2.png"), sticker.getPixel(5, 5));
        assertNull(PhotoEditorActivity.currentFragment);
    }

    @Test
    public void textWithChosenFontAndColourBecomesASticker() {
        click(R.id.text);
        // The text tool is the current fragment. Its preview is given text, the second font is
        // chosen and a colour is confirmed in the picker before Done.
        TextStyleFragment textTool = (TextStyleFragment) PhotoEditorActivity.currentFragment;
        View panel = textTool.requireView();
        ((TextView) panel.findViewById(R.id.text_preview)).setText("Hi");
        RecyclerView fonts = panel.findViewById(R.id.text_font_list);
        fonts.getChildAt(1).performClick();
        // Choosing a font must move the preview away from the default typeface.
        assertNotEquals(Typeface.DEFAULT, textTool.previewText.getTypeface());
        int green = Color.rgb(10, 200, 40);
        pickColour(R.id.text_color, green);
        assertEquals(green, textTool.previewText.getCurrentTextColor());
        panel.findViewById(R.id.text_done).performClick();
        runTasks();

        assertEquals(2, stickerView.stickers.size());
        Bitmap text = bitmapOf(stickerView.stickers.get(1));
        // Every fully opaque pixel of the rendered text must be the chosen green. Anti-aliased
        // edge pixels with lower alpha are skipped, and more than 20 opaque pixels shows the text
        // was actually drawn.
        int greenPixels = 0;
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                int pixel = text.getPixel(x, y);
                if (Color.alpha(pixel) == 255) {
                    assertEquals(green, pixel);
                    greenPixels++;
                }
            }
        }
        assertTrue(greenPixels > 20);
        assertNull(PhotoEditorActivity.currentFragment);
    }

    /** Opens the colour picker behind the button and confirms the colour in it. */
    private void pickColour(int buttonId, int colour) {
        PhotoEditorActivity.currentFragment.requireView().findViewById(buttonId).performClick();
        // The picker is taken as the latest dialog. Its colour box gets the value as #AARRGGBB, so
        // rgb(10,200,40) becomes #FF0AC828.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(picker.getWindow().getDecorView()).setText(String.format("#%08X", colour));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runTasks();
    }

    /** The picker's colour box: the first EditText under the view. */
    private static EditText findEditText(View view) {
        // Depth-first search over the view tree, visiting children in index order. It returns null
        // when there is no EditText, and pickColour then fails with a NullPointerException.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void backWithAFragmentOpenClosesTheFragmentNotTheEditor() {
        // Back with the gallery open must remove only the fragment. Afterwards there are no
        // fragments, currentFragment is cleared, the editor is not finishing and no dialog is
        // showing.
        click(R.id.sticker);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        activity.onBackPressed();
        runTasks();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertNull(PhotoEditorActivity.currentFragment);
        assertFalse(activity.isFinishing());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
    }
}
