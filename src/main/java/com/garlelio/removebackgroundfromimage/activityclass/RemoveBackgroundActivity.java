/*
 * Runs the background-removal editing screen. It inflates the layout, binds the tool buttons,
 * seekbars and tutorial overlays to handler objects, and routes tool choices and seekbar values
 * into the shared EraserView. Image data and sizes sit in static fields, so any class in the
 * process can reach them without a reference to the activity. On creation, InitTask reads
 * preferences off the UI thread, then schedules ImportImageTask with the stored imageUri one
 * second later and, on first use, locks the controls for the tutorial. SaveTask takes the final
 * bitmap from the eraser view, stores it in finalBitmap and moves on to SmoothActivity, while
 * NetworkChangeReceiver starts interstitial ad loading when a connection appears.
 */
package com.garlelio.removebackgroundfromimage.activityclass;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garlelio.removebackgroundfromimage.R;

import app.ads.AdMobInterstitial;
import app.ads.FacebookInterstitial;
import app.constants.AppConstants;
import app.eraser.EraserView;
import app.eraser.GestureTouchListener;
import app.handlers.AutoButtonListener;
import app.handlers.AutoModeListener;
import app.handlers.BackPressClickListener;
import app.handlers.BackgroundCycleListener;
import app.handlers.BackgroundUpdateRunnable;
import app.handlers.LassoCutOutsideClick;
import app.handlers.DismissDialogListener;
import app.handlers.DismissDialogOnClickListener;
import app.handlers.DownArrowListener;
import app.handlers.EraserToggleListener;
import app.handlers.ImportImageTask;
import app.handlers.LassoModeClick;
import app.handlers.LassoModeClickListener;
import app.handlers.MainNavigationListener;
import app.handlers.ManualModeClick;
import app.handlers.ManualModeClickListener;
import app.handlers.MeasureSizeLayoutListener;
import app.handlers.ProcessImageClick;
import app.handlers.RedoListener;
import app.handlers.LassoCutInsideClick;
import app.handlers.RestoreClickListener;
import app.handlers.RestoreModeClick;
import app.handlers.ShowPanelListener;
import app.handlers.ToMainClickListener;
import app.handlers.UndoClickListener;
import app.handlers.ZoomClickListener;
import app.handlers.ZoomModeClickListener;

public class RemoveBackgroundActivity extends AppCompatActivity {

    /**
     * Static bitmaps outlive any single activity instance; onDestroy only unregisters the
     * receiver, so these references are not cleared when the screen closes.
     */
    public static Bitmap patternBitmap;
    /**
     * Written by SaveTask.doInBackground just before SmoothActivity is started; the bitmap is not
     * put into the intent, so the next screen can reach it only through this field.
     */
    public static Bitmap finalBitmap;
    public static Bitmap previewBitmap, maskBitmap;
    /**
     * Static ints default to 0 until something assigns them, and nothing in this class writes any
     * of the four.
     */
    public static int imageHeight, imageWidth, cropWidth, cropHeight;
    /**
     * backgroundPattern starts at 1 and is set back to 1 by InitTask on each start.
     */
    public static int backgroundPattern = 1, savedMode;
    public static BitmapShader checkerShader;
    /**
     * Only read here, by InitTask.doInBackground, which hands it to ImportImageTask; it has to
     * hold the image to edit before onCreate runs.
     */
    public static Uri imageUri;
    public RelativeLayout remover, bgImage;
    public TextView tutorialDescText;
    public LinearLayout autoSeekbarLayout, manualSeekbarLayout, lassoSeekbarLayout, eraserShapeLayout, downLayout, manualButton, autoButton, restoreButton, lassoButton, zoomButton;
    public SeekBar autoOffsetSeekbar, autoThresholdSeekbar, manualOffsetSeekbar, manualRadiusSeekbar, lassoOffsetSeekbar;
    public RelativeLayout image, backButton, doneButton, upArrow, undoImage, redoImage, autoImage, manualImage, restoreImage, lassoImage, zoomImage;
    public ImageView backgroundImage, restoreImageView;
    public TextView autoText, manualText, restoreText, lassoText, zoomText, lassoOutsideText, lassoInsideText, autoTextView, manualTextView, restoreTextView, lassoTextView, zoomTextView, undoText, redoText;
    /**
     * Not assigned anywhere in this class. The seekbar listeners check it for null, but selectTool
     * and SaveTask call it directly, so it must exist before a tool is chosen or the image is
     * saved.
     */
    public EraserView eraserView;
    /**
     * One field is shared by both tasks: each onPreExecute replaces it with a new dialog and the
     * matching onPostExecute dismisses it, so the two tasks must not overlap.
     */
    public ProgressDialog progressDialog = null;
    public boolean importFailed = false;
    public Animation slideUpAnimation, slideDownAnimation, scaleAnimation;
    public RelativeLayout tutorialDescLayout, tutorialLassoOutside, tutorialLassoInside, tutorialLasso, tutorialRestore, tutorialZoom, tutorialManual, tutorialAuto, tutorialUpArrow;
    public LinearLayout upLayout, tutorialLassoLayout;
    /**
     * Holds the last connectivity state NetworkChangeReceiver saw, so ads are requested only on
     * the change from disconnected to connected and not on every broadcast.
     */
    public boolean isNetworkConnected = false;
    public NetworkChangeReceiver networkChangeReceiver;

