/*
 * Holds app-wide state in static fields that the screens read and write directly: preferences, the
 * tutorial flag, the last saved path, the saved-picture list, the filter names, the picture host
 * and the developer id. The saved-picture list is indexed by both PhotoAdapter and
 * PhotoPagerAdapter, so the grid and the viewer agree on positions only while it is unchanged
 * between them. Nothing in this class synchronises access or writes a value to storage; each value
 * lasts only as long as the process unless other code stores it.
 */
package app.constants;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared between the screens. Each value has one name here; the handlers that read it under
 * another name point at this one.
 */
public class AppConstants {

    public static final String PREFS_NAME = "RemoveBackgroundPrefs";

    /**
     * It starts null and nothing in this class assigns it, so readers must check it or run after
     * it has been set.
     */
    public static SharedPreferences sharedPreferences;

    /** True until the erase screen's tutorial has been finished (preference "needForTutorial"). */
    public static boolean needForTutorial = true;

    /** The picture the editor saved last; the share screen previews and shares it. */
    public static String savedImagePath;

    /** The saved pictures in DCIM/&lt;app name&gt;, as My Art lists them. */
    public static List<String> imagePaths = new ArrayList<>();

    /**
     * The AdjustType names of the filters the editor lists (the filter panel and the effect
     * dialog's thumbnails); each is read back with AdjustType.valueOf.
     */
    public static String[] filterNames = {
            "GRAYSCALE", "SEPIA", "SHARPEN", "SOBEL_EDGE_DETECTION", "THREE_X_THREE_CONVOLUTION",
            "FILTER_GROUP", "EMBOSS", "POSTERIZE", "CONTRAST", "GAMMA", "BRIGHTNESS", "INVERT",
            "HUE", "PIXELATION", "SATURATION", "EXPOSURE", "HIGHLIGHT_SHADOW", "MONOCHROME",
            "OPACITY", "RGB", "WHITE_BALANCE", "VIGNETTE", "TONE_CURVE", "LOOKUP_AMATORKA",
            "GAUSSIAN_BLUR", "CROSSHATCH", "BOX_BLUR", "CGA_COLORSPACE", "DILATION", "KUWAHARA",
            "RGB_DILATION", "SKETCH", "TOON", "SMOOTH_TOON", "BULGE_DISTORTION", "GLASS_SPHERE",
            "HAZE", "LAPLACIAN", "NON_MAXIMUM_SUPPRESSION", "SPHERE_REFRACTION", "SWIRL",
            "WEAK_PIXEL_INCLUSION", "FALSE_COLOR", "COLOR_BALANCE", "LEVELS_FILTER_MIN"};

    /**
     * The picture host the overlay, gradient and border lists download from (their picture names
     * are under this address). stubs/imagehost serves such pictures for runs here.
     */
    public static String imageHost = "http://localhost:8086/";

    /** The store's developer id, read by the developer-page and share code. */
    public static String developerId = "Example+Apps";
}
