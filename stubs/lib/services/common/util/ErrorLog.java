// Stand-in for lib.services.common.util.ErrorLog (an unserved services library the app's
// CommonUtils calls): logs an error with its cause.
package lib.services.common.util;

import android.util.Log;

public class ErrorLog {
    public static void logError(String message, Throwable throwable) {
        Log.e("ErrorLog", message, throwable);
    }
}
