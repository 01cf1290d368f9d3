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

    public static SharedPreferences sharedPreferences;

    /** True until the erase screen's tutorial has been finished (preference "needForTutorial"). */
    public static boolean needForTutorial = true;

    /** The picture the editor saved last; the share screen previews and shares it. */
    public static String savedImagePath;

    /** The saved pictures in DCIM/&lt;app name&gt;, as My Art lists them. */
    public static List<String> imagePaths = new ArrayList<>();

    /** The store's developer id, read by the developer-page and share code. */
    public static String storeUrl = "Example+Apps";
}
