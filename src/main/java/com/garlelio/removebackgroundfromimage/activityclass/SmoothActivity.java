/*
 * Lets the user soften the edge of a cut-out image with a seek bar and save the result as a PNG.
 * LoadImageTask loads maskBitmap from RemoveBackgroundActivity.imageUri and starts resultBitmap as
 * RemoveBackgroundActivity.finalBitmap, then shows it over a tiled background of viewWidth by
 * viewHeight. Each seek bar change rebuilds resultBitmap from finalBitmap by blurring its alpha
 * outline by the progress value and keeping the mask image only inside that outline. SmoothTask
 * writes the bitmap it is given to the public DCIM folder, and a connectivity receiver requests
 * the banner and interstitial ads once per connection.
 */
package com.garlelio.removebackgroundfromimage.activityclass;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import app.imageutils.UiUtils;
import app.handlers.BannerAdListener;
import app.handlers.SizeMeasureLayoutListener;
import app.handlers.SaveDialogListener;
import app.handlers.SmoothAdListener;
import app.handlers.SmoothBackClickListener;
import app.handlers.DismissDialogClickListener;
import app.handlers.SmoothToMainClickListener;
import app.eraser.GestureTouchListener;
import app.ads.AdMobInterstitial;
import app.ads.FacebookInterstitial;

