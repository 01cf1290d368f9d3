/*
 * Checks the saved-art grid and the picture viewer against three PNG files written before each
 * test into the app-named folder under the public DCIM directory. Building and destroying
 * MyArtActivity fills the static AppConstants.imagePaths, and the viewer pages through that list
 * starting at the static PhotoViewActivity.currentPosition, so the list must be filled before the
 * viewer is built. Share, delete and store actions are observed as started intents, dialogs,
 * toasts and file existence, and a connectivity broadcast is sent to reach the online branches.
 */
package com.garlelio.removebackgroundfromimage.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;
import com.garlelio.removebackgroundfromimage.activityclass.MyArtActivity;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.constants.AppConstants;

/** My Art lists the saved pictures and opens the viewer; the viewer deletes and shares the current one. */
@RunWith(RobolectricTestRunner.class)
public class MyArtViewerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The files written before each test, kept in order so existence can be checked per file.
     */
    private final List<File> files = new ArrayList<>();

    @Before
    public void savePictures() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                app.getString(R.string.app_name));
        // mkdirs returns false when the folder already exists, and that result is ignored.
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
            // Multiplying by i + 1 gives each of the three pictures a different fill.
            picture.eraseColor(0xFF102030 * (i + 1));
            File file = new File(dir, "art" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            files.add(file);
        }
    }

    private ActivityController<PhotoViewActivity> openViewerAt(int position) {
        // My Art lists the files into AppConstants.imagePaths; the viewer pages through them.
        Robolectric.buildActivity(MyArtActivity.class).setup().pause().stop().destroy();
        // Set after the list is filled and before the viewer is created.
        PhotoViewActivity.currentPosition = position;
        ActivityController<PhotoViewActivity> viewer = Robolectric.buildActivity(PhotoViewActivity.class).setup();
        // Online, as the share and rate buttons require.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    @Test
    public void myArtShowsEachFileAndTapOpensViewerOnIt() {
        MyArtActivity myArt = Robolectric.buildActivity(MyArtActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = myArt.findViewById(R.id.recyclerview);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, AppConstants.imagePaths.size());
        for (File file : files) {
            assertTrue(AppConstants.imagePaths.contains(file.getAbsolutePath()));
        }
        // The grid is measured and laid out at 900x900 so that a view holder exists for position
        // 2. Clicking it must open the viewer on page 2 of 3.
        int exactly = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY);
        grid.measure(exactly, exactly);
        grid.layout(0, 0, 900, 900);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(myArt).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), next.getComponent().getClassName());
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, next).setup().get();
        assertEquals(2, viewer.viewPager.getCurrentItem());
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
    }

    @Test
    public void deleteRemovesOnlyTheCurrentFileAndCancelKeepsAll() {
        ActivityController<PhotoViewActivity> controller = openViewerAt(1);
        PhotoViewActivity viewer = controller.get();
        // The path at position 1 is kept because only this file should be removed.
        String current = AppConstants.imagePaths.get(1);

        viewer.findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel comes first: the dialog closes and all three files remain.
        dialog.findViewById(R.id.delete_cancel).performClick();
        assertFalse(dialog.isShowing());
        for (File file : files) {
            assertTrue(file.exists());
        }

        viewer.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_delete).performClick();
        for (File file : files) {
            // Only the file whose absolute path equals the current one is gone; the others still
            // exist.
            assertEquals(!file.getAbsolutePath().equals(current), file.exists());
        }
        assertEquals(MyArtActivity.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        // The viewer is torn down and a new My Art is built, so its grid re-reads the folder and
        // shows 2 items.
        controller.pause().stop().destroy();
        MyArtActivity myArt = Robolectric.buildActivity(MyArtActivity.class).setup().get();
        assertEquals(2, ((RecyclerView) myArt.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void shareSendsTheCurrentFileToTheAskedPackage() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing the package in the shadow package manager lets the per-app share find it.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        PhotoViewActivity viewer = openViewerAt(2).get();
        String current = AppConstants.imagePaths.get(2);

        viewer.findViewById(R.id.whatsapp).performClick();
        // The started intent wraps the ACTION_SEND intent in EXTRA_INTENT. Its stream URI path
        // must equal the current file's path, and the package is set only for the per-app button.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(current, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        viewer.findViewById(R.id.share).performClick();
        send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getPackage());
        assertEquals(current, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        viewer.findViewById(R.id.facebook).performClick();
        // This button's package is not installed, so nothing starts and only the toast appears.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertEquals("FaceBook have not been installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myArtBackAndDeveloperPage() {
        MyArtActivity myArt = Robolectric.buildActivity(MyArtActivity.class).setup().get();
        myArt.findViewById(R.id.more_apps).performClick();
        // Offline by default, so the developer page button only shows a toast.
        assertNull(shadowOf(myArt).getNextStartedActivity());
        assertEquals(app.getString(R.string.toast_internet_connection_required), ShadowToast.getTextOfLatestToast());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        myArt.findViewById(R.id.more_apps).performClick();
        // After the connectivity broadcast, the same click opens a VIEW intent on play.google.com.
        Intent store = shadowOf(myArt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());

        myArt.findViewById(R.id.back).performClick();
        // Back from My Art starts the start screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(myArt).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipeMakesShareSendTheNextPagesFile() {
        PhotoViewActivity viewer = openViewerAt(0).get();
        long t = SystemClock.uptimeMillis();
        int y = viewer.viewPager.getHeight() / 2;
        // The drag starts 10 px inside the right edge and reaches x 0 in ten equal steps 10 ms
        // apart, then lifts at x 10 after 110 ms. A 1000 px wide pager, for example, starts at 990
        // and moves 99 px per step.
        int x = viewer.viewPager.getWidth() - 10;
        viewer.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            viewer.viewPager.dispatchTouchEvent(
                    MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * x / 10f, y, 0));
        }
        viewer.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, y, 0));
        // Idling one second lets the pager settle on page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, viewer.viewPager.getCurrentItem());

        viewer.findViewById(R.id.share).performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share must send the file at position 1, so the current page, not the opening position,
        // decides what is shared.
        assertEquals(AppConstants.imagePaths.get(1), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void viewerRateOpensTheStoreAndBackReturnsToMyArt() {
        PhotoViewActivity viewer = openViewerAt(0).get();
        viewer.findViewById(R.id.rate).performClick();
        // The looper is advanced a second before the store intent is read, so a delayed start is
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent store = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent's id query parameter must be the app's package name.
        assertEquals("com.garlelio.removebackgroundfromimage", store.getData().getQueryParameter("id"));

        viewer.findViewById(R.id.home).performClick();
        // Home from the viewer goes back to My Art, not to the start screen.
        assertEquals(MyArtActivity.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }
}
