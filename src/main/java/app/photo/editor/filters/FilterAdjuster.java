/*
 * Maps a seek bar position onto one setter of the GPUImage filter it is built with. The
 * constructor picks a lambda once, by testing the filter's runtime type in a fixed chain. The
 * lambda holds the cast filter, so every later adjust call changes that same filter object. Both
 * range overloads interpolate in a straight line, and the literal types at each call site decide
 * whether the result is a float or a truncated int.
 */
package app.photo.editor.filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Turns a 0-100 seek bar position into the main parameter of one GPUImage filter. adjuster is
 * null when the filter has nothing to adjust; adjust(int) then does nothing.
 */
public class FilterAdjuster {

    /**
     * Receives the raw bar position; each implementation here converts it with range and passes
     * the result to a single filter setter.
     */
    public interface Adjuster {
        void adjust(int percentage);
    }

    /**
     * Fixed at construction; null for any filter type the chain does not list and for a null
     * filter, since instanceof is false for null.
     */
    public final Adjuster adjuster;

    /**
     * Every later adjust call writes into the instance passed here, so the caller must render with
     * that same filter object.
     */
    public FilterAdjuster(GPUImageFilter filter) {
        adjuster = createAdjuster(filter);
    }

    public void adjust(int percentage) {
        if (adjuster != null) {
            adjuster.adjust(percentage);
        }
    }

    /**
     * Straight line from start at 0 to end at 100, so 50 gives the midpoint.
     */
    public static float range(int percentage, float start, float end) {
        // No clamping: 150 with -1..1 gives -1 + 2 * 150 / 100 = 2, and negative positions fall
        // below start. The sum is done in float, so 25 with 2000..8000 gives 3500.
        return start + (end - start) * percentage / 100f;
    }

    public static int range(int percentage, int start, int end) {
        // Integer division truncates, so the value steps instead of gliding: 50 with 1..50 gives 1
        // + 49 * 50 / 100 = 1 + 24 = 25, 99 gives 49, and 50 is reached only at 100.
        return start + (end - start) * percentage / 100;
    }

