/*
 * Gallery of saved results. onCreate refills the shared AppConstants.imagePaths from the app's
 * DCIM folder and gives the three-column grid a PhotoAdapter built on this activity. A
 * connectivity receiver loads the banner and both interstitials once per connection and hides the
 * banner layout when offline. adView is set only by that receiver, so the lifecycle methods check
 * it for null.
 */
package com.garlelio.removebackgroundfromimage.activityclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.ads.AdMobInterstitial;
import app.ads.FacebookInterstitial;
import app.backgrounds.PhotoAdapter;
import app.constants.AppConstants;
import app.handlers.BackClick;
import app.handlers.MyArtBannerListener;
import app.handlers.DeveloperPageClick;
import app.handlers.MyArtAdListener;

import com.garlelio.removebackgroundfromimage.R;

import java.io.File;

/**
 * Grid of the pictures saved in DCIM/&lt;app name&gt;. A tap opens the viewer; a banner shows
 * while online.
 */
public class MyArtActivity extends AppCompatActivity {
    public BannerReceiver bannerReceiver;
    public AdView adView;
    /**
     * True once ads were requested for the current connection; it is reset offline, so the next
     * connection requests them again.
     */
    public boolean bannerShown = false;

    @Override
    public void onBackPressed() {
        // The start screen finished itself when My Art opened, so it is started again here.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_art);

        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        bannerReceiver = new BannerReceiver();
        registerReceiver(bannerReceiver, intentFilter);

        // Rebuilt on every start, so a picture deleted in the viewer is gone from the list.
        AppConstants.imagePaths.clear();
        // The folder name comes from the app name string; listFiles returns null when the folder
        // is missing or unreadable, which leaves the list empty.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), getResources().getString(R.string.app_name)).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped; every plain file is listed, whatever its type, in the
                // order listFiles returns.
                if (file.isFile()) {
                    AppConstants.imagePaths.add(file.getAbsolutePath());
                }
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new PhotoAdapter(this));

        findViewById(R.id.back).setOnClickListener(new BackClick(this));
        findViewById(R.id.more_apps).setOnClickListener(new DeveloperPageClick(this));
    }

    @Override
    public void onDestroy() {
        // Stays null until a connection has been seen, hence the same guard in onPause and
        // onResume.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // One register in onCreate, one unregister here, so each instance stays paired.
        unregisterReceiver(bannerReceiver);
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
    public class BannerReceiver extends BroadcastReceiver {
        /**
         * Outer instance used for the ad views; the banner listener gets this receiver instead.
         */
        public final MyArtActivity activity = MyArtActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                NetworkInfo[] networkInfo = conn.getAllNetworkInfo();
                if (networkInfo != null) {
                    for (int i = 0; i < networkInfo.length; i++) {
                        if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!bannerShown) {
                                MobileAds.initialize(activity, MyArtAdListener.INSTANCE);
                                // Looked up on the first connection; later reconnections find the
                                // view anew and load into it again.
                                activity.adView = activity.findViewById(R.id.admob_banner_adview);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                activity.adView.setAdListener(new MyArtBannerListener(this));
                                activity.adView.loadAd(adRequest);
                                FacebookInterstitial.loadAdIfNeeded(activity);
                                AdMobInterstitial.loadAdIfNeeded(activity);
                                bannerShown = true;
                            }
                            return;
                        }
                    }
                }
            }
            // Nothing in this class sets the layout visible again.
            findViewById(R.id.admob_banner_layout).setVisibility(View.GONE);
            bannerShown = false;
        }
    }
}
