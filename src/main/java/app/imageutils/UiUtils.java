/*
 * Static helpers for an image-editing UI: Material shape elevation and theme lookups, color and
 * geometry math, bitmap decoding, scaling, tiling and circular masking, GPUImage filter
 * construction from an AdjustType, and animator composition. Most methods stand alone, with a few
 * chains. getThemeInt, requireThemeAttr and getThemeBoolean all go through resolveThemeAttr.
 * loadBitmapFromUri turns a Uri into a path and hands it to decodeScaledBitmap. createCircleBitmap
 * builds on createTiledBitmap and dpToPx. createFilter passes blend types to createFilterInstance
 * and reads its tone-curve resource with readShort. The three public static fields are shared
 * state that no method here reads or writes.
 */
package app.imageutils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import app.photo.editor.filters.AdjustType;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

import com.facebook.ads.InterstitialAd;
import com.garlelio.removebackgroundfromimage.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds only static members, so it is used without an instance.
 */
public final class UiUtils {
    /**
     * Static and public, so any caller may set or replace it. No method in this class touches it.
     */
    public static ProgressDialog progressDialog;
    /**
     * Interstitial ad objects from two ad libraries, shared through static access. Neither is used
     * by any method here.
     */
    public static InterstitialAd facebookInterstitialAd;
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;