    /**
     * Tests run top to bottom and the first match returns, so if one listed type extends another,
     * the subclass has to be tested before it.
     */
    private static Adjuster createAdjuster(GPUImageFilter filter) {
        // The neutral setting sits at 50 wherever the parameter has one in the middle of its range.
        if (filter instanceof GPUImageSharpenFilter) {
            final GPUImageSharpenFilter f = (GPUImageSharpenFilter) filter;
            // 50 gives -4 + 8 * 0.5 = 0, and the ends give -4 and 4.
            return p -> f.setSharpness(range(p, -4f, 4f));
        } else if (filter instanceof GPUImageContrastFilter) {
            final GPUImageContrastFilter f = (GPUImageContrastFilter) filter;
            // 50 gives 1, 0 gives 0 and 100 gives 2.
            return p -> f.setContrast(range(p, 0f, 2f));
        } else if (filter instanceof GPUImageBrightnessFilter) {
            final GPUImageBrightnessFilter f = (GPUImageBrightnessFilter) filter;
            return p -> f.setBrightness(range(p, -1f, 1f));
        } else if (filter instanceof GPUImageGaussianBlurFilter) {
            final GPUImageGaussianBlurFilter f = (GPUImageGaussianBlurFilter) filter;
            // Both blur types share the 0 to 1 size range; 30 gives 0.3.
            return p -> f.setBlurSize(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageBoxBlurFilter) {
            final GPUImageBoxBlurFilter f = (GPUImageBoxBlurFilter) filter;
            return p -> f.setBlurSize(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageColorMatrixFilter) {
            // sepia
            final GPUImageColorMatrixFilter f = (GPUImageColorMatrixFilter) filter;
            // Intensity reaches 2 at the top, so 50 gives 1.
            return p -> f.setIntensity(range(p, 0f, 2f));
        } else if (filter instanceof GPUImageSobelEdgeDetectionFilter) {
            final GPUImageSobelEdgeDetectionFilter f = (GPUImageSobelEdgeDetectionFilter) filter;
            return p -> f.setLineSize(range(p, 0f, 5f));
        } else if (filter instanceof GPUImageEmbossFilter) {
            final GPUImageEmbossFilter f = (GPUImageEmbossFilter) filter;
            return p -> f.setIntensity(range(p, 0f, 4f));
        } else if (filter instanceof GPUImagePosterizeFilter) {
            final GPUImagePosterizeFilter f = (GPUImagePosterizeFilter) filter;
            // Int literals select the integer overload, and the count never drops below 1:
            // position 0 gives 1.
            return p -> f.setColorLevels(range(p, 1, 50));
        } else if (filter instanceof GPUImageGammaFilter) {
            final GPUImageGammaFilter f = (GPUImageGammaFilter) filter;
            // 33 gives 0.99 and 34 gives 1.02, so the bar steps in 0.03s.
            return p -> f.setGamma(range(p, 0f, 3f));
        } else if (filter instanceof GPUImageHueFilter) {
            final GPUImageHueFilter f = (GPUImageHueFilter) filter;
            // Degrees: 25 gives 90 and 50 gives 180.
            return p -> f.setHue(range(p, 0f, 360f));
        } else if (filter instanceof GPUImagePixelationFilter) {
            final GPUImagePixelationFilter f = (GPUImagePixelationFilter) filter;
            // Starts at 1, so position 0 still sends a pixel size of 1; 50 gives 1 + 99 * 0.5 =
            // 50.5.
            return p -> f.setPixel(range(p, 1f, 100f));
        } else if (filter instanceof GPUImageSaturationFilter) {
            final GPUImageSaturationFilter f = (GPUImageSaturationFilter) filter;
            return p -> f.setSaturation(range(p, 0f, 2f));
        } else if (filter instanceof GPUImageExposureFilter) {
            final GPUImageExposureFilter f = (GPUImageExposureFilter) filter;
            // Symmetric about zero: 50 gives 0 and 75 gives 1.
            return p -> f.setExposure(range(p, -2f, 2f));
        } else if (filter instanceof GPUImageHighlightShadowFilter) {
            final GPUImageHighlightShadowFilter f = (GPUImageHighlightShadowFilter) filter;
            // Only shadows follow the bar; highlights keep whatever the filter already holds.
            return p -> f.setShadows(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageMonochromeFilter) {
            final GPUImageMonochromeFilter f = (GPUImageMonochromeFilter) filter;
            return p -> f.setIntensity(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageOpacityFilter) {
            final GPUImageOpacityFilter f = (GPUImageOpacityFilter) filter;
            return p -> f.setOpacity(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageRGBFilter) {
            final GPUImageRGBFilter f = (GPUImageRGBFilter) filter;
            // Only red is driven; green and blue stay as set on the filter.
            return p -> f.setRed(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageWhiteBalanceFilter) {
            final GPUImageWhiteBalanceFilter f = (GPUImageWhiteBalanceFilter) filter;
            // 0 gives 2000, 50 gives 5000 and 100 gives 8000.
            return p -> f.setTemperature(range(p, 2000f, 8000f));
        } else if (filter instanceof GPUImageVignetteFilter) {
            final GPUImageVignetteFilter f = (GPUImageVignetteFilter) filter;
            // Moves only the vignette start; its end and other vignette settings are not touched.
            return p -> f.setVignetteStart(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageMixBlendFilter) {
            // dissolve and alpha blends
            final GPUImageMixBlendFilter f = (GPUImageMixBlendFilter) filter;
            // 50 gives a mix of 0.5.
            return p -> f.setMix(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageChromaKeyBlendFilter) {
            final GPUImageChromaKeyBlendFilter f = (GPUImageChromaKeyBlendFilter) filter;
            return p -> f.setThresholdSensitivity(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageLookupFilter) {
            final GPUImageLookupFilter f = (GPUImageLookupFilter) filter;
            return p -> f.setIntensity(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageCrosshatchFilter) {
            final GPUImageCrosshatchFilter f = (GPUImageCrosshatchFilter) filter;
            // A narrow band where each bar step adds 0.0005, so 50 gives 0.035.
            return p -> f.setCrossHatchSpacing(range(p, 0.01f, 0.06f));
        } else if (filter instanceof GPUImageKuwaharaFilter) {
            final GPUImageKuwaharaFilter f = (GPUImageKuwaharaFilter) filter;
            // Integer overload too, so the radius changes only every 10 positions: 9 gives 0 and
            // 15 gives 1.
            return p -> f.setRadius(range(p, 0, 10));
        } else if (filter instanceof GPUImageToonFilter) {
            final GPUImageToonFilter f = (GPUImageToonFilter) filter;
            return p -> f.setThreshold(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageSmoothToonFilter) {
            final GPUImageSmoothToonFilter f = (GPUImageSmoothToonFilter) filter;
            return p -> f.setThreshold(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            final GPUImageBulgeDistortionFilter f = (GPUImageBulgeDistortionFilter) filter;
            // Negative below 50, positive above, and 0 at 50.
            return p -> f.setScale(range(p, -1f, 1f));
        } else if (filter instanceof GPUImageGlassSphereFilter) {
            final GPUImageGlassSphereFilter f = (GPUImageGlassSphereFilter) filter;
            return p -> f.setRadius(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageSphereRefractionFilter) {
            final GPUImageSphereRefractionFilter f = (GPUImageSphereRefractionFilter) filter;
            return p -> f.setRadius(range(p, 0f, 1f));
        } else if (filter instanceof GPUImageHazeFilter) {
            final GPUImageHazeFilter f = (GPUImageHazeFilter) filter;
            // 50 gives 0, and 100 gives 0.3.
            return p -> f.setDistance(range(p, -0.3f, 0.3f));
        } else if (filter instanceof GPUImageSwirlFilter) {
            final GPUImageSwirlFilter f = (GPUImageSwirlFilter) filter;
            // 50 gives an angle of 1.
            return p -> f.setAngle(range(p, 0f, 2f));
        } else if (filter instanceof GPUImageLevelsFilter) {
            final GPUImageLevelsFilter f = (GPUImageLevelsFilter) filter;
            // Only the first argument follows the bar, from 0 at position 0 to 0.5 at 100; the
            // other four are the same constants on every call.
            return p -> f.setMin(range(p, 0f, 0.5f), 1f, 1f, 0f, 1f);
        }
        // Any other type, null included, ends here; the constructor stores the null and adjust
        // then skips the call.
        return null;
    }
}
