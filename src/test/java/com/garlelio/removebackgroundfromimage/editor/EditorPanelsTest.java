/*
 * Drives the photo editor's bottom panels under Robolectric, using helpers inherited from
 * EditorTestBase to start the screen, click and read back what it shows. Each test opens one
 * panel, taps an item or moves a bar, and checks the visible result: the background colour, the
 * overlay or border picture and its alpha, or the GPUImage filter class and the value in its
 * field. Online-only items are tapped offline to check the toast. One test points the background
 * list and the image host statics at a local ImageHost and restores them in finally, since statics
 * outlive a test. Photo picking runs the crop screen for real and feeds its result back through
 * the shadow activity.
 */
package com.garlelio.removebackgroundfromimage.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.backgrounds.BackgroundAdapter;
import app.constants.AppConstants;
import imagehost.ImageHost;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

/** The editor's bottom panels, offline unless the job is a download. */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest extends EditorTestBase {

    /**
     * The three arrays are matched by index; after each tab only its own panel is visible and only
     * its own label has the highlight colour.
     */
    @Test
    public void eachTabOpensItsPanelHighlightsItAndHidesTheOthers() {
        start();
        int[] tabs = {R.id.background, R.id.adjust, R.id.blur, R.id.filter, R.id.overlay, R.id.gradient, R.id.border};
        int[] labels = {R.id.background_textview, R.id.adjust_textview, R.id.blur_textview, R.id.filter_textview,
                R.id.overlay_textview, R.id.gradient_textview, R.id.border_textview};
        View[] panels = {activity.backgroundRecyclerView, activity.adjustLayout, activity.blurSeekBar,
                activity.filterLayout, activity.layoutOverlay, activity.gradientLayout, activity.borderRecyclerView};
        int amaranth = activity.getResources().getColor(R.color.amaranth_color);
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            for (int j = 0; j < tabs.length; j++) {
                assertEquals("tab " + i + ", panel " + j, i == j ? View.VISIBLE : View.GONE, panels[j].getVisibility());
                TextView label = activity.findViewById(labels[j]);
                assertEquals("tab " + i + ", label " + j, i == j, label.getCurrentTextColor() == amaranth);
            }
        }
        // Border is still open from the last loop pass, so this tap is its second one.
        click(R.id.border);
        assertEquals("a second tap closes the panel", View.GONE, activity.borderRecyclerView.getVisibility());
    }

    @Test
    public void bundledBackgroundIsShownAndTheInternetOnlyOneSaysSo() throws Exception {
        start();
        // Before any pick the first bundled background is shown.
        assertEquals(colourOf(R.drawable.background01), background());
        click(R.id.background);
        // Position 2 is expected to show background03.
        clickItem(activity.backgroundRecyclerView, 2);
        assertEquals(colourOf(R.drawable.background03), background());

        // Position 15 needs the network; offline, a toast is shown and the background stays as it
        // was.
        clickItem(activity.backgroundRecyclerView, 15);
        assertEquals(activity.getString(R.string.toast_internet_connection_required), ShadowToast.getTextOfLatestToast());
        assertEquals(colourOf(R.drawable.background03), background());
    }

    @Test
    public void aListCountedOnlineStillScrollsAfterTheNetworkDrops() {
        // Online before start, so the lists are built with their online items counted.
        online(true);
        start();
        // Nothing is downloaded: the online items keep their loading picture.
        Glide.with(activity).pauseRequests();
        RecyclerView[] lists = {activity.backgroundRecyclerView, activity.overlayRecyclerView};
        int[] tabs = {R.id.background, R.id.overlay};
        for (int i = 0; i < tabs.length; i++) {
            online(true);
            click(tabs[i]);
            // The network drops before its broadcast rebuilds the list.
            online(false);
            // Scrolls 15 item widths along; position 16 must still have a view holder, so the list
            // has to keep its online items after the network drops.
            lists[i].scrollBy(lists[i].getChildAt(0).getWidth() * 15, 0);
            assertNotNull("list " + i, lists[i].findViewHolderForAdapterPosition(16));
        }
    }

    @Test
    public void theCropMenuItemLeavesTheEditorAsItIs() {
        start();
        // clickMenuItem returns whether the item was handled; the editor must stay open and keep
        // its single sticker.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_crop));
        assertFalse(activity.isFinishing());
        assertEquals(1, PhotoEditorActivity.stickerView.stickers.size());
    }

    @Test
    public void ownPhotoIsCroppedAndBecomesTheBackground() throws Exception {
        start();
        File photo = png(Color.BLUE);
        Intent crop = pickAndCrop(photo);
        // The crop screen must get the picked file as its input.
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // Robolectric's MediaStore.Images.Media.getBitmap gives a blank 100x100 picture for any
        // Uri, so what is checked is that the editor shows what it read back from the crop.
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap cropped = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), output);
        assertEquals(centre(cropped), background());
        // The editor must show the cropped picture instead of the default background, with no
        // drawable left on the layout itself.
        assertNotEquals(colourOf(R.drawable.background01), background());
        assertNull(activity.backgroundLayout.getBackground());
    }

    @Test
    public void aCropFailureIsToldAndTheBackgroundStays() throws Exception {
        start();
        // A text file, so the crop screen cannot decode it.
        File notAPicture = new File(activity.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("no picture".getBytes());
        }
        pickAndCrop(notAPicture);
        // The toast carries the crop error with the file's Uri, and the default background stays.
        assertEquals("Cannot decode " + Uri.fromFile(notAPicture), ShadowToast.getTextOfLatestToast());
        assertEquals(colourOf(R.drawable.background01), background());
    }

    @Test
    public void pickedColourBecomesTheBackground() throws Exception {
        start();
        // The colour button opens a picker dialog; its text field is found by walking the dialog's
        // views.
        click(R.id.color);
        Dialog picker = ShadowDialog.getLatestDialog();
        editText(picker.getWindow().getDecorView()).setText("#FF00C853");
        // button1 is the dialog's positive button.
        picker.findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals(0xFF00C853, background());
        // The chosen colour is kept in selectedColor as well as shown.
        assertEquals("the next picker starts from it", 0xFF00C853, activity.selectedColor);
    }

    @Test
    public void adjustBlurAndFilterBarsSetTheFilterAndItsStrength() {
        start();
        click(R.id.adjust);
        // Expected values per bar position: brightness 75 gives 0.5, contrast 25 gives 0.5 and
        // blur 40 gives 0.4.
        drag(activity.findViewById(R.id.brightnessSeekBar), 75);
        assertFilter(activity.gpuImageView.getFilter(), GPUImageBrightnessFilter.class, "brightness", 0.5f);
        drag(activity.findViewById(R.id.contrastSeekBar), 25);
        assertFilter(activity.gpuImageView.getFilter(), GPUImageContrastFilter.class, "contrast", 0.5f);

        click(R.id.blur);
        drag(activity.blurSeekBar, 40);
        assertFilter(activity.gpuImageView.getFilter(), GPUImageGaussianBlurFilter.class, "blurSize", 0.4f);

        click(R.id.filter);
        assertEquals("no bar before a filter is picked", View.GONE, activity.filterSeekBar.getVisibility());
        // Items are found by name in AppConstants.filterNames, so the test does not depend on list
        // order. Picking HUE sets 180 and shows the bar; progress 25 then gives 90.
        clickItem(activity.filterRecyclerView, Arrays.asList(AppConstants.filterNames).indexOf("HUE"));
        assertFilter(activity.gpuImageView.getFilter(), GPUImageHueFilter.class, "hue", 180f);
        assertEquals(View.VISIBLE, activity.filterSeekBar.getVisibility());
        activity.filterSeekBar.setProgress(25);
        assertFilter(activity.gpuImageView.getFilter(), GPUImageHueFilter.class, "hue", 90f);

        // GRAYSCALE has no strength, so the bar hides again.
        clickItem(activity.filterRecyclerView, Arrays.asList(AppConstants.filterNames).indexOf("GRAYSCALE"));
        assertEquals(GPUImageGrayscaleFilter.class, activity.gpuImageView.getFilter().getClass());
        assertEquals("nothing to adjust", View.GONE, activity.filterSeekBar.getVisibility());
    }

    @Test
    public void overlayGradientAndBorderSetTheirPictureAndOpacityAndItemZeroClears() {
        start();
        click(R.id.overlay);
        // Overlay position 1 shows overlay01 at the alpha the test expects, 61; after that the
        // bar's progress becomes the image alpha directly, 200 giving 200.
        clickItem(activity.overlayRecyclerView, 1);
        assertEquals((Integer) colourOf(R.drawable.overlay01), shown(activity.overlayImage));
        assertEquals(61, activity.overlayImage.getImageAlpha());
        activity.overlaySeekBar.setProgress(200);
        assertEquals(200, activity.overlayImage.getImageAlpha());
        // Position 13 needs the network, so only the toast is checked.
        clickItem(activity.overlayRecyclerView, 13);
        assertEquals(activity.getString(R.string.toast_internet_connection_required), ShadowToast.getTextOfLatestToast());
        // Position 0 clears the overlay picture.
        clickItem(activity.overlayRecyclerView, 0);
        assertNull(shown(activity.overlayImage));

        click(R.id.gradient);
        // Gradients go into the same overlayImage as overlays, and their bar sets its alpha the
        // same way, 100 giving 100.
        clickItem(activity.gradientRecyclerView, 2);
        assertEquals((Integer) colourOf(R.drawable.gradient02), shown(activity.overlayImage));
        ((SeekBar) activity.findViewById(R.id.gradientSeekBar)).setProgress(100);
        assertEquals(100, activity.overlayImage.getImageAlpha());

        click(R.id.border);
        clickItem(activity.borderRecyclerView, 3);
        assertEquals((Integer) colourOf(R.drawable.border03), shown(activity.borderImage));
        // Position 0 of the border list removes the border picture too.
        clickItem(activity.borderRecyclerView, 0);
        assertNull(shown(activity.borderImage));
    }

    @Test
    public void effectDoneAddsTheFilteredCutOutAsANewSticker() {
        start();
        // One sticker, the cut-out, is there from the start.
        assertEquals(1, PhotoEditorActivity.stickerView.stickers.size());
        click(R.id.effect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, activity.effectBgLayout.getVisibility());
        // The effect dialog has its own filter list and preview; CONTRAST with its bar at 25 gives
        // 0.5, as on the adjust panel.
        clickItem(activity.previewRecyclerView, Arrays.asList(AppConstants.filterNames).indexOf("CONTRAST"));
        assertEquals(View.VISIBLE, activity.previewSeekBar.getVisibility());
        activity.previewSeekBar.setProgress(25);
        assertFilter(activity.previewGpuImageView.getFilter(), GPUImageContrastFilter.class, "contrast", 0.5f);
        // The preview's filter must not reach the background's GPUImage view.
        assertNull("the background keeps its own filter", activity.gpuImageView.getFilter());

        dialog.findViewById(R.id.effect_done).performClick();
        idle();
        // Done must add the filtered cut-out as a second sticker, close the dialog and hide the
        // effect background.
        assertEquals(2, PhotoEditorActivity.stickerView.stickers.size());
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, activity.effectBgLayout.getVisibility());
    }

    @Test
    public void backgroundAndOverlayDownloadFromTheImageHost() throws Exception {
        // The static list and host address are saved first and restored in finally, so later tests
        // see the bundled values again.
        ImageHost host = ImageHost.start(0);
        String[] urls = BackgroundAdapter.backgroundUrls;
        String address = AppConstants.imageHost;
        try {
            // The list has only two host entries, and position 1 loads bg/1.png, whose colour
            // ImageHost reports.
            BackgroundAdapter.backgroundUrls = new String[]{host.address() + "bg/0.png", host.address() + "bg/1.png"};
            AppConstants.imageHost = host.address();
            online(true);
            start();
            click(R.id.background);
            clickItem(activity.backgroundRecyclerView, 1);
            assertEquals(ImageHost.colourOf("/bg/1.png"), background());

            click(R.id.overlay);
            // Overlay position 2 is expected to load overlay/02.png from the host now set in
            // AppConstants.imageHost.
            clickItem(activity.overlayRecyclerView, 2);
            assertEquals((Integer) ImageHost.colourOf("/overlay/02.png"), shown(activity.overlayImage));
        } finally {
            BackgroundAdapter.backgroundUrls = urls;
            AppConstants.imageHost = address;
            host.stop();
        }
    }

    /** Picks the file as the photo, runs the crop screen on it and hands its answer back. */
    private Intent pickAndCrop(File photo) {
        // The photo button starts ACTION_PICK for a result; answering it with RESULT_OK and the
        // file's Uri makes the editor start the crop screen next.
        click(R.id.photo);
        ShadowActivity editor = shadowOf(activity);
        Intent pick = editor.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        editor.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = editor.getNextStartedActivityForResult().intent;
        // The real UCropActivity runs on the editor's crop intent, and whatever result code and
        // intent it sets, success or failure, are handed back unchanged.
        Activity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        editor.receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // Idling lets the editor finish handling the crop result before the caller asserts.
        idle();
        return crop;
    }

    /**
     * The file name is always the same, so a second call overwrites the first photo.
     */
    private File png(int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Depth-first search that returns the first EditText found, or null when the tree has none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger on the bar: touch, move to the position, lift. */
    private static void drag(SeekBar bar, int progress) {
        // Calls the bar's own listener around setProgress, as a finger does, so work done on start
        // or stop of tracking runs too; the bar must already have a listener.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    private static void assertFilter(GPUImageFilter filter, Class<?> type, String parameter, float value) {
        assertEquals(type, filter.getClass());
        // The parameter name is also the filter's field name, read by reflection and compared
        // within 0.0001.
        assertEquals(parameter, value, (Float) ReflectionHelpers.getField(filter, parameter), 1e-4f);
    }
}
