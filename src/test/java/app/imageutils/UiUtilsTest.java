/*
 * Robolectric tests for UiUtils and FilterAdjuster. The filter tests build GPUImage filters
 * through createFilter or directly, then read their private parameters by reflection, because the
 * filter classes expose no getters. The remaining tests check the size arithmetic of
 * scaleBitmapToFit, and that createCircleBitmap masks a tiled picture of the same side length.
 */
package app.imageutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import app.photo.editor.filters.AdjustType;
import app.photo.editor.filters.FilterAdjuster;

import com.garlelio.removebackgroundfromimage.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The editor's filter rules (createFilter, FilterAdjuster) and the picture fitting the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {
    /**
     * Robolectric's application instance, which supplies the resources and the density for the
     * filters and bitmaps.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A filter's parameter as the real GPUImage class holds it (the filters have no getters). */
    private static Object param(Object filter, Class<?> owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, so owner must be the
        // declaring class, for example GPUImageTwoInputFilter for a blend filter's bitmap.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(filter);
    }

    @Test
    public void everyAdjustTypeBuildsItsFilterWithItsSettings() throws Exception {
        // Every constant the filter lists can name has a case: none throws or gives null.
        for (AdjustType type : AdjustType.values()) {
            // The constant's name is the failure message, which shows which case failed.
            assertNotNull(type.name(), UiUtils.createFilter(app, type));
        }
        GPUImageFilter brightness = UiUtils.createFilter(app, AdjustType.BRIGHTNESS);
        assertEquals(GPUImageBrightnessFilter.class, brightness.getClass());
        // A delta of 0 requires the exact value.
        assertEquals(1.5f, (float) param(brightness, GPUImageBrightnessFilter.class, "brightness"), 0f);
        GPUImageFilter sharpen = UiUtils.createFilter(app, AdjustType.SHARPEN);
        assertEquals(2f, (float) param(sharpen, GPUImageSharpenFilter.class, "sharpness"), 0f);
        assertEquals(GPUImageGaussianBlurFilter.class, UiUtils.createFilter(app, AdjustType.GAUSSIAN_BLUR).getClass());
        // Blend filters get the second picture (the launcher icon) through reflection.
        GPUImageFilter blend = UiUtils.createFilter(app, AdjustType.BLEND_MULTIPLY);
        assertEquals(GPUImageMultiplyBlendFilter.class, blend.getClass());
        assertNotNull(param(blend, GPUImageTwoInputFilter.class, "bitmap"));
        // The tone curve is read from res/raw: each curve's points come as y, x pairs in 0..255.
        GPUImageFilter toneCurve = UiUtils.createFilter(app, AdjustType.TONE_CURVE);
        PointF[] composite = (PointF[]) param(toneCurve, GPUImageToneCurveFilter.class, "rgbCompositeControlPoints");
        assertEquals(2, composite.length);
        // The second control point reads back as (1, 1), the top of the 0..1 range.
        assertEquals(new PointF(1f, 1f), composite[1]);
    }

    @Test
    public void filterAdjusterMapsTheBarOntoTheFilterParameter() throws Exception {
        GPUImageBrightnessFilter brightness = new GPUImageBrightnessFilter(1.5f);
        FilterAdjuster adjuster = new FilterAdjuster(brightness);
        // Calls the inner adjuster directly; 0 maps to the lowest brightness.
        adjuster.adjuster.adjust(0);
        assertEquals(-1f, (float) param(brightness, GPUImageBrightnessFilter.class, "brightness"), 1e-6f);
        adjuster.adjust(50);
        assertEquals(0f, (float) param(brightness, GPUImageBrightnessFilter.class, "brightness"), 1e-6f);
        // Brightness runs linearly from -1 to 1 across the bar: 0, 50 and 100 give -1, 0 and 1.
        adjuster.adjust(100);
        assertEquals(1f, (float) param(brightness, GPUImageBrightnessFilter.class, "brightness"), 1e-6f);

        // 50 is the unchanged picture for contrast, 0 is no sharpening for the blur bar's filter.
        GPUImageContrastFilter contrast = new GPUImageContrastFilter(2f);
        new FilterAdjuster(contrast).adjust(50);
        assertEquals(1f, (float) param(contrast, GPUImageContrastFilter.class, "contrast"), 1e-6f);
        GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
        // A bar value of 75 maps to a sharpness of 2.
        new FilterAdjuster(sharpen).adjust(75);
        assertEquals(2f, (float) param(sharpen, GPUImageSharpenFilter.class, "sharpness"), 1e-6f);
        GPUImageGaussianBlurFilter blur = new GPUImageGaussianBlurFilter();
        new FilterAdjuster(blur).adjust(0);
        assertEquals(0f, (float) param(blur, GPUImageGaussianBlurFilter.class, "blurSize"), 1e-6f);
        // Integer parameters stay whole numbers.
        GPUImagePosterizeFilter posterize = new GPUImagePosterizeFilter();
        new FilterAdjuster(posterize).adjust(100);
        // assertEquals compares objects here, so the field must box to the Integer 50 and not to a
        // float.
        assertEquals(50, param(posterize, GPUImagePosterizeFilter.class, "colorLevels"));

        // A filter with nothing to adjust has no adjuster (the filter bar is hidden) and ignores the bar.
        FilterAdjuster none = new FilterAdjuster(new GPUImageGrayscaleFilter());
        assertNull(none.adjuster);
        // Must not throw when there is no adjuster.
        none.adjust(30);
    }

    @Test
    public void scaleBitmapToFitKeepsTheShapeInsideTheBox() {
        // Width bounds it: 1080/2000 = 0.54 gives 1080x540. Next, 1920/3000 = 0.64 gives 640x1920.
        assertSize(1080, 540, UiUtils.scaleBitmapToFit(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888), 1080, 1920));
        assertSize(640, 1920, UiUtils.scaleBitmapToFit(Bitmap.createBitmap(1000, 3000, Bitmap.Config.ARGB_8888), 1080, 1920));
        // Smaller than the box: grown to the box width.
        assertSize(1080, 1080, UiUtils.scaleBitmapToFit(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888), 1080, 1920));
        // In a wide, short box the box height bounds it.
        assertSize(1080, 1080, UiUtils.scaleBitmapToFit(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888), 1920, 1080));
        // A null bitmap yields null, not an exception.
        assertNull(UiUtils.scaleBitmapToFit(null, 1080, 1920));
    }

    @Test
    public void createCircleBitmapCutsTheTiledPictureToACircle() {
        Bitmap circle = UiUtils.createCircleBitmap(app, R.drawable.tbg1);
        int side = UiUtils.dpToPx(app, 150);
        assertSize(side, side, circle);
        // The corner lies outside the circle, so it is transparent.
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        Bitmap tile = UiUtils.createTiledBitmap(app, R.drawable.tbg1, side, side);
        assertEquals(255, Color.alpha(circle.getPixel(side / 2, side / 2)));
        // Inside the circle the pixel matches a tile of the same size, so the circle masks the
        // tiled picture without moving it.
        assertEquals(tile.getPixel(side / 2, side / 2), circle.getPixel(side / 2, side / 2));
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }
}
