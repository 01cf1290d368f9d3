package app.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import lib.services.common.util.ErrorLog;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {

    public static int addStringLength(String str, int sum) {
        // String.valueOf maps null to "null", so a null string adds 4 to the sum.
        return String.valueOf(str).length() + sum;
    }

    public static String appendRecyclerText(RecyclerView rv, StringBuilder sb) {
        return sb.append(" ").append(rv).append(", adapter:").append(rv.getAdapter()).append(", layout:").append(rv.getLayoutManager()).append(", context:").append(rv.getContext()).toString();
    }

    public static String appendInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Shifts by baseline, scales, then offsets, e.g. (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float value, float baseline, float scale, float offset) {
        return ((value - baseline) * scale) + offset;
    }

    public static String appendUri(String str, Uri uri) {
        return str + uri;
    }

    public static String appendFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concatPair(String str, String str1) {
        return str + str1;
    }

    public static String concatTriple(String str, String str1, String str2) {
        return str + str1 + str2;
    }

    public static String appendPair(StringBuilder str, String str1, String str2) {
        return str.append(str1).append(str2).toString();
    }

    public static String appendPositionDescription(XmlPullParser sb, StringBuilder sb2, String append) {
        return sb2.append(sb.getPositionDescription()).append(append).toString();
    }

    /**
     * Capacity is only the starting size and grows as needed; a negative value throws
     * NegativeArraySizeException.
     */
    public static StringBuilder newBuilderWithCapacity(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4);
    }

    public static StringBuilder startBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static Intent createIntent(String action, String type, String pkg) {
        Intent intent = new Intent(action);
        intent.setType(type);
        intent.setPackage(pkg);
        return intent;
    }

    public static StringBuilder putUriExtra(String str, Intent intent, String extra) {
        intent.putExtra(extra, Uri.parse(str));
        // The returned builder is new and empty and has nothing to do with the intent or the extra
        // just written.
        return new StringBuilder();
    }

    public static void appendAndPutExtra(StringBuilder sb, String append, Intent intent, String extra) {
        sb.append(append);
        // The extra holds a snapshot, so later appends to sb do not change it.
        intent.putExtra(extra, sb.toString());
    }

    /**
     * Only logs and builds the exception, without message or cause; the caller must throw it.
     */
    public static RemoteException createRemoteException(String str, Throwable e) {
        ErrorLog.logError(str, e);
        return new RemoteException();
    }

    /**
     * The parent only supplies the context; the view is attached to root, not parent.
     */
    public static View inflateLayout(ViewGroup parent, int resource, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, root, attachToRoot);
    }

    /**
     * Takes ownership of the parcel and recycles it, even though the caller created it.
     */
    public static lib.services.remote.RemoteObject readBinderInterface(Parcel parcel) {
        lib.services.remote.RemoteObject remoteObject = lib.services.remote.RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        // The binder must be read before recycle(); afterwards the parcel goes back to the pool,
        // so callers must not touch it again.
        parcel.recycle();
        return remoteObject;
    }

    public static String buildIntStringWithCapacity(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String buildMixedWithCapacity(int capacity, String str, int value, String suffix, int dimension) {
        return new StringBuilder(capacity).append(str).append(value).append(suffix).append(dimension).toString();
    }

    public static String buildPairWithCapacity(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String buildTripleWithCapacity(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }
}