import com.google.android.gms.ads.AdView;
import com.garlelio.removebackgroundfromimage.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class SmoothActivity extends AppCompatActivity {
    public static int defaultResult;
    public RelativeLayout layout;
    public ProgressDialog progressDialog;
    public SmoothConnectivityReceiver connectivityReceiver;
    public AdView adView;
    /**
     * False until a connected network has been seen. The receiver sets it after requesting ads and
     * clears it when no network is connected.
     */
    public boolean adLoaded;
    public int viewWidth;
    public int viewHeight;
    public ImageView imageView;
    public ImageView backgroundImageView;
    /**
     * The bitmap a save should write: finalBitmap after loading or at progress 0, and otherwise
     * the latest blurred composite.
     */
    public Bitmap resultBitmap = null;
    /**
     * Mask image loaded from RemoveBackgroundActivity.imageUri; each seek bar change rescales it
     * to finalBitmap's size before compositing.
     */
    public Bitmap maskBitmap;

    /**
     * Back asks for confirmation in a translucent dialog instead of leaving at once. The yes
     * listener receives both this activity and the dialog; the no button only dismisses the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(true);
        dialog.getActionBar();
        dialog.setContentView(R.layout.dialog_back);
        dialog.findViewById(R.id.back_yes).setOnClickListener(new SmoothToMainClickListener(this, dialog));
        dialog.findViewById(R.id.back_no).setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, which is why the window is set up first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_smooth);

        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new SmoothConnectivityReceiver();
        registerReceiver(connectivityReceiver, intentFilter);
        this.imageView = (ImageView) findViewById(R.id.imageView);
        this.backgroundImageView = (ImageView) findViewById(R.id.backgroundImageView);
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.back);
        RelativeLayout saveButton = (RelativeLayout) findViewById(R.id.save);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.smoothRelativeLayoutt);
        this.layout = layout;
        SeekBar smoothSeekBar = (SeekBar) findViewById(R.id.smoothSeekBar);
        // Runs on a worker thread, so the first image and the touch listener appear only after it
        // finishes, not when onCreate returns.
        new LoadImageTask().execute(new String[0]);
        backButton.setOnClickListener(new SmoothBackClickListener(this));
        smoothSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bitmap cropped;
                // Progress 0 restores the unblurred image and skips the layer work; resultBitmap
                // goes back to it too, so a save writes what is shown.
                if (seekBar.getProgress() == 0) {
                    resultBitmap = RemoveBackgroundActivity.finalBitmap;
                    imageView.setImageBitmap(RemoveBackgroundActivity.finalBitmap);
                    return;
                }
                // Every change starts again from the unblurred finalBitmap, so moving from 20 back
                // to 5 gives a radius-5 result rather than blurring an already blurred image.
                cropped = RemoveBackgroundActivity.finalBitmap;
                int blurRadius = seekBar.getProgress();
                Bitmap outLayer = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), cropped.getConfig());
                // Scaled without filtering to exactly the source size, so the SRC_IN draw below
                // lines up with the outline pixel for pixel.
                maskBitmap = Bitmap.createScaledBitmap(maskBitmap, cropped.getWidth(), cropped.getHeight(), false);
                Bitmap blurred = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), cropped.getConfig()); //create blur bitmap same as original image
                // extractAlpha keeps only the cut-out's shape, so the blur spreads the outline
                // rather than the colours.
                Bitmap alphaLayer = cropped.extractAlpha(); //create an alpha layer for the mask
                Canvas outlineCanvas = new Canvas();//create canvas object
                outlineCanvas.setBitmap(blurred);//bind canvas to blurred
                Paint outlinePaint = new Paint(); //create paint object
                outlinePaint.setAntiAlias(true); //set anti alias to smooth
                outlinePaint.setMaskFilter(new BlurMaskFilter((float) blurRadius, BlurMaskFilter.Blur.NORMAL));
                outlineCanvas.drawBitmap(alphaLayer, 0.0F, 0.0F, outlinePaint); //create mask by drawing alpha layer to canvas
                Bitmap bmOut = Bitmap.createBitmap(blurred.getWidth(), blurred.getHeight(), blurred.getConfig()); //same dimensions as Bitmap
                // The blur spreads about one radius past each side, so the layer is shrunk by
                // twice the radius: a 500x400 image at radius 10 becomes 480x380. Width and height
                // must both exceed twice the radius for this size to stay positive.
                Bitmap finalBlurred = Bitmap.createScaledBitmap(blurred, blurred.getWidth() - (blurRadius * 2), blurred.getHeight() - (blurRadius * 2), true);
                Canvas outCanvas = new Canvas(); //create canvas object
                outCanvas.setBitmap(bmOut); //bind canvas to bmOut
                // Drawn at an offset of one radius, e.g. (10,10), the 480x380 layer covers 10..490
                // by 10..390 and stays centred on the original.
                outCanvas.drawBitmap(finalBlurred, (float) blurRadius, (float) blurRadius, null); //add blurred Image compensating for scaling issue

                //create a new canvas
                Canvas layerCanvas = new Canvas();
                layerCanvas.setBitmap(outLayer); //bind canvas to outLayer
                Paint layerPaint = new Paint(); //create paint object
                layerPaint.setAntiAlias(true);
                layerCanvas.drawBitmap(bmOut, 0.0F, 0.0F, layerPaint); //draw the blurred outline as the base layer
                //SRC_IN keeps the mask image only where the blurred outline is opaque
                layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // The result takes its alpha from the blurred outline, so the cut-out's edge fades
                // out over about the radius instead of ending sharply.
                layerCanvas.drawBitmap(maskBitmap, 0.0F, 0.0F, layerPaint);
                bmOut.recycle(); //free the intermediate layer
                resultBitmap = outLayer;
                imageView.setImageBitmap(resultBitmap);
            }
        });
        saveButton.setOnClickListener(new SaveDialogListener(this));
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Shows a progress dialog the user cannot cancel, loads maskBitmap and the starting
     * resultBitmap off the main thread, then displays the image and turns on gesture handling.
     */
    public class LoadImageTask extends AsyncTask<String, String, Object> {
        public final SmoothActivity activity = SmoothActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SmoothActivity.this);
            progressDialog.setMessage("Please Wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(String[] strings) {
            layout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new SizeMeasureLayoutListener(this));
            // finalBitmap must already be set, because its width is read here; the seek bar
            // handler later rescales the mask to the exact size anyway.
            maskBitmap = UiUtils.loadBitmapFromUri(RemoveBackgroundActivity.imageUri, SmoothActivity.this, RemoveBackgroundActivity.finalBitmap.getWidth());
            return resultBitmap = RemoveBackgroundActivity.finalBitmap;
        }

        @Override
        public void onPostExecute(Object result) {
            backgroundImageView.setImageBitmap(UiUtils.createTiledBitmap(SmoothActivity.this, R.drawable.tbg1, viewWidth, viewHeight));
            imageView.setImageBitmap((Bitmap) result);
            GestureTouchListener touchListener = new GestureTouchListener();
            touchListener.applyRotation = true;
            imageView.setOnTouchListener(touchListener);
            // Dismissed only after the image and touch listener are in place, so the user never
            // works with an empty view.
            progressDialog.dismiss();
        }
    }

    // Loads the banner and interstitial ads once a connection is available.
    public class SmoothConnectivityReceiver extends BroadcastReceiver {
        public static final int defaultCode = 0;
        public final SmoothActivity activity = SmoothActivity.this;

        public SmoothConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
                if (networkInfo != null) {
                    int i = 0;
                    while (i < networkInfo.length) {
                        // The first CONNECTED network ends the scan. Unlike the photo viewer, this
                        // receiver never shows or hides a banner layout; it only changes the flag.
                        if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!adLoaded) {
                                MobileAds.initialize(SmoothActivity.this, SmoothAdListener.INSTANCE);
                                SmoothActivity.this.adView = (AdView) findViewById(R.id.admob_banner_adview);
                                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                                AdRequest adRequest = requestBuilder.build();
                                SmoothActivity.this.adView.loadAd(adRequest);
                                SmoothActivity.this.adView.setAdListener(new BannerAdListener(this));
                                FacebookInterstitial.loadAdIfNeeded(SmoothActivity.this);
                                AdMobInterstitial.loadAdIfNeeded(SmoothActivity.this);
                                adLoaded = true;
                            }
                            return;
                        }
                        i++;
                    }
                }
            }
            // Reached only when no connected network is found; clearing the flag lets the next
            // connection request the ads again.
            SmoothActivity.this.adLoaded = false;
        }
    }

    /**
     * Saves bitmaps[0] as a PNG in an app-named folder under the public DCIM directory, behind a
     * dialog the user cannot cancel. The result is resultBitmap on success or when storage is not
     * mounted, and null when the file cannot be opened or written.
     */
    public class SmoothTask extends AsyncTask<Bitmap, String, Object> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SmoothActivity.this);
            progressDialog.setMessage("Please Wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Bitmap[] bitmaps) {
            // When storage is not mounted nothing is written,
            // but the task still completes and dismisses the dialog.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // mkdirs creates the folder and any missing parents; its result is not checked, so
                // a failure only shows when the file is opened.
                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), getResources().getString(R.string.app_name) + File.separator);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // A random UUID name makes each save a new file instead of overwriting an earlier
                // one.
                String fileName = UUID.randomUUID().toString() + ".png";
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect; the whole image is
                // encoded in memory before the file is opened.
                bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, bytes);
                FileOutputStream fileOut = null;
                try {
                    fileOut = new FileOutputStream(new File(directory, fileName));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
                // A file that cannot be opened or written gives null, and a partly written file
                // is removed.
                if (fileOut != null) {
                    // try-with-resources closes the stream on both the success path and the
                    // failure path.
                    try (FileOutputStream out = fileOut) {
                        out.write(bytes.toByteArray());
                        out.flush();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        new File(directory, fileName).delete();
                        return null;
                    }
                }
            }
            // Returns resultBitmap, not the saved argument, so a null resultBitmap would show as a
            // failure in onPostExecute.
            return resultBitmap;
        }

        @Override
        public void onPostExecute(Object result) {
            // The error toast appears only for a null result, but the Facebook interstitial is
            // shown after every save attempt.
            progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(SmoothActivity.this, R.string.save_error, Toast.LENGTH_SHORT).show();
            }
            FacebookInterstitial.showAd();
        }
    }

}
