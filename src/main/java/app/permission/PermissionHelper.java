/*
 * Checks a fixed list of permissions and asks the activity for any that are missing. When all of
 * them are already granted, it creates the app folder through UiUtils. hasPermissions reports
 * whether every listed permission is held and stops at the first one that is missing.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.imageutils.UiUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garlelio.removebackgroundfromimage.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {
    /**
     * Both methods iterate this array, so adding a permission here makes it requested by one and
     * required by the other.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static void requestPermissions(Context context) {
        List<String> permissionsNotGranted = new ArrayList<>();

        // Check which permissions are not granted
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNotGranted.add(permission);
            }
        }

        if (!permissionsNotGranted.isEmpty()) {
            // Request the required permissions that are not granted
            String[] permissions = permissionsNotGranted.toArray(new String[0]);
            // The context must be an Activity, because the request needs one to show the system
            // dialog. Any other context makes this cast throw.
            Activity activity = (Activity) context;
            // The folder is not created on this path. The user's answer arrives later through the
            // activity's permission result callback, tagged with request code 1.
            ActivityCompat.requestPermissions(activity, permissions, 1);
        } else {
            int[] grantResults = new int[REQUIRED_PERMISSIONS.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);

            for (int grantResult : grantResults) {
                // Check if permission is granted or not
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    // Permission denied, display a message and return
                    Toast.makeText(context, R.string.toast_permissions_denied, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Permissions granted, create directory for app
            UiUtils.createAppFolder(context);
        }
    }

    public static boolean hasPermissions(Context context) {
        for (String permission : REQUIRED_PERMISSIONS) {
            // Uses checkCallingOrSelfPermission, while requestPermissions uses
            // ContextCompat.checkSelfPermission for the same list.
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
