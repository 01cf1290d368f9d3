/*
 * Shows saved images in a full-screen pager and connects its toolbar buttons to handler objects
 * that each receive this activity. A receiver is registered in onCreate and unregistered in
 * onDestroy, and it listens for connectivity changes. On the first broadcast that finds a
 * connected network, it creates the banner, loads it and loads both interstitials. The adLoaded
 * flag keeps later broadcasts from repeating that work. The lifecycle methods pass pause, resume
 * and destroy to the banner only once it exists, because adView stays null until a connection has
 * been seen.
 */
package com.garlelio.removebackgroundfromimage.activityclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import app.handlers.ShareClickListener;
import app.handlers.FacebookClickListener;
import app.handlers.ShareTwitterClick;
import app.handlers.ShareWhatsAppClick;
import app.handlers.AdBannerCallback;
import app.handlers.RateClickListener;
import app.handlers.PhotoViewAdListener;
import app.handlers.PhotoViewBackClickListener;
import app.handlers.DeleteDialogClickListener;
import app.backgrounds.PhotoPagerAdapter;
import app.ads.AdMobInterstitial;
import app.ads.FacebookInterstitial;

import com.google.android.gms.ads.AdView;
import com.garlelio.removebackgroundfromimage.R;

public class PhotoViewActivity extends AppCompatActivity {
    public ViewPager viewPager;
    /**
     * Static, so the value is shared by every instance and outlives any one of them; onCreate
     * opens the pager at this index.
     */
    public static int currentPosition;
    public ConnectivityReceiver connectivityReceiver;
    public AdView adView;
    /**
     * True once ads have been requested for the current connection. A broadcast that finds no
     * connected network clears it, so the next connection loads the ads again.
     */
    public boolean adLoaded = false;

    /**
     * Back always opens MyArtActivity with a fade and finishes this activity, instead of returning
     * to whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MyArtActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_image);

        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        connectivityReceiver = new ConnectivityReceiver();
        // Registered here and unregistered in onDestroy; these two calls must stay paired.
        registerReceiver(connectivityReceiver, intentFilter);

        viewPager = findViewById(R.id.viewpager);
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);

        findViewById(R.id.home).setOnClickListener(new PhotoViewBackClickListener(this));
        findViewById(R.id.rate).setOnClickListener(new RateClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.whatsapp).setOnClickListener(new ShareWhatsAppClick(this));
        findViewById(R.id.facebook).setOnClickListener(new FacebookClickListener(this));
        findViewById(R.id.twitter).setOnClickListener(new ShareTwitterClick(this));
        findViewById(R.id.delete).setOnClickListener(new DeleteDialogClickListener(this));
    }

    @Override
    public void onDestroy() {
        // adView is null until the receiver has seen a connection, which is why this method,
        // onPause and onResume all check for null.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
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

    // Loads the banner and interstitial ads once a connection is available, hides the banner otherwise.
    public class ConnectivityReceiver extends BroadcastReceiver {
        public static final int defaultCode = 0;
        public final PhotoViewActivity activity = PhotoViewActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                NetworkInfo[] networkInfo = conn.getAllNetworkInfo();
                if (networkInfo != null) {
                    // Any single network in the CONNECTED state is enough, so mobile data
                    // connected with Wi-Fi disconnected still loads the ads.
                    for (int i = 0; i < networkInfo.length; i++) {
                        if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!adLoaded) {
                                MobileAds.initialize(PhotoViewActivity.this, PhotoViewAdListener.INSTANCE);
                                PhotoViewActivity.this.adView = PhotoViewActivity.this.findViewById(R.id.admob_banner_adview);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                PhotoViewActivity.this.adView.setAdListener(new AdBannerCallback(this));
                                PhotoViewActivity.this.adView.loadAd(adRequest);
                                PhotoViewActivity.this.findViewById(R.id.admob_banner_layout).setVisibility(View.VISIBLE);
                                FacebookInterstitial.loadAdIfNeeded(PhotoViewActivity.this);
                                AdMobInterstitial.loadAdIfNeeded(PhotoViewActivity.this);
                                adLoaded = true;
                            }
                            // Returns at the first connected network, so the hiding code below
                            // runs only when no network is connected or when the manager or the
                            // list is null.
                            return;
                        }
                    }
                }
            }
            findViewById(R.id.admob_banner_layout).setVisibility(View.GONE);
            adLoaded = false;
        }
    }
}