    /**
     * Intercepts the back key and shows a confirmation instead of leaving right away. While
     * AppConstants.needForTutorial is true, the dialog offers to skip or continue the tutorial;
     * otherwise it asks whether to go back to the main screen. Both dialogs are cancelable, so
     * tapping outside or pressing back again just closes them.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog;
        if (AppConstants.needForTutorial) {
            dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(true);
            dialog.getActionBar();
            dialog.setContentView(R.layout.dialog_skip);
            dialog.findViewById(R.id.skip_skip).setOnClickListener(new MainNavigationListener(this, dialog));
            dialog.findViewById(R.id.skip_continue).setOnClickListener(new DismissDialogOnClickListener(dialog));
        } else {
            dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(true);
            dialog.getActionBar();
            dialog.setContentView(R.layout.dialog_back);
            dialog.findViewById(R.id.back_yes).setOnClickListener(new ToMainClickListener(this, dialog));
            dialog.findViewById(R.id.back_no).setOnClickListener(new DismissDialogListener(dialog));
        }
        // The animation style is written into the window attributes before show(), so the entrance
        // transition uses it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    /**
     * Builds the screen in a fixed order: window flags, layout, connectivity receiver, animations,
     * view lookups, then InitTask, then the click and seekbar handlers. The handlers are attached
     * after InitTask starts but still on the UI thread, so all of them are in place before any
     * user input arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen is set before the content view is inflated, so the first layout pass already
        // fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_removebackground);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.networkChangeReceiver = new NetworkChangeReceiver();
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // unregistering throws or the receiver leaks.
        registerReceiver(this.networkChangeReceiver, filter);
        // The three animations are loaded once and reused; the scale animation is started on the
        // up arrow during the tutorial.
        this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        this.slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        this.scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim);
        this.image = (RelativeLayout) findViewById(R.id.image); // Image Layout
        this.backgroundImage = (ImageView) findViewById(R.id.background_image); // Background Image
        this.remover = (RelativeLayout) findViewById(R.id.backgroundRemoverLayout); // Image Parent Layout
        this.backButton = (RelativeLayout) findViewById(R.id.back); // Top Back
        this.doneButton = (RelativeLayout) findViewById(R.id.done); // Top Done
        this.upLayout = (LinearLayout) findViewById(R.id.up_layout);
        this.upArrow = (RelativeLayout) findViewById(R.id.up_arrow); // OPEN BUTTON
        this.downLayout = (LinearLayout) findViewById(R.id.down_layout);
        RelativeLayout downArrow = (RelativeLayout) findViewById(R.id.down_arrow);
        this.autoButton = (LinearLayout) findViewById(R.id.auto); // Auto Parent Layout
        this.autoImage = (RelativeLayout) findViewById(R.id.auto_image); // Auto Image Layout
        // Each tool icon starts with its white drawable, which is the same unselected state that
        // highlightTool restores before it highlights one tool.
        this.autoImage.setBackgroundResource(R.drawable.auto_eraser_white);
        this.autoText = (TextView) findViewById(R.id.auto_text); // Auto Text Button
        this.autoTextView = (TextView) findViewById(R.id.auto_textview); // Auto Text Label
        this.autoSeekbarLayout = (LinearLayout) findViewById(R.id.auto_seekbar_layout); // Auto Seekbar Layout
        this.autoOffsetSeekbar = (SeekBar) findViewById(R.id.auto_offset_seekbar); // Auto Seekbar Offset
        this.autoThresholdSeekbar = (SeekBar) findViewById(R.id.auto_threshold_seekbar); // Auto Seekbar Threshold
        this.manualButton = (LinearLayout) findViewById(R.id.manual); // Manual Parent Layout
        this.manualImage = (RelativeLayout) findViewById(R.id.manual_image); // Manual Image Layout
        this.manualImage.setBackgroundResource(R.drawable.manual_eraser_white);
        this.manualText = (TextView) findViewById(R.id.manual_text); // Manual Text Button
        this.manualTextView = (TextView) findViewById(R.id.manual_textview); // Manual Text Label
        this.manualSeekbarLayout = (LinearLayout) findViewById(R.id.manual_seekbar_layout); // Manual Seekbar Layout
        this.manualOffsetSeekbar = (SeekBar) findViewById(R.id.manual_offset_seekbar); // Manual Seekbar Offset
        this.manualRadiusSeekbar = (SeekBar) findViewById(R.id.manual_radius_seekbar); // Manual Seekbar Radius
        this.restoreButton = (LinearLayout) findViewById(R.id.restore); // Restore Parent Layout
        this.restoreImage = (RelativeLayout) findViewById(R.id.restore_image); // Restore Image Layout
        this.restoreImage.setBackgroundResource(R.drawable.restore_white);
        this.restoreText = (TextView) findViewById(R.id.restore_text); // Restore Text Button
        this.restoreTextView = (TextView) findViewById(R.id.restore_textview); // Restore Text Label
        this.lassoButton = (LinearLayout) findViewById(R.id.lasso); // Lasso Parent Layout
        this.lassoImage = (RelativeLayout) findViewById(R.id.lasso_image); // Lasso Image Layout
        this.lassoImage.setBackgroundResource(R.drawable.lasso_eraser_white);
        this.lassoText = (TextView) findViewById(R.id.lasso_text); // Lasso Text Button
        this.lassoTextView = (TextView) findViewById(R.id.lasso_textview); // Lasso Text Label
        this.lassoSeekbarLayout = (LinearLayout) findViewById(R.id.lasso_seekbar_layout); // Lasso Seekbar Layout
        this.lassoOffsetSeekbar = (SeekBar) findViewById(R.id.lasso_offset_seekbar); // Lasso Seekbar Offset
        this.lassoOutsideText = (TextView) findViewById(R.id.lasso_outside_text); // Text Clear Outside
        this.lassoInsideText = (TextView) findViewById(R.id.lasso_inside_text); // Text Clear Inside
        this.zoomButton = (LinearLayout) findViewById(R.id.zoom); // Zoom Parent Layout
        this.zoomImage = (RelativeLayout) findViewById(R.id.zoom_image); // Zoom Image Layout
        this.zoomImage.setBackgroundResource(R.drawable.zoom_in_white);
        this.zoomText = (TextView) findViewById(R.id.zoom_text); // Zoom Text Button
        this.zoomTextView = (TextView) findViewById(R.id.zoom_textview); // Zoom Text Label
        RelativeLayout undo = (RelativeLayout) findViewById(R.id.undo); // UNDO Button
        this.undoImage = (RelativeLayout) findViewById(R.id.undo_image); // Undo Image Layout
        this.undoText = (TextView) findViewById(R.id.undo_text); // Text Label Undo
        RelativeLayout redo = (RelativeLayout) findViewById(R.id.redo); // REDO Button
        this.redoImage = (RelativeLayout) findViewById(R.id.redo_image); // Redo Image Layout
        this.redoText = (TextView) findViewById(R.id.redo_text); // Text Label Redo
        this.bgImage = (RelativeLayout) findViewById(R.id.bg_image); // BACKGROUND Button
        this.eraserShapeLayout = (LinearLayout) findViewById(R.id.eraser_shape_image); // Eraser Shape
        this.tutorialDescText = (TextView) findViewById(R.id.tutorial_desc_text); // Tutorial Text Description
        this.tutorialDescLayout = (RelativeLayout) findViewById(R.id.tutorial_desc_layout); // Tutorial Text Description Layout
        this.tutorialLassoOutside = (RelativeLayout) findViewById(R.id.tutorial_lasso_cut_outside); // Tutorial Lasso Outside
        this.tutorialLassoInside = (RelativeLayout) findViewById(R.id.tutorial_lasso_cut_inside); // Tutorial Lasso Inside
        this.tutorialLassoLayout = (LinearLayout) findViewById(R.id.tutorial_lasso_layout); // Tutorial Lasso Layout
        this.tutorialLasso = (RelativeLayout) findViewById(R.id.tutorial_lasso); // Tutorial Lasso
        this.tutorialRestore = (RelativeLayout) findViewById(R.id.tutorial_restore_layout); // Tutorial Restore
        this.tutorialZoom = (RelativeLayout) findViewById(R.id.tutorial_zoom_layout); // Tutorial Zoom
        this.tutorialManual = (RelativeLayout) findViewById(R.id.tutorial_manual_layout); // Tutorial Manual
        this.tutorialAuto = (RelativeLayout) findViewById(R.id.tutorial_auto_layout); // Tutorial Auto
        this.tutorialUpArrow = (RelativeLayout) findViewById(R.id.tutorial_up_arrow_layut); // Tutorial Up Arrow
        // AsyncTask.execute runs onPreExecute synchronously on this thread, so the progress dialog
        // and the layout listener are in place before onCreate returns.
        new InitTask().execute();
        this.backButton.setOnClickListener(new BackPressClickListener(this));
        downArrow.setOnClickListener(new DownArrowListener(this));
        this.upArrow.setOnClickListener(new ShowPanelListener(this));
        this.autoButton.setOnClickListener(new AutoButtonListener(this));
        this.autoText.setOnClickListener(new AutoModeListener(this));
        // Reacts on every progress change, not only on release, so the offset follows the thumb
        // live. Changes made while eraserView is still null are dropped and never replayed;
        // selectTool later resyncs the bar from the view's offset.
        SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (RemoveBackgroundActivity.this.eraserView != null) {
                    // All three offset seekbars share this listener, so they drive one eraser
                    // offset. Progress is shifted by 150 to give a signed value: progress 150
                    // gives offset 0, progress 0 gives -150. selectTool adds the 150 back when it
                    // syncs a bar, so the two must change together.
                    RemoveBackgroundActivity.this.eraserView.setOffset(progress - 150);
                    RemoveBackgroundActivity.this.eraserView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        this.autoOffsetSeekbar.setOnSeekBarChangeListener(changeListener);
        this.manualOffsetSeekbar.setOnSeekBarChangeListener(changeListener);
        this.lassoOffsetSeekbar.setOnSeekBarChangeListener(changeListener);
        // The threshold is applied only when the thumb is released, so one drag starts at most one
        // auto-erase pass instead of one per progress step.
        this.autoThresholdSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (RemoveBackgroundActivity.this.eraserView != null) {
                    // Progress is shifted by 10, so progress 0 gives threshold 10 and progress 40
                    // gives 50.
                    RemoveBackgroundActivity.this.eraserView.setThreshold(seekBar.getProgress() + 10);
                    EraserView eraser = RemoveBackgroundActivity.this.eraserView;
                    // No erase task is started before a source bitmap exists. taskRunning is set
                    // before execute so a second release while a task is still running does not
                    // start an overlapping one.
                    if (eraser.sourceBitmap != null && !eraser.taskRunning) {
                        eraser.taskRunning = true;
                        // The task is an inner class of EraserView and so needs an eraser instance
                        // to create it; it runs with the static EraserView.taskMode, not a mode
                        // chosen here.
                        eraser.new AutoEraseTask(EraserView.taskMode).execute();
                    }
                }
            }
        });
        this.manualButton.setOnClickListener(new ManualModeClick(this));
        this.manualText.setOnClickListener(new ManualModeClickListener(this));
        // The radius follows the thumb live and is redrawn at once, unlike the threshold, which
        // waits for release.
        this.manualRadiusSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (RemoveBackgroundActivity.this.eraserView != null) {
                    // The shift of 2 keeps the radius above zero: progress 0 gives radius 2 and
                    // progress 30 gives 32.
                    RemoveBackgroundActivity.this.eraserView.setRadius(progress + 2);
                    RemoveBackgroundActivity.this.eraserView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.restoreButton.setOnClickListener(new RestoreModeClick(this));
        this.restoreText.setOnClickListener(new RestoreClickListener(this));
        this.lassoButton.setOnClickListener(new LassoModeClickListener(this));
        this.lassoText.setOnClickListener(new LassoModeClick(this));
        this.lassoOutsideText.setOnClickListener(new LassoCutOutsideClick(this));
        this.lassoInsideText.setOnClickListener(new LassoCutInsideClick(this));
        this.zoomButton.setOnClickListener(new ZoomModeClickListener(this));
        this.zoomText.setOnClickListener(new ZoomClickListener(this));
        undo.setOnClickListener(new UndoClickListener(this));
        redo.setOnClickListener(new RedoListener(this));
        this.bgImage.setOnClickListener(new BackgroundCycleListener(this));
        this.eraserShapeLayout.setOnClickListener(new EraserToggleListener(this));
        this.doneButton.setOnClickListener(new ProcessImageClick(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate; it runs after super.onDestroy, and the
        // static bitmaps stay untouched.
        unregisterReceiver(this.networkChangeReceiver);
    }

    /**
     * Resets all five tools to the white, unselected look and then marks one in amaranth. Indexes
     * are 0 auto, 1 manual, 2 restore, 3 lasso and 4 zoom; any other value leaves every tool
     * unselected. Because it always resets first, calling it twice with different indexes never
     * leaves two tools marked.
     */
    public final void highlightTool(int toolIndex) {
        this.autoImage.setBackgroundResource(R.drawable.auto_eraser_white);
        this.autoTextView.setTextColor(getResources().getColor(R.color.white));
        // A resource id of 0 removes the label's background drawable instead of loading one.
        this.autoText.setBackgroundResource(0);
        this.manualImage.setBackgroundResource(R.drawable.manual_eraser_white);
        this.manualTextView.setTextColor(getResources().getColor(R.color.white));
        this.manualText.setBackgroundResource(0);
        this.restoreImage.setBackgroundResource(R.drawable.restore_white);
        this.restoreTextView.setTextColor(getResources().getColor(R.color.white));
        this.restoreText.setBackgroundResource(0);
        this.lassoImage.setBackgroundResource(R.drawable.lasso_eraser_white);
        this.lassoTextView.setTextColor(getResources().getColor(R.color.white));
        this.lassoText.setBackgroundResource(0);
        this.zoomImage.setBackgroundResource(R.drawable.zoom_in_white);
        this.zoomTextView.setTextColor(getResources().getColor(R.color.white));
        this.zoomText.setBackgroundResource(0);
        if (toolIndex == 0) {
            this.autoImage.setBackgroundResource(R.drawable.auto_eraser_amaranth);
            this.autoTextView.setTextColor(getResources().getColor(R.color.amaranth_color));
            this.autoText.setBackgroundResource(R.drawable.crop_buttons);
        } else if (toolIndex == 1) {
            this.manualImage.setBackgroundResource(R.drawable.manual_eraser_amaranth);
            this.manualTextView.setTextColor(getResources().getColor(R.color.amaranth_color));
            this.manualText.setBackgroundResource(R.drawable.crop_buttons);
        } else if (toolIndex == 2) {
            this.restoreImage.setBackgroundResource(R.drawable.restore_amaranth);
            this.restoreTextView.setTextColor(getResources().getColor(R.color.amaranth_color));
            this.restoreText.setBackgroundResource(R.drawable.crop_buttons);
        } else if (toolIndex == 3) {
            this.lassoImage.setBackgroundResource(R.drawable.lasso_eraser_amaranth);
            this.lassoTextView.setTextColor(getResources().getColor(R.color.amaranth_color));
            this.lassoText.setBackgroundResource(R.drawable.crop_buttons);
        } else if (toolIndex == 4) {
            this.zoomImage.setBackgroundResource(R.drawable.zoom_in_amaranth);
            this.zoomTextView.setTextColor(getResources().getColor(R.color.amaranth_color));
            this.zoomText.setBackgroundResource(R.drawable.crop_buttons);
        }
    }

