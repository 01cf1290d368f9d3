/*
 * Shared setup for the editor tests. Every test starts offline, with a plain red cut-out in the
 * static stickerBitmap and AsyncTask background work run synchronously, so after start() only the
 * main looper needs idling. Helpers click views and list items and read colours at a bitmap's
 * centre or at (2,2), telling which picture or frame an image view or the GPU view shows.
 */
package com.garlelio.removebackgroundfromimage.editor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the editor as SmoothActivity hands over to it: a red 40x40 cut-out in stickerBitmap. */
public abstract class EditorTestBase {
    /**
     * The cut-out's fill colour, kept in one place so checks can compare against it.
     */
    static final int CUT_OUT = Color.RED;

    PhotoEditorActivity activity;

    @Before
    public void handOverCutOut() {
        // The app's AsyncTasks run their background part at once, on the test thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap cutOut = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(CUT_OUT);
        PhotoEditorActivity.stickerBitmap = cutOut;
        // Offline by default; online(true) switches to a connected network.
        online(false);
    }

    static void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online is a connected Wi-Fi NetworkInfo. Offline is no active network at all, that is,
        // null.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    PhotoEditorActivity start() {
        activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        // Idling delivers work posted while the activity was created, including AsyncTask results,
        // before the caller inspects it.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void clickItem(RecyclerView list, int position) {
        // The list is scrolled first because only positions that have been laid out have a view
        // holder. The assertion names a position that never appeared instead of failing with a
        // NullPointerException, and the click goes to the item's R.id.imageview child, not to the
        // item view.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " is shown", holder);
        holder.itemView.findViewById(R.id.imageview).performClick();
        idle();
    }

    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A colour near the top left corner (the pictures are plain; a border's frame is there). */
    static int corner(Bitmap bitmap) {
        return bitmap.getPixel(2, 2);
    }

    int colourOf(int drawable) {
        // Decodes the drawable resource itself and reads its corner, which is the value shown()
        // gives while that drawable is displayed.
        return corner(BitmapFactory.decodeResource(activity.getResources(), drawable));
    }

    /** The centre colour of the picture the GPU view shows (the background). */
    int background() throws InterruptedException {
        return centre(activity.gpuImageView.capture());
    }

    /** The corner colour of the picture an ImageView shows, or null when it shows nothing. */
    static Integer shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Assumes a BitmapDrawable. A missing drawable or bitmap gives null rather than a colour.
        Bitmap bitmap = drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
        return bitmap == null ? null : corner(bitmap);
    }
}
