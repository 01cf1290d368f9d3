/*
 * Finds the launcher activity through the package manager, starts it in Robolectric and draws its
 * window into a 1080x1920 bitmap. It checks that the screen is more than a blank fill, then writes
 * the picture as a PNG under target.
 */
package com.garlelio.removebackgroundfromimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the app as a launcher would: the manifest's MAIN/LAUNCHER activity, and writes a picture of its first
 * screen to target/start-screen.png (the README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherActivityStartsAndShowsItsScreen() throws Exception {
        // setPackage limits the query to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Exactly one launcher entry, and it must be MainActivity.
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        assertEquals("com.garlelio.removebackgroundfromimage.activityclass.MainActivity", name);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup takes the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at a fixed size makes the picture independent of the default
        // screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));

        Set<Integer> colours = new HashSet<>();
        // Samples every 16th pixel in both directions, 68 by 120 points.
        for (int y = 0; y < shot.getHeight(); y += 16) {
            for (int x = 0; x < shot.getWidth(); x += 16) {
                colours.add(shot.getPixel(x, y));
            }
        }
        // More than two distinct colours means something besides a plain background was drawn.
        assertTrue("the first screen shows its controls", colours.size() > 2);

        File out = new File("target", "start-screen.png");
        // The folder is relative to the working directory and is created when missing.
        out.getParentFile().mkdirs();
        // The stream is closed even if compress fails.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