    /**
     * Posts the update through runOnUiThread, so undo and redo state can be reported from a
     * background thread. When the caller is already on the UI thread, the runnable runs at once
     * instead of being queued.
     */
    public void updateUndoRedoButton(TextView countText, int count, RelativeLayout buttonImage, int backgroundRes, boolean enabled) {
        runOnUiThread(new BackgroundUpdateRunnable(buttonImage, backgroundRes, enabled, countText, count));
    }

    // Switches the eraser tool for the clicked view id, toggling its seekbar panel.
    public void selectTool(int viewId) {
        // Each tool branch works as a toggle keyed on its panel's visibility. A hidden panel is
        // opened, the other panels are hidden, the offset bar is synced, drawing is enabled, the
        // zoom gesture listener is removed and the eraser mode is set. A visible panel is simply
        // hidden, and the mode, drawing state and highlight stay as they were.
        if (viewId == R.id.manual) {
            if (this.manualSeekbarLayout.getVisibility() == View.GONE) {
                this.autoSeekbarLayout.setVisibility(View.GONE);
                this.lassoSeekbarLayout.setVisibility(View.GONE);
                this.restoreImageView.setVisibility(View.GONE);
                this.manualSeekbarLayout.setVisibility(View.VISIBLE);
                // Offset is stored signed and progress unsigned, so 150 is added back: an offset
                // of -20 gives progress 130. The shared listener then writes 130 - 150 = -20 back,
                // so the offset is unchanged.
                this.manualOffsetSeekbar.setProgress(this.eraserView.getOffset() + 150);
                this.eraserView.setDrawingEnabled(true);
                // Clearing the touch listener detaches the GestureTouchListener that zoom mode
                // installs, so touches go to drawing again.
                this.image.setOnTouchListener(null);
                // Eraser modes are numbered 1 manual, 2 auto, 3 lasso, 4 restore and 0 zoom. These
                // differ from the highlightTool indexes.
                this.eraserView.setMode(1);
                this.eraserView.invalidate();
                highlightTool(1);
            } else if (this.manualSeekbarLayout.getVisibility() == View.VISIBLE) {
                this.manualSeekbarLayout.setVisibility(View.GONE);
            }
        }
        if (viewId == R.id.auto) {
            if (this.autoSeekbarLayout.getVisibility() == View.GONE) {
                this.manualSeekbarLayout.setVisibility(View.GONE);
                this.lassoSeekbarLayout.setVisibility(View.GONE);
                this.restoreImageView.setVisibility(View.GONE);
                this.autoSeekbarLayout.setVisibility(View.VISIBLE);
                this.autoOffsetSeekbar.setProgress(this.eraserView.getOffset() + 150);
                this.eraserView.setDrawingEnabled(true);
                this.image.setOnTouchListener(null);
                this.eraserView.setMode(2);
                this.eraserView.invalidate();
                highlightTool(0);
            } else if (this.autoSeekbarLayout.getVisibility() == View.VISIBLE) {
                this.autoSeekbarLayout.setVisibility(View.GONE);
            }
        }
        if (viewId == R.id.lasso) {
            if (this.lassoSeekbarLayout.getVisibility() == View.GONE) {
                this.manualSeekbarLayout.setVisibility(View.GONE);
                this.autoSeekbarLayout.setVisibility(View.GONE);
                this.restoreImageView.setVisibility(View.GONE);
                this.lassoSeekbarLayout.setVisibility(View.VISIBLE);
                this.lassoOffsetSeekbar.setProgress(this.eraserView.getOffset() + 150);
                this.eraserView.setDrawingEnabled(true);
                this.image.setOnTouchListener(null);
                this.eraserView.setMode(3);
                this.eraserView.invalidate();
                highlightTool(3);
            } else if (this.lassoSeekbarLayout.getVisibility() == View.VISIBLE) {
                this.lassoSeekbarLayout.setVisibility(View.GONE);
            }
        }
        // Restore has no panel of its own. It shows the manual seekbar panel plus restoreImageView
        // and uses restoreImageView's visibility as its toggle state.
        if (viewId == R.id.restore) {
            if (this.restoreImageView.getVisibility() == View.GONE) {
                this.autoSeekbarLayout.setVisibility(View.GONE);
                this.lassoSeekbarLayout.setVisibility(View.GONE);
                // The manual panel is reused, so its offset bar and radius bar also set restore
                // strokes.
                this.manualSeekbarLayout.setVisibility(View.VISIBLE);
                this.restoreImageView.setVisibility(View.VISIBLE);
                this.manualOffsetSeekbar.setProgress(this.eraserView.getOffset() + 150);
                this.eraserView.setDrawingEnabled(true);
                this.image.setOnTouchListener(null);
                this.eraserView.setMode(4);
                this.eraserView.invalidate();
                highlightTool(2);
            } else if (this.restoreImageView.getVisibility() == View.VISIBLE) {
                // Closing restore hides the manual panel too, even if manual mode opened it
                // before.
                this.manualSeekbarLayout.setVisibility(View.GONE);
                this.restoreImageView.setVisibility(View.GONE);
            }
        }
        // Zoom is not a toggle: each click hides every panel, turns off drawing and attaches a
        // fresh GestureTouchListener to the image layout.
        if (viewId == R.id.zoom) {
            this.manualSeekbarLayout.setVisibility(View.GONE);
            this.autoSeekbarLayout.setVisibility(View.GONE);
            this.lassoSeekbarLayout.setVisibility(View.GONE);
            this.restoreImageView.setVisibility(View.GONE);
            this.eraserView.setDrawingEnabled(false);
            this.image.setOnTouchListener(new GestureTouchListener());
            this.eraserView.setMode(0);
            this.eraserView.invalidate();
            highlightTool(4);
        }
        // Every id other than zoom passes the layout's current scaleX to the eraser, including ids
        // that match no branch above; after zooming to 2.0, for example, the eraser gets 2.0 when
        // a drawing tool is picked.
        if (viewId != R.id.zoom) {
            this.eraserView.setImageScale(this.image.getScaleX());
        }
    }

