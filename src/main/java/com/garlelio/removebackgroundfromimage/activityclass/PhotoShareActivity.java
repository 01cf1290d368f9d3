/*
 * Shows the saved picture with share and rate controls, plus a native ad and interstitials while a
 * connection exists. onCreate sets up a full-screen layout and registers a connectivity receiver,
 * which onDestroy unregisters. It then waits for the image container's first layout so
 * contentHeight is known before LoadImageTask is posted. Each button gets a handler that is given
 * this activity. The receiver flips adLoaded so that ads are requested once per connected period
 * and the native ad view is hidden while offline. Back always leads to MainActivity.
 */
package com.garlelio.removebackgroundfromimage.activityclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.ads.AdMobInterstitial;
import app.ads.FacebookInterstitial;
import app.ads.NoOpInitializationListener;
import app.handlers.DelayedRateClickListener;
import app.handlers.FacebookShareClickListener;
import app.handlers.LoadImageTask;
import app.handlers.ShareBackClick;
import app.handlers.ShareImageClickListener;
import app.handlers.ShareInstagramClick;
import app.handlers.TemplateAdLoadedListener;
import app.handlers.TwitterShareClickListener;
import app.handlers.WhatsAppShareClickListener;

import com.garlelio.removebackgroundfromimage.R;

/**
 * Shown after the editor saved a picture (AppConstants.savedImagePath): a preview, share buttons,
 * rate, and a native ad while online.
 */
public class PhotoShareActivity extends AppCompatActivity {
    /**
     * Shared by every call of the receiver: it is set once ads have been requested while
     * connected, and reset when no network is connected, so that a later reconnect requests them
     * again.
     */
    public boolean adLoaded = false;
    /**
     * Set before LoadImageTask is posted, from the display width in pixels.
     */
    public int screenWidth;
    /**
     * Stays 0 until the first layout pass of image_layout has run.
     */
    public int contentHeight;
    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    public PhotoShareReceiver photoShareReceiver;

    @Override
    public void onBackPressed() {
        // The editor finished itself before opening this screen, so back goes to the start screen.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        // Cross-fade into the start screen; this replaces the default activity animation and must
        // follow startActivity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_share);

        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        photoShareReceiver = new PhotoShareReceiver();
        // Every connectivity change reaches PhotoShareReceiver.onReceive while the activity
        // exists.
        registerReceiver(photoShareReceiver, intentFilter);

        // The preview is loaded once the container has its size.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        final View imageLayout = findViewById(R.id.image_layout);
        imageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // onGlobalLayout fires on every layout pass, so the listener removes itself first;
                // otherwise each relayout would load the preview again.
                imageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                contentHeight = imageLayout.getMeasuredHeight();
                // Posting defers the task until after the current layout pass, on the main thread.
                new Handler().post(new LoadImageTask(PhotoShareActivity.this));
            }
        });

        findViewById(R.id.home).setOnClickListener(new ShareBackClick(this));
        findViewById(R.id.rate).setOnClickListener(new DelayedRateClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareImageClickListener(this));
        findViewById(R.id.whatsapp).setOnClickListener(new WhatsAppShareClickListener(this));
        findViewById(R.id.facebook).setOnClickListener(new FacebookShareClickListener(this));
        findViewById(R.id.instagram).setOnClickListener(new ShareInstagramClick(this));
        findViewById(R.id.twitter).setOnClickListener(new TwitterShareClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(photoShareReceiver);
    }

    // Loads the native ad and the interstitials once a connection is available, hides the ad otherwise.
    public class PhotoShareReceiver extends BroadcastReceiver {
        /**
         * The ad APIs need the activity, while `this` inside onReceive is the receiver.
         */
        public final PhotoShareActivity activity = PhotoShareActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                // Any network in the CONNECTED state counts as online; the others are skipped.
                NetworkInfo[] networkInfo = conn.getAllNetworkInfo();
                if (networkInfo != null) {
                    for (int i = 0; i < networkInfo.length; i++) {
                        if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            // Two broadcasts while online, such as Wi-Fi and mobile data both
                            // connecting, trigger only one ad request; the second one just
                            // returns.
                            if (!adLoaded) {
                                MobileAds.initialize(activity, NoOpInitializationListener.INSTANCE);
                                AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_ADMOB_NATIVE_UNIT_ID")
                                        .forUnifiedNativeAd(new TemplateAdLoadedListener(this))
                                        .build();
                                adLoader.loadAd(new AdRequest.Builder().build());
                                FacebookInterstitial.loadAdIfNeeded(activity);
                                AdMobInterstitial.loadAdIfNeeded(activity);
                                adLoaded = true;
                            }
                            // Returning here skips the hide step below, so the native ad view
                            // keeps its visibility while online.
                            return;
                        }
                    }
                }
            }
            // Reached when the service is null, the array is null or no network is connected: the
            // native ad view is removed from the layout and the next connection reloads the ads.
            findViewById(R.id.admob_native_templateview).setVisibility(View.GONE);
            adLoaded = false;
        }
    }
}
