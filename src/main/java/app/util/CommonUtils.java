/*
 * Static helpers that build strings from concatenated parts, fill Intents and wrap a few Android
 * calls. The string helpers either concatenate with + or append to a StringBuilder, sometimes
 * presized with a capacity that only sets the initial buffer. The Intent helpers write extras onto
 * an Intent the caller passes in, and the Parcel helper reads from and then recycles the Parcel it
 * is given. The class has no fields, so no state is shared between calls.
 */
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

    /**
     * String.valueOf turns a null text into "null", so null with sum 3 yields 7 instead of
     * throwing.
     */
    public static int addStringLength(String text, int sum) {
        return String.valueOf(text).length() + sum;
    }

    /**
     * Appends to the caller's builder and returns its whole contents, not just the new part; rv
     * must be non-null.
     */
    public static String appendRecyclerText(RecyclerView rv, StringBuilder sb) {
        return sb.append(" ").append(rv).append(", adapter:").append(rv.getAdapter()).append(", layout:").append(rv.getLayoutManager()).append(", context:").append(rv.getContext()).toString();
    }

    public static String appendInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * For example, value 5, baseline 1, scale 2 and offset 3 give (4 * 2) + 3 = 11.
     */
    public static float scaleAndOffset(float value, float baseline, float scale, float offset) {
        return ((value - baseline) * scale) + offset;
    }

    public static String appendUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String appendFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatTriple(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendPair(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String append) {
        return sb.append(parser.getPositionDescription()).append(append).toString();
    }

    /**
     * The capacity is only a starting size: the builder grows past it, while a negative capacity
     * throws.
     */
    public static StringBuilder newBuilderWithCapacity(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static Intent createIntent(String action, String type, String pkg) {
        Intent intent = new Intent(action);
        intent.setType(type);
        intent.setPackage(pkg);
        return intent;
    }

    /**
     * The returned builder is new and empty and holds nothing from the intent or the parsed Uri.
     */
    public static StringBuilder putUriExtra(String uriString, Intent intent, String extra) {
        intent.putExtra(extra, Uri.parse(uriString));
        return new StringBuilder();
    }

    /**
     * The extra receives a String snapshot of the whole builder, so later appends do not change
     * it.
     */
    public static void appendAndPutExtra(StringBuilder sb, String append, Intent intent, String extra) {
        sb.append(append);
        intent.putExtra(extra, sb.toString());
    }

    /**
     * Logs the message and cause, then returns a RemoteException that carries neither; the caller
     * has to throw it.
     */
    public static RemoteException createRemoteException(String message, Throwable e) {
        ErrorLog.logError(message, e);
        return new RemoteException();
    }

    /**
     * The inflater's context comes from parent, while the view is inflated against root, which may
     * be a different group.
     */
    public static View inflateLayout(ViewGroup parent, int resource, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, root, attachToRoot);
    }

    /**
     * The binder is read before recycle; the parcel must not be touched by the caller afterwards.
     */
    public static lib.services.remote.RemoteObject readBinderInterface(Parcel parcel) {
        lib.services.remote.RemoteObject remoteObject = lib.services.remote.RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteObject;
    }

    public static String buildIntStringWithCapacity(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    /**
     * For example, "w=", 3, ", h=", 4 builds "w=3, h=4".
     */
    public static String buildMixedWithCapacity(int capacity, String prefix, int value, String suffix, int dimension) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).append(dimension).toString();
    }

    public static String buildPairWithCapacity(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String buildTripleWithCapacity(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }
}