    /**
     * Loads preferences on a background thread, then starts the image import and the tutorial
     * setup on the UI thread. The task itself, not the activity, is what gets handed to
     * MeasureSizeLayoutListener and ImportImageTask.
     */
    public class InitTask extends AsyncTask<String, Integer, Uri> {
        /**
         * Public reference to the enclosing activity, held on the task object that is passed to
         * the two handlers below.
         */
        public final RemoveBackgroundActivity activity = RemoveBackgroundActivity.this;

        @Override
        @SuppressLint({"WrongThread"})
        public Uri doInBackground(String... strings) {
            // Publishes the preferences through the static AppConstants.sharedPreferences; the
            // flag defaults to true, so the tutorial is shown whenever the key has never been
            // written.
            AppConstants.sharedPreferences = RemoveBackgroundActivity.this.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
            AppConstants.needForTutorial = AppConstants.sharedPreferences.getBoolean("needForTutorial", true);
            // The background pattern resets to 1 on every start because backgroundPattern is static and would
            // otherwise carry over from an earlier screen.
            RemoveBackgroundActivity.backgroundPattern = 1;
            // The static imageUri is read here and passed to onPostExecute unchanged; a null value
            // is passed on as null.
            return RemoveBackgroundActivity.imageUri;
        }

        @Override
        public void onPostExecute(Uri uri) {
            // The import is posted on the image view with a 1000 ms delay, so it runs on the UI
            // thread after the layout listener attached in onPreExecute, not inside this callback.
            RemoveBackgroundActivity.this.image.postDelayed(new ImportImageTask(this, uri), 1000);
            // For the tutorial, the tool panel is opened, the up arrow is marked and pulsed, and
            // the back and done buttons and every tool button and label are disabled; nothing here
            // enables them again.
            if (AppConstants.needForTutorial) {
                RemoveBackgroundActivity.this.upLayout.setVisibility(View.VISIBLE);
                RemoveBackgroundActivity.this.downLayout.setVisibility(View.GONE);
                RemoveBackgroundActivity.this.tutorialUpArrow.setVisibility(View.VISIBLE);
                RemoveBackgroundActivity.this.upArrow.startAnimation(RemoveBackgroundActivity.this.scaleAnimation);
                RemoveBackgroundActivity.this.autoButton.setEnabled(false);
                RemoveBackgroundActivity.this.manualButton.setEnabled(false);
                RemoveBackgroundActivity.this.restoreButton.setEnabled(false);
                RemoveBackgroundActivity.this.lassoButton.setEnabled(false);
                RemoveBackgroundActivity.this.zoomButton.setEnabled(false);
                RemoveBackgroundActivity.this.upLayout.setEnabled(false);
                RemoveBackgroundActivity.this.backButton.setEnabled(false);
                RemoveBackgroundActivity.this.doneButton.setEnabled(false);
                RemoveBackgroundActivity.this.autoText.setEnabled(false);
                RemoveBackgroundActivity.this.manualText.setEnabled(false);
                RemoveBackgroundActivity.this.restoreText.setEnabled(false);
                RemoveBackgroundActivity.this.lassoText.setEnabled(false);
                RemoveBackgroundActivity.this.zoomText.setEnabled(false);
            }
            // Dismissed once the tutorial state is set, while the delayed import is still pending,
            // so the dialog may close before the image appears.
            RemoveBackgroundActivity.this.progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is showing while
            // preferences load.
            RemoveBackgroundActivity.this.progressDialog = new ProgressDialog(RemoveBackgroundActivity.this);
            RemoveBackgroundActivity.this.progressDialog.setMessage("Please Wait");
            RemoveBackgroundActivity.this.progressDialog.setCancelable(false);
            RemoveBackgroundActivity.this.progressDialog.show();
            // The layout listener is attached before the first layout pass completes, so sizes can
            // be measured once the view is laid out. Views are touched on the UI thread only.
            RemoveBackgroundActivity.this.remover.getViewTreeObserver().addOnGlobalLayoutListener(new MeasureSizeLayoutListener(this));
            RemoveBackgroundActivity.this.eraserShapeLayout.setBackgroundResource(R.drawable.rounded_corner_eraser_square);
        }
    }