    /**
     * A background that is not a MaterialShapeDrawable, including a null one, fails the instanceof
     * test, so the call does nothing.
     */
    public static void setShapeElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) background;
            // Same rule: setElevation writes the value and updates only when it differs.
            materialShapeDrawable.setElevation(elevation);
        }
    }

    /**
     * Stores the total elevation of the view's ancestors as the drawable's parent absolute
     * elevation, so the overlay can account for it. Example: a view inside two Views with
     * elevations 2 and 4 stores 6.
     */
    public static void updateParentElevation(View view, MaterialShapeDrawable materialShapeDrawable) {
        boolean overlayEnabled = materialShapeDrawable.isElevationOverlayEnabled();
        // Only runs when the elevation overlay is enabled. Otherwise the stored value is left
        // alone.
        if (overlayEnabled) {
            // Starting at 0 means a detached view, whose parent is null, stores 0.
            float elevation = 0f;
            ViewParent parent = view.getParent();
            // Sums getElevation over every View ancestor. The walk stops at the first parent that is not a
            // View.
            while (parent instanceof View) {
                elevation += ViewCompat.getElevation((View) parent);
                parent = parent.getParent();
            }
            // Writes and updates only when the value changed, so repeated calls with the same
            // total cost nothing.
            materialShapeDrawable.setParentAbsoluteElevation(elevation);
        }
    }
    /**
     * The bound is inclusive: a scale of 1.3 counts as large and 1.15 does not.
     */
    public static boolean isLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
    /**
     * Also inclusive at 2.0, so every scale that passes here also passes isLargeFont.
     */
    public static boolean isExtraLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
    /**
     * Compares the view's layout direction only. LTR, and any other value, gives false.
     */
    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
    /**
     * 0 gives rounded and 1 gives cut. Any other int falls back to rounded instead of throwing.
     * Each call returns a new treatment.
     */
    public static CornerTreatment createCornerTreatment(int type) {
        switch (type) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            default:
                return new RoundedCornerTreatment();
        }
    }
    /**
     * Amount 0 gives startValue and 1 gives endValue. Values outside 0..1 extrapolate. Example:
     * lerp(10, 20, 0.25) = 0.75*10 + 0.25*20 = 12.5.
     */
    public static float lerp(float startValue, float endValue, float amount) {
        return (1f - amount) * startValue + amount * endValue;
    }
    /**
     * Math.hypot avoids overflow in the squared terms. Example: (0,0) to (3,4) gives 5.
     */
    public static float distance(float point1X, float point1Y, float point2X, float point2Y) {
        return (float) Math.hypot(point2X - point1X, point2Y - point1Y);
    }
    /**
     * Fades back by alpha, then lays the faded back color over top, so back ends up in front
     * despite the parameter names.
     */
    public static int compositeColor(int top, int back, float alpha) {
        int bottom = back;
        // Example: alpha 0.5 with an opaque back gives round(127.5) = 128. setAlphaComponent
        // throws IllegalArgumentException outside 0..255, so alpha must keep the product in range,
        // which holds for 0..1.
        bottom = ColorUtils.setAlphaComponent(bottom, Math.round(alpha * Color.alpha(bottom)));
        // compositeColors takes the foreground first, which is why bottom comes before top here.
        int alphaBlended = ColorUtils.compositeColors(bottom, top);
        return alphaBlended;
    }
    /**
     * Fits bitmap to the boxWidth x boxHeight box keeping its aspect ratio. A null bitmap gives null, and the final
     * sizes are truncated to int.
     */
    public static Bitmap scaleBitmapToFit(Bitmap bitmap, int boxWidth, int boxHeight) {
        if (bitmap == null) return null;
        float targetWidth = boxWidth;
        float targetHeight = boxHeight;
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        // Both ratios are computed once and reused by every branch below.
        float widthToHeight = bitmapWidth / bitmapHeight;
        float heightToWidth = bitmapHeight / bitmapWidth;
        Log.i("testings",targetWidth+"  "+targetHeight+"  and  "+bitmapWidth+"  "+bitmapHeight);
        // Wider than the box: fit to the box width first. Example: 2000x1000 into 1000x800 gives
        // height 1000*0.5 = 500, which fits, so the result is 1000x500.
        if (bitmapWidth > targetWidth) {
            float height = targetWidth * heightToWidth;
            Log.i("testings","if (wd > wr) "+targetWidth+"  "+height);
            // If the width fit leaves the height too tall, fit the height instead. Example:
            // 1000x3000 into 800x1000 gives height 2400 > 1000, so the width becomes 1000/3 ≈ 333
            // and the result is 333x1000.
            if (height > targetHeight) {
                float width = targetHeight * widthToHeight;
                targetWidth = width;
                Log.i("testings","  if (he > hr) "+targetWidth+"  "+targetHeight);
            } else {
                Log.i("testings"," in else "+targetWidth+"  "+height);
                targetHeight = height;
            }
        } else if (bitmapHeight > targetHeight) {
            float width = targetHeight * widthToHeight;
            Log.i("testings","  if (he > hr) "+width+"  "+targetHeight);
            if (width > targetWidth) {
                float height = targetWidth * heightToWidth;
                targetHeight = height;
            } else {
                Log.i("testings"," in else "+width+"  "+targetHeight);
                targetWidth = width;
            }
        }  else {
          // Wider than 3:4: fit to the box width. Example: 400x300 (ratio 1.33) into 1000x800
          // gives height 750, so the result is 1000x750.
          if (widthToHeight > .75f) {
              float height = targetWidth * heightToWidth;
              targetHeight = height;

              Log.i("testings"," if (rat1 > .75f) ");

          }
          else if (heightToWidth > 1.5f) {
              float width = targetHeight * widthToHeight;
              targetWidth = width;

              Log.i("testings"," if (rat2 > 1.5f) ");

          }
          else {
              // Ratios between 2:3 and 3:4 also fit the width first. Example: 300x420 into
              // 1000x800 gives height 1400. The check below then clamps it to 800 and sets the
              // width to 800*0.714 ≈ 571.
              float height = targetWidth * heightToWidth;
              targetHeight = height;
              Log.i("testings"," in else ");
          }
          // Grown to one side of the box, the other side may overflow: it then bounds the bitmap.
          if (targetHeight > boxHeight) {
              targetHeight = boxHeight;
              targetWidth = boxHeight * widthToHeight;
          }
          if (targetWidth > boxWidth) {
              targetWidth = boxWidth;
              targetHeight = boxWidth * heightToWidth;
          }
        }


        Bitmap scaledBitmap;
        // The (int) casts truncate, so 333.3 becomes 333. If a side truncates to 0,
        // createScaledBitmap throws IllegalArgumentException. filter=false samples the nearest
        // pixel instead of smoothing.
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, false);
        return scaledBitmap;
    }
    /**
     * Builds a new, configured filter on every call. The blend types can return null, because
     * createFilterInstance does so on failure. Any type not listed throws. context is needed only
     * for the raw and drawable resources read by TONE_CURVE, LOOKUP_AMATORKA and the blend types.
     */
    public static GPUImageFilter createFilter(Context context, AdjustType type) {
        switch (type) {
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case SHARPEN:
                GPUImageSharpenFilter sharpness = new GPUImageSharpenFilter();
                sharpness.setSharpness(2.f);
                return sharpness;
            case SOBEL_EDGE_DETECTION:
                return new GPUImageSobelEdgeDetectionFilter();
            case THREE_X_THREE_CONVOLUTION:
                GPUImage3x3ConvolutionFilter convolution = new GPUImage3x3ConvolutionFilter();
                // Row-major 3x3 kernel with rows -1 0 1, -2 0 2, -1 0 1. It weights horizontal
                // intensity change, strongest in the middle row.
                float[] kernel = new float[] { -1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f };
                convolution.setConvolutionKernel(kernel);
                return convolution;
            case FILTER_GROUP:
                // The group runs its filters in list order: contrast, then directional Sobel, then
                // grayscale.
                List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                filters.add(new GPUImageContrastFilter());
                filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                filters.add(new GPUImageGrayscaleFilter());
                return new GPUImageFilterGroup(filters);
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            case CONTRAST:
                return new GPUImageContrastFilter(2.f);
            case GAMMA:
                return new GPUImageGammaFilter(2.f);
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter(1.5f);
            case INVERT:
                return new GPUImageColorInvertFilter();
            case HUE:
                return new GPUImageHueFilter(90.f);
            case PIXELATION:
                return new GPUImagePixelationFilter();
            // Saturation 1 and, below, exposure 0, highlight/shadow (0, 1), opacity 1 and RGB
            // multipliers 1 are the values at which these GPUImage filters leave the image
            // unchanged.
            case SATURATION:
                return new GPUImageSaturationFilter(1.f);
            case EXPOSURE:
                return new GPUImageExposureFilter(0.f);
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter(0.f, 1.f);
            case MONOCHROME:
                return new GPUImageMonochromeFilter(1.f, new float[] { 0.6f, 0.45f, 0.3f, 1.f });
            case OPACITY:
                return new GPUImageOpacityFilter(1.f);
            case RGB:
                return new GPUImageRGBFilter(1.f, 1.f, 1.f);
            case WHITE_BALANCE:
                return new GPUImageWhiteBalanceFilter(5000.f, 0.f);
            case VIGNETTE:
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                // Centered at (0.5, 0.5) in normalized image coordinates, with a black vignette
                // color, a start of 0.3 and an end of 0.75.
                return new GPUImageVignetteFilter(centerPoint, new float[] { 0.0f, 0.0f, 0.0f }, 0.3f, 0.75f);
            case TONE_CURVE:
                GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                // The resource is a sequence of big-endian shorts: a version, a curve count, then
                // for each curve a point count and that many points.
                InputStream is = context.getResources().openRawResource(R.raw.tone_cuver_sample);
                try {
                    // leading version field, not used
                    readShort(is);
                    short numCurves = readShort(is);
                    ArrayList<PointF[]> pointArrayList = new ArrayList<PointF[]>(numCurves);
                    for (int curveIndex = 0; curveIndex < numCurves; curveIndex++) {
                        short numPoints = readShort(is);
                        PointF[] points = new PointF[numPoints];
                        for (int pointIndex = 0; pointIndex < numPoints; pointIndex++) {
                            short y = readShort(is);
                            short x = readShort(is);
                            // Each point is stored y first, then x, both on a 0..255 scale mapped
                            // to 0..1. Example: stored y=128, x=64 becomes PointF(0.251, 0.502).
                            points[pointIndex] = new PointF(x * (1.0f / 255), y * (1.0f / 255));
                        }
                        pointArrayList.add(points);
                    }
                    is.close();
                    // The resource must hold at least four curves. Fewer makes get() throw
                    // IndexOutOfBoundsException, which the IOException handler does not catch. The
                    // curves are composite, red, green and blue in file order.
                    toneCurve.setRgbCompositeControlPoints(pointArrayList.get(0));
                    toneCurve.setRedControlPoints(pointArrayList.get(1));
                    toneCurve.setGreenControlPoints(pointArrayList.get(2));
                    toneCurve.setBlueControlPoints(pointArrayList.get(3));
                } catch (IOException e) {
                    // After a read failure the filter is still returned, with only the control
                    // points set before the failure.
                    e.printStackTrace();
                }
                return toneCurve;
            case BLEND_COLOR_BURN:
                // Every blend case goes through createFilterInstance, which supplies the second
                // input image. A reflection failure there yields null for that type.
                return createFilterInstance(context, GPUImageColorBurnBlendFilter.class);
            case BLEND_COLOR_DODGE:
                return createFilterInstance(context, GPUImageColorDodgeBlendFilter.class);
            case BLEND_DARKEN:
                return createFilterInstance(context, GPUImageDarkenBlendFilter.class);
            case BLEND_DIFFERENCE:
                return createFilterInstance(context, GPUImageDifferenceBlendFilter.class);
            case BLEND_DISSOLVE:
                return createFilterInstance(context, GPUImageDissolveBlendFilter.class);
            case BLEND_EXCLUSION:
                return createFilterInstance(context, GPUImageExclusionBlendFilter.class);
            case BLEND_SOURCE_OVER:
                return createFilterInstance(context, GPUImageSourceOverBlendFilter.class);
            case BLEND_HARD_LIGHT:
                return createFilterInstance(context, GPUImageHardLightBlendFilter.class);
            case BLEND_LIGHTEN:
                return createFilterInstance(context, GPUImageLightenBlendFilter.class);
            case BLEND_ADD:
                return createFilterInstance(context, GPUImageAddBlendFilter.class);
            case BLEND_DIVIDE:
                return createFilterInstance(context, GPUImageDivideBlendFilter.class);
            case BLEND_MULTIPLY:
                return createFilterInstance(context, GPUImageMultiplyBlendFilter.class);
            case BLEND_OVERLAY:
                return createFilterInstance(context, GPUImageOverlayBlendFilter.class);
            case BLEND_SCREEN:
                return createFilterInstance(context, GPUImageScreenBlendFilter.class);
            case BLEND_ALPHA:
                return createFilterInstance(context, GPUImageAlphaBlendFilter.class);
            case BLEND_COLOR:
                return createFilterInstance(context, GPUImageColorBlendFilter.class);
            case BLEND_HUE:
                return createFilterInstance(context, GPUImageHueBlendFilter.class);
            case BLEND_SATURATION:
                return createFilterInstance(context, GPUImageSaturationBlendFilter.class);
            case BLEND_LUMINOSITY:
                return createFilterInstance(context, GPUImageLuminosityBlendFilter.class);
            case BLEND_LINEAR_BURN:
                return createFilterInstance(context, GPUImageLinearBurnBlendFilter.class);
            case BLEND_SOFT_LIGHT:
                return createFilterInstance(context, GPUImageSoftLightBlendFilter.class);
            case BLEND_SUBTRACT:
                return createFilterInstance(context, GPUImageSubtractBlendFilter.class);
            case BLEND_CHROMA_KEY:
                return createFilterInstance(context, GPUImageChromaKeyBlendFilter.class);
            case BLEND_NORMAL:
                return createFilterInstance(context, GPUImageNormalBlendFilter.class);
            case LOOKUP_AMATORKA:
                // The lookup filter gets its second input from the lookup_amatorka drawable,
                // decoded on every call.
                GPUImageTwoInputFilter lookupFilter = new GPUImageLookupFilter();
                lookupFilter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return lookupFilter;
            case GAUSSIAN_BLUR:
                return new GPUImageGaussianBlurFilter();
            case CROSSHATCH:
                return new GPUImageCrosshatchFilter();
            case BOX_BLUR:
                return new GPUImageBoxBlurFilter();
            case CGA_COLORSPACE:
                return new GPUImageCGAColorspaceFilter();
            case DILATION:
                return new GPUImageDilationFilter();
            case KUWAHARA:
                return new GPUImageKuwaharaFilter();
            case RGB_DILATION:
                return new GPUImageRGBDilationFilter();
            case SKETCH:
                return new GPUImageSketchFilter();
            case TOON:
                return new GPUImageToonFilter();
            case SMOOTH_TOON:
                return new GPUImageSmoothToonFilter();
            case BULGE_DISTORTION:
                return new GPUImageBulgeDistortionFilter();
            case GLASS_SPHERE:
                return new GPUImageGlassSphereFilter();
            case HAZE:
                return new GPUImageHazeFilter();
            case LAPLACIAN:
                return new GPUImageLaplacianFilter();
            case NON_MAXIMUM_SUPPRESSION:
                return new GPUImageNonMaximumSuppressionFilter();
            case SPHERE_REFRACTION:
                return new GPUImageSphereRefractionFilter();
            case SWIRL:
                return new GPUImageSwirlFilter();
            case WEAK_PIXEL_INCLUSION:
                return new GPUImageWeakPixelInclusionFilter();
            case FALSE_COLOR:
                return new GPUImageFalseColorFilter();
            case COLOR_BALANCE:
                return new GPUImageColorBalanceFilter();
            case LEVELS_FILTER_MIN:
                GPUImageLevelsFilter levelsFilter = new GPUImageLevelsFilter();
                // Per the GPUImageLevelsFilter signature, this sets all channels to input min 0,
                // mid 3, max 1, and output range 0 to 1.
                levelsFilter.setMin(0.f, 3.f, 1.f, 0.f, 1.f);
                return levelsFilter;
            default:
                // Reached by any AdjustType value without a case above.
                throw new IllegalStateException("No filter of that type!");
        }
    }
    /** Reads one big-endian short of a tone-curve file. */
    private static short readShort(InputStream input) throws IOException {
        // Combines two bytes, high byte first. Example: 0x01 then 0x2C gives 256 | 44 = 300. At
        // end of stream read() returns -1, and the OR then yields -1 instead of throwing.
        return (short) (input.read() << 8 | input.read());
    }

    /**
     * filterClass needs an accessible no-argument constructor. Any failure, including in setBitmap(), is
     * printed and gives null instead of an exception.
     */
    public static GPUImageFilter createFilterInstance(final Context context, final Class<? extends GPUImageTwoInputFilter> filterClass) {
        try {
            // Reflection needs a public no-argument constructor. Otherwise newInstance throws, and
            // the catch returns null.
            final GPUImageTwoInputFilter instance = filterClass.newInstance();
            // Each blend filter gets the ic_launcher mipmap, decoded fresh, as its second input
            // texture.
            instance.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a bitmap of exactly tileW x tileH, filled with copies of the drawable repeated from
     * the top-left corner. Example: a 100x100 image on a 250x150 target repeats 2.5 times across
     * and 1.5 times down.
     */
    public static Bitmap createTiledBitmap(
            final Context context,
            final int drawableRes,
            final int tileW,
            final int tileH) {
        Rect rect = new Rect(0, 0, tileW, tileH);
        Paint paint = new Paint();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled=false decodes at the stored pixel size, so screen density does not resize each
        // tile.
        options.inScaled = false;

        // Tile the decoded resource across a new bitmap through a repeating shader.
        paint.setShader(
                new BitmapShader(
                        BitmapFactory.decodeResource(context.getResources(), drawableRes, options),
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT));
        // ARGB_8888 keeps the tile's alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(tileW, tileH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(rect, paint);
        return bitmap;
    }

    /**
     * The property animator moves the widget's RevealInfo to the target circle. From API 21
     * (Lollipop) on, a native circular-reveal clip plays alongside it, starting at the current
     * RevealInfo radius. Below 21 only the property animator is returned.
     */
    public static Animator createRevealAnimator(
            final CircularRevealWidget revealView,
            float centerX,
            float centerY,
            float targetRadius) {
        Animator revealAnimator =
                ObjectAnimator.ofObject(
                        revealView,
                        CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                        CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                        new CircularRevealWidget.RevealInfo(centerX, centerY, targetRadius));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
            if (revealInfo == null) {
                // Only checked on API 21 and above, where the native clip needs the current radius
                // as its start.
                throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
            }
            float startRadius = revealInfo.radius;
            // The center is truncated to int pixels for the native call, while the property
            // animator keeps float precision.
            Animator nativeRevealAnimator =
                    ViewAnimationUtils.createCircularReveal(
                            (View) revealView,
                            (int) centerX,
                            (int) centerY,
                            startRadius,
                            targetRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(revealAnimator, nativeRevealAnimator);

            return animatorSet;
        } else {
            return revealAnimator;
        }
    }

    /**
     * Decodes in two passes and returns a bitmap whose longest side is at most destWidth, rotated
     * upright from its EXIF orientation. Any failure, such as an unreadable path, is printed and
     * gives null.
     */
    public static Bitmap decodeScaledBitmap(String pathName, int destWidth) {
        try {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();

            // decode bitmap, just getting the sizes of the bitmap
            boundsOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds only outWidth and outHeight are filled, and no pixels are
            // allocated.
            BitmapFactory.decodeFile(pathName, boundsOptions);

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            int longestSide = Math.max(boundsOptions.outWidth, boundsOptions.outHeight);
            int sampleSize;
            // Finds the largest integer sample size with sampleSize*destWidth ≤ longestSide.
            // Example: longest side 4000 and destWidth 1024 give 3, since 3072 ≤ 4000 and 4096 >
            // 4000. The decoder rounds sample sizes down to a power of two, so 3 decodes as 2.
            for (sampleSize = 1; sampleSize < Integer.MAX_VALUE; sampleSize++) {
                if (sampleSize * destWidth > longestSide) {
                    sampleSize--;
                    break;
                }
            }
            // A loop result of 0, when the image is already smaller than destWidth, becomes 1,
            // meaning full size.
            decodeOptions.inSampleSize = sampleSize > 0 ? sampleSize : 1;

            // decode bitmap with inSampleSize set
            Bitmap decoded = BitmapFactory.decodeFile(pathName, decodeOptions);
            // null here means the file could not be decoded as an image.
            if (decoded == null) return null;
            Matrix matrix = new Matrix();

            // resize bitmap
            if (decoded.getWidth() > destWidth || decoded.getHeight() > destWidth) {
                int w = decoded.getWidth();
                int h = decoded.getHeight();
                BitmapFactory.Options scaledSize = new BitmapFactory.Options();
                // Example: 2000x1500 with destWidth 1024 gives scale 0.512, so 1024x768.
                float scale = w > h ? destWidth / (float) w : destWidth / (float) h;
                // Adding 0.5 before the int cast rounds to the nearest pixel instead of
                // truncating.
                scaledSize.outWidth = (int) (w * scale + 0.5f);
                scaledSize.outHeight = (int) (h * scale + 0.5f);
                // The scales are recomputed from the rounded sizes, so the matrix produces those
                // exact integer dimensions.
                float scaleX = scaledSize.outWidth / (float) decoded.getWidth();
                float scaleY = scaledSize.outHeight / (float) decoded.getHeight();
                matrix.postScale(scaleX, scaleY);
            }

            // rotate bitmap
            int degree = 0;
            // Compares the SDK level parsed from the Build.VERSION.SDK string.
            if (Integer.parseInt(Build.VERSION.SDK) > 4) {
                try {
                    ExifInterface exif = new ExifInterface(pathName);
                    String orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
                    if (!TextUtils.isEmpty(orientation)) {
                        int orientationCode = Integer.parseInt(orientation);
                        // Other orientation codes, including mirrored ones, leave degree at 0.
                        switch (orientationCode) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                degree = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                degree = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                degree = 270;
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception ignored) {
                    // unreadable orientation: leave the bitmap unrotated
                }
                // postRotate runs after postScale, so rotation applies to the scaled image. A 90
                // or 270 turn swaps the output width and height.
                if (degree != 0) matrix.postRotate(degree);
            }
            // filter=true smooths the scaled pixels. When the matrix is identity and the decoded
            // bitmap is immutable, createBitmap may return the decoded bitmap itself.
            return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns a 150dp square of the tiled image, cut to the shape of the circle drawable. Example:
     * at density 2 the square is 300x300 px.
     */
    public static Bitmap createCircleBitmap(Context context, int imageRes){
        int sizePx = dpToPx(context, 150);
        Bitmap tiledBitmap = createTiledBitmap(context, imageRes, sizePx, sizePx);

        // The mask is stretched to the same square, so its circle fills the full output.
        Bitmap circleBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.getResources(), R.drawable.circle),
                sizePx, sizePx, true);

        Bitmap outputBitmap = Bitmap.createBitmap(tiledBitmap.getWidth(), tiledBitmap
                .getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the pixels already on the canvas, multiplied by the mask's alpha. Where the
        // mask is transparent the output is transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The tile is drawn first, with no paint, so it becomes the destination that the mask
        // cuts.
        canvas.drawBitmap(tiledBitmap, 0, 0, null);
        canvas.drawBitmap(circleBitmap, 0, 0, paint);
        paint.setXfermode(null);
        return outputBitmap;
    }

    public static int dpToPx(Context context, int dp) {
        // Reads the system display density, and the int cast truncates. Example: 150 dp at density
        // 2.625 gives 393.75, so 393.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Changes the caller's list: it inserts at index 0 a value animator that changes nothing, then
     * plays all of them together. The list must support add(index, e). Its duration is the largest
     * startDelay+duration in the list. Example: (delay 100, 300 ms) and (0, 350 ms) give 400 ms.
     * An empty list gets a 0 ms animator alone.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> animators) {
        int size = animators.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            long presumedTotalDuration = animator.getStartDelay() + animator.getDuration();
            if (totalDuration < presumedTotalDuration) {
                totalDuration = presumedTotalDuration;
            }
        }
        ValueAnimator dummy = ValueAnimator.ofInt(0, 0);
        dummy.setDuration(totalDuration);
        animators.add(0, dummy);
        animatorSet.playTogether(animators);
    }

    public static PorterDuff.Mode getPorterDuffMode(
            int tintMode, PorterDuff.Mode defaultMode) {
        // Maps the int values of the tintMode attribute (3, 5, 9, 14, 15, 16) to their PorterDuff
        // modes. Every other int returns defaultMode.
        switch (tintMode) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }
    /**
     * Tries the attribute as a resource through AppCompatResources first. A raw color value, a
     * missing resource or a null lookup falls back to the array's own getColorStateList.
     */
    public static ColorStateList getTintColorStateList(Context context,
                                                TintTypedArray typedArray,
                                                int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList tintColorStateList =
                        AppCompatResources.getColorStateList(context, resourceId);
                if (tintColorStateList != null) {
                    return tintColorStateList;
                }
            }
        }

        return typedArray.getColorStateList(index);
    }
    /**
     * Same fallback order as getTintColorStateList, for drawables on a plain TypedArray.
     */
    public static Drawable getArrayDrawable(
            Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable =
                        AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }

        return typedArray.getDrawable(index);
    }
    /**
     * Same as getTintColorStateList, but reads a plain TypedArray.
     */
    public static ColorStateList getArrayColorStateList(
            Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList tintColorStateList =
                        AppCompatResources.getColorStateList(context, resourceId);
                if (tintColorStateList != null) {
                    return tintColorStateList;
                }
            }
        }

        return typedArray.getColorStateList(index);
    }
    /**
     * Resolves a {@link TypedValue} that corresponds to the given {@code attributeResId}
     */
    public static TypedValue resolveThemeAttr(Context context, int attributeResId) {
        TypedValue tv = new TypedValue();
        // resolveRefs=true follows references to the final value. null means the theme does not
        // define the attribute.
        if (context.getTheme().resolveAttribute(attributeResId, tv, true)) {
            return tv;
        }
        return null;
    }

    /**
     * Resolves an attribute value and returns its data. Will return default int value if the
     * attribute isn't defined.
     */
    public static int getThemeInt(Context context, int attribute, int defaultValue) {
        TypedValue typedValue = resolveThemeAttr(context, attribute);
        if (typedValue != null) {
            // Returns data whatever the value's type, for example a color int or a resolved
            // resource id.
            return typedValue.data;
        }
        return defaultValue;
    }

    /**
     * Resolves the given attribute from the view's theme, naming the view's class in the error
     * message if it is missing.
     */
    public static int requireViewThemeAttr(View view, int attributeResId) {
        // getCanonicalName is null for anonymous and local classes, in which case the message
        // below shows "null" as the component.
        return requireThemeAttr(view.getContext(), attributeResId, view.getClass().getCanonicalName());
    }

    /**
     * Resolves a {@link TypedValue} that corresponds to the given {@code attributeResId}, then
     * builds a useful error message if it is <code>null</code>. The {@code attributeSetElement}
     * string names the component that requires the attribute.
     */
    public static int requireThemeAttr(
            Context context, int attributeResId, String attributeSetElement) {
        TypedValue value = resolveThemeAttr(context, attributeResId);
        if (value == null) {
            // getResourceName throws Resources.NotFoundException for an unknown id, which would
            // replace this exception.
            throw new IllegalArgumentException(
                    String.format(
                            "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                                    + "You can either set the attribute in your theme or update your theme to inherit "
                                    + "from Theme.MaterialComponents (or a descendant).",
                            attributeSetElement, context.getResources().getResourceName(attributeResId)));
        }
        return value.data;
    }

    /**
     * Resolves a boolean attribute and returns its data. Will return default boolean value if the
     * attribute isn't defined or isn't a boolean.
     */
    public static boolean getThemeBoolean(
            Context context, int attribute, boolean defaultValue) {
        TypedValue typedValue = resolveThemeAttr(context, attribute);
        // The type check means an attribute stored as an integer, even 1, returns defaultValue
        // instead of true.
        if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            return typedValue.data != 0;
        }
        return defaultValue;
    }
    public static PorterDuffColorFilter createTintFilter(
            Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
        // A missing tint or mode returns null instead of a filter.
        if (tint == null || tintMode == null) {
            return null;
        }
        // Uses the color for the drawable's current state. If the list has no match and no
        // default, it uses transparent.
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
    /**
     * Resolves the Uri to a file path, then decodes it with maxSize as the longest side. The path
     * comes from the "_data" column of a content query, or from getPath when the query returns
     * null. If any step throws, the full Uri string is used instead.
     */
    public static Bitmap loadBitmapFromUri(Uri selectedImage, Context context, int maxSize) {
        String path = null;
        try {
            Cursor cursor = context.getContentResolver().query(selectedImage, null, null, null, null);
            if (cursor == null) {
                path = selectedImage.getPath();
            } else {
                // An empty cursor makes getString throw. The finally still closes the cursor, and
                // the outer catch falls back to the Uri string.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex("_data");
                try {
                    path = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
                // The Uri string keeps its scheme, unlike getPath.
                path = selectedImage.toString();
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }
        }
        try {
            // decodeScaledBitmap already catches its own failures and returns null, so this catch
            // rarely runs.
            return decodeScaledBitmap(path, maxSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static void createAppFolder(Context context) {
        // The folder goes under the public DCIM directory and is named after the app_name string.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), context.getResources().getString(R.string.app_name) + File.separator);
        if (!dir.exists()) {
            // mkdir creates only the last level, so it fails if DCIM itself is missing. An
            // existing folder skips creation and shows no message.
            if (!dir.mkdir()) {
                Toast.makeText(context, "Failed to create folder", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
