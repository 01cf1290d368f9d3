/*
 * Start screen of the cut-out flow. A connectivity receiver registered in onCreate keeps
 * isNetworkConnected current and starts the ads SDK when a connection appears. The pick button
 * reads that flag to choose between loading an interstitial, whose listener later opens the
 * picker, and opening the picker at once. The picked Uri is left in RemoveBackgroundActivity's
 * static field, and this screen then finishes. Permission results gate creation of the app folder,
 * and a stored preference decides whether the tutorial offer appears.
 */
package com.garlelio.removebackgroundfromimage.activityclass;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.ads.FacebookAdListener;
import app.constants.AppConstants;
import app.handlers.MainAdListener;
import app.handlers.MyArtClick;
import app.handlers.OpenRemoveBackgroundClick;
import app.imageutils.UiUtils;
import app.permission.PermissionHelper;

import com.garlelio.removebackgroundfromimage.R;

/**
 * Start screen: pick a picture to cut out (behind an interstitial when online), open My Art, or
 * take or decline the erase screen's tutorial while it has not been finished.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult; results under any other code are ignored there.
     */
    public int pickImageRequest = 1;
    public MainConnectivityReceiver connectivityReceiver;
    /**
     * Starts false, so a tap before the first broadcast arrives opens the picker directly.
     */
    public boolean isNetworkConnected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        connectivityReceiver = new MainConnectivityReceiver();
        // Must stay paired with the unregister in onDestroy, since unregistering a receiver that
        // was never registered throws.
        registerReceiver(connectivityReceiver, intentFilter);

        findViewById(R.id.remove_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Online, an interstitial is loaded first; its listeners open the picker once it
                // is closed or has failed.
                if (isNetworkConnected) {
                    // Kept in a UiUtils static rather than a local, where code outside this method
                    // can reach it; it is not cancellable, so the screen stays blocked until
                    // something dismisses it.
                    UiUtils.progressDialog = new ProgressDialog(MainActivity.this);
                    UiUtils.progressDialog.setMessage("Please Wait");
                    UiUtils.progressDialog.setCancelable(false);
                    UiUtils.progressDialog.show();
                    UiUtils.facebookInterstitialAd = new InterstitialAd(MainActivity.this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
                    UiUtils.facebookInterstitialAd.loadAd(UiUtils.facebookInterstitialAd.buildLoadAdConfig()
                            .withAdListener(new FacebookAdListener(MainActivity.this))
                            .build());
                } else {
                    openImagePicker();
                }
            }
        });
        findViewById(R.id.my_art).setOnClickListener(new MyArtClick(this));

        // Answers arrive in onRequestPermissionsResult, which creates the app folder only when
        // every request was granted.
        PermissionHelper.requestPermissions(this);

        // The erase screen reads the same preference and runs its tutorial while it is true, so
        // the offer is the gate: it stays until the tutorial is started or declined for good.
        AppConstants.sharedPreferences = getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install sees the offer.
        AppConstants.needForTutorial = AppConstants.sharedPreferences.getBoolean("needForTutorial", true);
        if (AppConstants.needForTutorial) {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            // Back does not close it, so one of its two buttons has to be used.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_tutorial);
            dialog.findViewById(R.id.tutorial_start).setOnClickListener(new OpenRemoveBackgroundClick(this, dialog));
            dialog.findViewById(R.id.tutorial_later).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the stored preference is cleared; AppConstants.needForTutorial keeps
                    // the true read above for the rest of this process.
                    AppConstants.sharedPreferences.edit().putBoolean("needForTutorial", false).apply();
                    dialog.dismiss();
                }
            });
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }
    }

    public void openImagePicker() {
        // Any installed app that handles picking an image can answer; its result comes back under
        // pickImageRequest.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, pickImageRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks and empty results fall through with nothing done, leaving this screen
        // open.
        if (requestCode == pickImageRequest && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            // The erase screen reads the picture from this static when it starts.
            RemoveBackgroundActivity.imageUri = intent.getData();
            Intent removeBackgroundIntent = new Intent();
            removeBackgroundIntent.setClass(getApplicationContext(), RemoveBackgroundActivity.class);
            startActivity(removeBackgroundIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // Finishing removes the start screen from the back stack.
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denial shows the toast and returns without creating the folder; an empty array skips
        // the loop and creates it.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.toast_permissions_denied, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        UiUtils.createAppFolder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
    }

    // Starts the ads SDK once a connection is available and tells the pick button whether to
    // show an interstitial first.
    public class MainConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stops at the first connected network; if none is connected, or the service or list
            // is missing, the flag drops to false.
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                NetworkInfo[] networkInfo = conn.getAllNetworkInfo();
                if (networkInfo != null) {
                    for (int i = 0; i < networkInfo.length; i++) {
                        if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!isNetworkConnected) {
                                // Guarded by the flag, so the SDK starts on the first connection
                                // and again only after a disconnect has reset it.
                                MobileAds.initialize(MainActivity.this, MainAdListener.INSTANCE);
                                isNetworkConnected = true;
                            }
                            return;
                        }
                    }
                }
            }
            isNetworkConnected = false;
        }
    }
}