    /**
     * Scans every network for one in the CONNECTED state. If one is found and the last known state
     * was disconnected, both interstitials are asked to load and the flag is set. If one is found
     * and the flag was already set, nothing changes. If none is connected, or no
     * ConnectivityManager is returned, the flag is cleared, so a later reconnect loads the ads
     * again.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                int length = allNetworkInfo.length;
                int i = 0;
                while (i < length) {
                    // The loop advances only past networks that are not connected; the first
                    // connected one ends the method by one of the two returns.
                    if (allNetworkInfo[i].getState() != NetworkInfo.State.CONNECTED) {
                        i++;
                    } else if (!RemoveBackgroundActivity.this.isNetworkConnected) {
                        FacebookInterstitial.loadAdIfNeeded(RemoveBackgroundActivity.this);
                        AdMobInterstitial.loadAdIfNeeded(RemoveBackgroundActivity.this);
                        RemoveBackgroundActivity.this.isNetworkConnected = true;
                        return;
                    } else {
                        return;
                    }
                }
            }
            // Reached only when the scan finds no connected network or the manager is null.
            RemoveBackgroundActivity.this.isNetworkConnected = false;
        }
    }

    /**
     * Produces the final bitmap off the UI thread and then leaves for SmoothActivity, with a
     * progress dialog shown meanwhile.
     */
    public class SaveTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        public Bitmap doInBackground(String... strings) {
            // getFinalBitmap runs on the background thread; its result is stored in the static
            // field before onPostExecute starts the next screen.
            RemoveBackgroundActivity.finalBitmap = RemoveBackgroundActivity.this.eraserView.getFinalBitmap();
            return RemoveBackgroundActivity.finalBitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            Intent intent = new Intent();
            // The explicit intent carries no extras, so the next screen gets no image data from
            // the intent itself.
            intent.setClass(RemoveBackgroundActivity.this.getApplicationContext(), SmoothActivity.class);
            RemoveBackgroundActivity.this.startActivity(intent);
            // Called right after startActivity, so the fade replaces the default transition for
            // this switch.
            RemoveBackgroundActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            RemoveBackgroundActivity.this.finish();
            RemoveBackgroundActivity.this.progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            RemoveBackgroundActivity.this.progressDialog = new ProgressDialog(RemoveBackgroundActivity.this);
            RemoveBackgroundActivity.this.progressDialog.setMessage("Please Wait");
            RemoveBackgroundActivity.this.progressDialog.setCancelable(false);
            RemoveBackgroundActivity.this.progressDialog.show();
        }
    }
}
