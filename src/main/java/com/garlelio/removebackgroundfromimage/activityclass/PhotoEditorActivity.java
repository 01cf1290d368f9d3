/*
 * Runs the background editing screen, where a photo drawn by a GPUImageView sits behind a
 * StickerView of movable stickers, with tab panels for backgrounds, adjustments, blur, filters,
 * overlays, gradients and borders. onCreate wires each button and seek bar, mostly to listener
 * classes that receive this activity, and showPanel switches which bottom panel is shown and which
 * tab is highlighted. A new background arrives either by gallery pick and then UCrop, or through
 * BackgroundBitmapTask, and each path ends in an AsyncTask that stores it as baseBitmap, scales it
 * to imageWidth by imageHeight and resizes imageDownloadLayout to match. The adjustment seek bars
 * share one filter chosen in applyFilter and tuned through filterAdjuster. SavePhotoTask captures
 * imageDownloadLayout as a PNG in DCIM and moves on to PhotoShareActivity, while
 * NetworkChangeReceiver loads ads and rebuilds the visible list when connectivity changes.
 */
package com.garlelio.removebackgroundfromimage.activityclass;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.imageutils.UiUtils;
import app.ads.AdMobInterstitial;
import app.ads.FacebookInterstitial;
import app.backgrounds.BackgroundAdapter;
import app.backgrounds.BorderListAdapter;
import app.backgrounds.OverlayListAdapter;
import app.backgrounds.GradientListAdapter;
import app.constants.AppConstants;
import app.photo.editor.filters.AdjustType;
import app.photo.editor.filters.FilterAdjuster;
import app.handlers.PhotoEditorBackClickListener;
import app.handlers.BackgroundApplyClickListener;
import app.handlers.ColorPickerClickListener;
import app.handlers.ToMainClickListener;
import app.handlers.DismissDialogListener;
import app.handlers.EffectsDialogClickListener;
import app.handlers.EffectsToggleClickListener;
import app.handlers.FilterClickListener;
import app.handlers.GradientClickListener;
import app.handlers.PanelToggleClickListener;
import app.handlers.PhotoLayoutListener;
import app.handlers.PhotoEditorLoadRunnable;
import app.handlers.PickImageListener;
import app.handlers.RelativeLayoutSizeListener;
import app.handlers.CopyStickerClickListener;
import app.handlers.ShowEffectsClickListener;
import app.handlers.StickerClickListener;
import app.handlers.StickerTouchListener;
import app.handlers.TextFragmentListener;
import app.handlers.ThumbnailClickListener;
import app.handlers.ToggleBottomPanelClickListener;
import app.handlers.ToggleListListener;
import app.photo.editor.sticker.DeleteIconEvent;
import app.photo.editor.sticker.DrawableSticker;
import app.photo.editor.sticker.FlipIconEvent;
import app.photo.editor.sticker.OpacityIconEvent;
import app.photo.editor.sticker.ResizeIconEvent;
import app.photo.editor.sticker.StickerIcon;
import app.photo.editor.sticker.StickerItem;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.stickerviewclass.StickerView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoEditorActivity extends AppCompatActivity {
    /**
     * Log tag used when UCrop reports a crop error.
     */
    public static final String TAG = PhotoEditorActivity.class.getSimpleName();
    /**
     * The current background at full size, before any scaling to fit the screen. The tasks below
     * set it, and because it is static it is shared by every instance and outlives any one
     * activity.
     */
    public static Bitmap baseBitmap;
    /**
     * BackgroundLoadTask adds this as the first sticker, and EffectThumbnailAdapter draws every
     * thumbnail from it. Nothing in this class assigns it, so it must be set before either of them
     * runs.
     */
    public static Bitmap stickerBitmap;
    /**
     * The fragment shown over the editor, if any. onBackPressed removes it and sets this to null,
     * while clearCurrentFragment only nulls it.
     */
    public static Fragment currentFragment;
    public static String imagePath;
    /**
     * Tab buttons whose backgrounds showPanel swaps between a white and an amaranth drawable to
     * mark the selected tab. previewImageLayout is sized by PreviewLoadTask.
     */
    public RelativeLayout backgroundImageView, adjustImageView, blurImageView, filterImageView, overlayImageView, gradientImageView, borderImageView, previewImageLayout;
    /**
     * Tab labels, coloured white or amaranth together with their tab buttons.
     */
    public TextView backgroundTextView, adjustTextView, blurTextView, filterTextView, overlayTextView, gradientTextView, borderTextView;
    /**
     * imageDownloadLayout is the area SavePhotoTask captures, and each load task resizes it to the
     * scaled bitmap so the capture matches the image. backgroundLayout loses its drawable
     * background once a cropped or chosen image is shown.
     */
    public RelativeLayout backgroundLayout, imageDownloadLayout, previewLayout;
    public LinearLayout adjustLayout, filterLayout, layoutOverlay, gradientLayout, effectBgLayout;
    /**
     * Static, like baseBitmap, so the one StickerView is reached through the class, as the sticker
     * opacity listener does.
     */
    public static StickerView stickerView;
    public RecyclerView backgroundRecyclerView, borderRecyclerView, filterRecyclerView, overlayRecyclerView, gradientRecyclerView,previewRecyclerView;
    /**
     * gpuImageView shows the background with the current filter. previewGpuImageView shows the
     * preview image in PreviewLoadTask.
     */
    public GPUImageView gpuImageView, previewGpuImageView;
    public ImageView overlayImage, borderImage;
    public SeekBar stickerOpacitySeekBar, blurSeekBar, filterSeekBar, overlaySeekBar, adjustSeekBar, previewSeekBar;
    public FragmentManager fragmentManager;
    /**
     * The filter currently on gpuImageView. applyFilter compares its class with a new filter's
     * class to decide whether to replace it.
     */
    public GPUImageFilter currentFilter;
    /**
     * filterAdjuster is rebuilt from currentFilter in applyFilter. The seek bars reach the filter
     * only through its inner adjuster, and they skip the adjustment while either is null.
     */
    public FilterAdjuster filterAdjuster, previewAdjuster;
    /**
     * onActivityResult treats a result with this request code as a picked image and sends it on to
     * UCrop.
     */
    public int pickImageRequest = 1;
    /**
     * Cleared by CropResultTask, and by BackgroundBitmapTask when it gets a non-null bitmap.
     */
    public boolean noBackgroundSelected;

    /**
     * imageWidth and imageHeight bound the background in scaleBitmapToFit, and previewWidth and
     * previewHeight bound the preview. Each must be set before the task that reads it runs.
     */
    public int imageWidth, imageHeight, previewWidth, previewHeight;
    /**
     * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    public NetworkChangeReceiver networkReceiver;
    public LinearLayout fragmentLayout;
    public int selectedColor = Color.WHITE;
    /**
     * One dialog shared by all the tasks. Each onPreExecute replaces it with a new dialog, and
     * each onPostExecute dismisses whatever it holds at that moment.
     */
    public ProgressDialog progressDialog;

    /**
     * Set to true after ads load on a connected network and back to false when no network is
     * connected, so ads load once for each reconnection.
     */
    public boolean adsLoaded = false;

    /**
     * Replaces the filter only when none is set or the new one is of a different class, so later
     * touches on the same slider keep the existing filter and its adjusted value. For example,
     * touching brightness twice keeps the first brightness filter, and touching contrast next
     * swaps in a contrast filter with a new FilterAdjuster. Once a filter is set, a null filter is
     * ignored.
     */
    public static void applyFilter(PhotoEditorActivity activity, GPUImageFilter filter) {
        if (activity.currentFilter == null ||
                (filter != null && !activity.currentFilter.getClass().equals(filter.getClass()))) {
            activity.currentFilter = filter;
            activity.gpuImageView.setFilter(filter);
            // A fresh adjuster is needed for each new filter, because the seek bars change the
            // filter only through filterAdjuster and never through currentFilter.
            activity.filterAdjuster = new FilterAdjuster(activity.currentFilter);
            // Redraws gpuImageView so the new filter shows at once.
            activity.gpuImageView.requestRender();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The error check below is separate because UCrop reports
        // failures with its own result code.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequest) {
                Uri pickedUri = intent.getData();
                if (pickedUri != null) {
                    // The crop is written to a cache file named after the app, so each crop
                    // overwrites the previous one.
                    Uri cropOutputUri = Uri.fromFile(new File(getCacheDir(), getResources().getString(R.string.app_name)));
                    Intent cropIntent = new Intent();
                    Bundle cropExtras = new Bundle();
                    cropExtras.putParcelable(UCrop.EXTRA_INPUT_URI, pickedUri);
                    cropExtras.putParcelable(UCrop.EXTRA_OUTPUT_URI, cropOutputUri);
                    Bundle optionsBundle = new Bundle();
                    optionsBundle.putBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);
                    // putAll merges the option flags into the same extras bundle, because
                    // UCropActivity reads its input, output and options all from the intent
                    // extras.
                    cropExtras.putAll(optionsBundle);
                    // UCropActivity is started with a hand-built intent, so these extras are its
                    // whole configuration.
                    cropIntent.setClass(this, UCropActivity.class);
                    cropIntent.putExtras(cropExtras);
                    // The result returns to this method with UCrop.REQUEST_CROP and is taken by
                    // the second branch below.
                    startActivityForResult(cropIntent, UCrop.REQUEST_CROP);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.crop_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                try {
                    // The output URI UCrop reports, which points to the cache file chosen when the
                    // crop was started.
                    Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                    if (output != null) {
                        // getBitmap decodes the full-size crop on the main thread before the task
                        // starts. An IOException keeps the current background and says so.
                        new CropResultTask().execute(MediaStore.Images.Media.getBitmap(getContentResolver(), output));
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.crop_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.crop_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop puts the cause of a failure in EXTRA_ERROR. Its message is shown in a longer
            // toast than the generic fallback.
            Throwable throwable = (Throwable) intent.getSerializableExtra(UCrop.EXTRA_ERROR);
            Toast toast;
            if (throwable != null) {
                Log.e(TAG, "handleCropError: ", throwable);
                toast = Toast.makeText(getApplicationContext(), throwable.getMessage(), Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(getApplicationContext(), R.string.crop_unexpected_error, Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings must be set before
        // setContentView, which throws if a window feature is requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photoeditor);
        // The receiver runs on each connectivity change for as long as the activity exists, and
        // onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, filter);
        // Views are stored in fields because the tasks, the receiver and the panel switcher below
        // read them after onCreate returns.
        effectBgLayout = (LinearLayout) findViewById(R.id.effect_BG_layout);
        imageDownloadLayout = (RelativeLayout) findViewById(R.id.imagedownload_layout);
        stickerView = (StickerView) findViewById(R.id.stickerView);
        gpuImageView = (GPUImageView) findViewById(R.id.gpuimageview);
        backgroundLayout = (RelativeLayout) findViewById(R.id.background_layout);
        overlayImage = (ImageView) findViewById(R.id.overlay_image);
        borderImage = (ImageView) findViewById(R.id.boder_image);
        stickerOpacitySeekBar = (SeekBar) findViewById(R.id.symboleSeekBar);
        backgroundRecyclerView = (RecyclerView) findViewById(R.id.backgroundRecyclerView);
        adjustLayout = (LinearLayout) findViewById(R.id.adjust_layout);
        blurSeekBar = (SeekBar) findViewById(R.id.blurSeekBar);
        filterLayout = (LinearLayout) findViewById(R.id.filter_layout);
        filterRecyclerView = (RecyclerView) findViewById(R.id.filterRecyclerView);
        filterSeekBar = (SeekBar) findViewById(R.id.filterSeekBar);
        layoutOverlay = (LinearLayout) findViewById(R.id.overlay_layout);
        overlayRecyclerView = (RecyclerView) findViewById(R.id.overlayRecyclerView);
        overlaySeekBar = (SeekBar) findViewById(R.id.overlaySeekBar);
        gradientLayout = (LinearLayout) findViewById(R.id.gradient_layout);
        gradientRecyclerView = (RecyclerView) findViewById(R.id.gradientRecyclerView);
        borderRecyclerView = (RecyclerView) findViewById(R.id.borderRecyclerView);
        fragmentLayout = (LinearLayout) findViewById(R.id.fragment_layout);
        backgroundImageView = (RelativeLayout) findViewById(R.id.background_imageview);
        backgroundTextView = (TextView) findViewById(R.id.background_textview);
        // Every tab starts with its white icon and white text. showPanel later marks one tab with
        // the amaranth versions.
        backgroundImageView.setBackgroundResource(R.drawable.background_white);
        backgroundTextView.setTextColor(getResources().getColor(R.color.white));
        adjustImageView = (RelativeLayout) findViewById(R.id.adjust_imageview);
        adjustTextView = (TextView) findViewById(R.id.adjust_textview);
        adjustImageView.setBackgroundResource(R.drawable.adjust_white);
        adjustTextView.setTextColor(getResources().getColor(R.color.white));
        blurImageView = (RelativeLayout) findViewById(R.id.blur_imageview);
        blurTextView = (TextView) findViewById(R.id.blur_textview);
        blurImageView.setBackgroundResource(R.drawable.blur_white);
        blurTextView.setTextColor(getResources().getColor(R.color.white));
        filterImageView = (RelativeLayout) findViewById(R.id.filter_imageview);
        filterTextView = (TextView) findViewById(R.id.filter_textview);
        filterImageView.setBackgroundResource(R.drawable.filter_white);
        filterTextView.setTextColor(getResources().getColor(R.color.white));
        overlayImageView = (RelativeLayout) findViewById(R.id.overlay_imageview);
        overlayTextView = (TextView) findViewById(R.id.overlay_textview);
        overlayImageView.setBackgroundResource(R.drawable.overlay_white);
        overlayTextView.setTextColor(getResources().getColor(R.color.white));
        gradientImageView = (RelativeLayout) findViewById(R.id.gradient_imageview);
        gradientTextView = (TextView) findViewById(R.id.gradient_textview);
        gradientImageView.setBackgroundResource(R.drawable.gradient_white);
        gradientTextView.setTextColor(getResources().getColor(R.color.white));
        borderImageView = (RelativeLayout) findViewById(R.id.border_imageview);
        borderTextView = (TextView) findViewById(R.id.border_textview);
        borderImageView.setBackgroundResource(R.drawable.border_white);
        borderTextView.setTextColor(getResources().getColor(R.color.white));
        // Each sticker control pairs a drawable with an event object that handles taps on it. Each
        // icon gets its own integer argument, from 0 to 3, which StickerIcon reads.
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.mipmap.icon_delete), 0);
        deleteIcon.iconEvent = new DeleteIconEvent();

        StickerIcon resizeIcon = new StickerIcon(ContextCompat.getDrawable(this, R.mipmap.icon_resize), 3);
        resizeIcon.iconEvent = new ResizeIconEvent();

        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.mipmap.icon_flip), 1);
        flipIcon.iconEvent = new FlipIconEvent();

        StickerIcon opacityIcon = new StickerIcon(ContextCompat.getDrawable(this, R.mipmap.icon_opacity), 2);
        // The opacity event is the only one given the activity.
        opacityIcon.iconEvent = new OpacityIconEvent(this);

        // The list order is delete, resize, flip, opacity, and it does not follow the integer
        // arguments.
        stickerView.setIcons(Arrays.asList(deleteIcon, resizeIcon, flipIcon, opacityIcon));
        // photoedit_layout is measured in the first layout pass, and a runnable posted to it runs
        // after that pass, so the default background is scaled to the measured size.
        RelativeLayout photoEditLayout = (RelativeLayout) findViewById(R.id.photoedit_layout);
        photoEditLayout.getViewTreeObserver().addOnGlobalLayoutListener(new RelativeLayoutSizeListener(this, photoEditLayout));
        photoEditLayout.post(new PhotoEditorLoadRunnable(this));
        // Touches on the sticker area go to StickerTouchListener, which is given the activity.
        stickerView.setOnTouchListener(new StickerTouchListener(this));
        findViewById(R.id.back).setOnClickListener(new PhotoEditorBackClickListener(this));

        findViewById(R.id.download).setOnClickListener(new BackgroundApplyClickListener(this));
        findViewById(R.id.copy).setOnClickListener(new CopyStickerClickListener(this));
        findViewById(R.id.background).setOnClickListener(new EffectsToggleClickListener(this));
        findViewById(R.id.photo).setOnClickListener(new PickImageListener(this));
        findViewById(R.id.color).setOnClickListener(new ColorPickerClickListener(this));
        findViewById(R.id.effect).setOnClickListener(new EffectsDialogClickListener(this));
        findViewById(R.id.adjust).setOnClickListener(new PanelToggleClickListener(this));
        // Each adjustment slider switches gpuImageView to its own filter type when a drag starts,
        // then feeds progress to that filter while the drag goes on. A progress change with no
        // touch, such as one from setProgress, adjusts whatever filter is current.
        SeekBar brightnessSeekBar = (SeekBar) findViewById(R.id.brightnessSeekBar);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The adjuster is read into a local and checked, since no filter may have been
                // applied yet. The inner adjuster is checked as well before it is used.
                FilterAdjuster currentAdjuster = filterAdjuster;
                if (currentAdjuster != null) {
                    FilterAdjuster.Adjuster typeAdjuster = currentAdjuster.adjuster;
                    if (typeAdjuster != null) {
                        typeAdjuster.adjust(progress);
                    }
                }
                // The render request is made even when nothing was adjusted.
                gpuImageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // createFilter builds a new brightness filter on each touch, but applyFilter keeps
                // it only when the current filter is of another class.
                applyFilter(PhotoEditorActivity.this, UiUtils.createFilter(PhotoEditorActivity.this, AdjustType.BRIGHTNESS));
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        // Same pattern as brightness, with a contrast filter.
        SeekBar contrastSeekBar = (SeekBar) findViewById(R.id.contrastSeekBar);
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                FilterAdjuster currentAdjuster = filterAdjuster;
                if (currentAdjuster != null) {
                    FilterAdjuster.Adjuster typeAdjuster = currentAdjuster.adjuster;
                    if (typeAdjuster != null) {
                        typeAdjuster.adjust(progress);
                    }
                }
                gpuImageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                applyFilter(PhotoEditorActivity.this, UiUtils.createFilter(PhotoEditorActivity.this, AdjustType.CONTRAST));
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        // Same pattern, with a sharpen filter.
        SeekBar sharpnessSeekBar = (SeekBar) findViewById(R.id.sharpnessSeekBar);
        sharpnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                FilterAdjuster currentAdjuster = filterAdjuster;
                if (currentAdjuster != null) {
                    FilterAdjuster.Adjuster typeAdjuster = currentAdjuster.adjuster;
                    if (typeAdjuster != null) {
                        typeAdjuster.adjust(progress);
                    }
                }
                gpuImageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                applyFilter(PhotoEditorActivity.this, UiUtils.createFilter(PhotoEditorActivity.this, AdjustType.SHARPEN));
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        // The blur tab is handled by ToggleBottomPanelClickListener. The blur slider follows the
        // brightness pattern with a Gaussian blur filter.
        findViewById(R.id.blur).setOnClickListener(new ToggleBottomPanelClickListener(this));
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                FilterAdjuster currentAdjuster = filterAdjuster;
                if (currentAdjuster != null) {
                    FilterAdjuster.Adjuster typeAdjuster = currentAdjuster.adjuster;
                    if (typeAdjuster != null) {
                        typeAdjuster.adjust(progress);
                    }
                }
                gpuImageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                applyFilter(PhotoEditorActivity.this, UiUtils.createFilter(PhotoEditorActivity.this, AdjustType.GAUSSIAN_BLUR));
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        // The filter tab is handled by FilterClickListener.
        findViewById(R.id.filter).setOnClickListener(new FilterClickListener(this));
        // This slider has no start-of-drag step, so it tunes whichever filter is current at the
        // time.
        filterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                FilterAdjuster currentAdjuster = filterAdjuster;
                if (currentAdjuster != null) {
                    FilterAdjuster.Adjuster typeAdjuster = currentAdjuster.adjuster;
                    if (typeAdjuster != null) {
                        typeAdjuster.adjust(progress);
                    }
                }
                gpuImageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        // The overlay tab is handled by ShowEffectsClickListener.
        findViewById(R.id.overlay).setOnClickListener(new ShowEffectsClickListener(this));
        overlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // ImageView.setAlpha(int) takes 0 to 255, and progress is used as the alpha
                // directly. For example, a progress of 61 gives about 24% opacity.
                overlayImage.setAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        findViewById(R.id.gradient).setOnClickListener(new GradientClickListener(this));
        // The gradient slider also writes to overlayImage, so gradient and overlay share one image
        // view and one opacity.
        SeekBar gradientSeekBar = (SeekBar) findViewById(R.id.gradientSeekBar);
        gradientSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                overlayImage.setAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        findViewById(R.id.border).setOnClickListener(new ToggleListListener(this));
        findViewById(R.id.sticker).setOnClickListener(new StickerClickListener(this));
        stickerOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The value is stored in the static StickerView.stickerAlpha even when no sticker
                // takes it.
                StickerView.stickerAlpha = progress;
                StickerView view = PhotoEditorActivity.stickerView;
                StickerItem sticker = view.currentSticker;
                // A null or already removed current sticker is not in the list. In that case only
                // the log line runs and nothing is redrawn.
                if (view.stickers.contains(sticker)) {
                    sticker.setAlpha(StickerView.stickerAlpha);
                    view.invalidate();
                } else {
                    Log.d("StickerView", "remove: the sticker is not in this StickerView");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        findViewById(R.id.text).setOnClickListener(new TextFragmentListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_crop) {
            // This screen has no crop of its own: the item is taken and changes nothing.
            return true;
        }
        if (menuItem.getItemId() == android.R.id.home) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.remove(currentFragment);
            transaction.commit();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            // fragmentLayout stops taking clicks once its fragment is being removed.
            this.fragmentLayout.setClickable(false);
            transaction.remove(currentFragment);
            transaction.commit();
            // Clearing the field makes the next back press open the leave dialog.
            currentFragment = null;
        } else {
            // The translucent theme with no title bar lets the editor show behind the dialog.
            // Because the dialog is cancelable, back also dismisses it.
            Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_back);
            dialog.findViewById(R.id.back_yes).setOnClickListener(new ToMainClickListener(this, dialog));
            dialog.findViewById(R.id.back_no).setOnClickListener(new DismissDialogListener(dialog));
            // The animation style is set before show, so it applies to the dialog's entry.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.ucrop_menu_activity, menu);
        MenuItem loaderItem = menu.findItem(R.id.menu_loader);
        Drawable loaderIcon = loaderItem.getIcon();
        if (loaderIcon != null) {
            try {
                // mutate gives this icon its own drawable state, so starting its animation does
                // not change other users of the same drawable. A drawable that cannot mutate
                // throws, and only the hint is logged.
                loaderIcon.mutate();
                loaderItem.setIcon(loaderIcon);
            } catch (IllegalStateException e) {
                Log.i(this.getClass().getName(), String.format("%s - %s", e.getMessage(), this.getString(R.string.ucrop_mutate_exception_hint)));
            }

            ((Animatable) loaderItem.getIcon()).start();
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay paired.
        this.unregisterReceiver(this.networkReceiver);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each time the menu is prepared, the crop item is shown and the loader is hidden, so the
        // loader started in onCreateOptionsMenu runs on a hidden item.
        MenuItem cropItem = menu.findItem(R.id.menu_crop);
        MenuItem loaderItem = menu.findItem(R.id.menu_loader);
        cropItem.setVisible(true);
        loaderItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Unlike onBackPressed, this runs no fragment transaction. It only forgets the fragment and
     * stops fragmentLayout from taking clicks.
     */
    public void clearCurrentFragment() {
        currentFragment = null;
        fragmentLayout.setClickable(false);
    }

    public void setOverlayBitmap(Bitmap bitmap) {
        overlayImage.setImageBitmap(bitmap);
        // setProgress calls the overlay slider's listener only when the value changes, which sets
        // the overlay alpha to 61 of 255, about 24%. If the slider is already at 61, the image
        // keeps its current alpha.
        overlaySeekBar.setProgress(61);
    }

    /**
     * Hides the listed panels and resets every tab to its white icon and text, then shows and
     * highlights the one panel for panelNumber. 1 is background, 5 adjust, 6 blur, 7 filter, 8 overlay,
     * 9 gradient and 10 border. Panel 4 shows effectBgLayout with no tab highlight. Any other
     * value leaves every panel listed here hidden.
     */
    public final void showPanel(int panelNumber) {
        // effectBgLayout is not in this reset list; the effect dialog's buttons hide it.
        stickerOpacitySeekBar.setVisibility(View.GONE);
        // The sticker opacity slider is hidden here and no branch below shows it again.
        layoutOverlay.setVisibility(View.GONE);
        backgroundRecyclerView.setVisibility(View.GONE);
        blurSeekBar.setVisibility(View.GONE);
        gradientLayout.setVisibility(View.GONE);
        borderRecyclerView.setVisibility(View.GONE);
        adjustLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        // All seven tabs go back to white before the chosen one, if any, is marked.
        backgroundImageView.setBackgroundResource(R.drawable.background_white);
        backgroundTextView.setTextColor(getResources().getColor(R.color.white));
        adjustImageView.setBackgroundResource(R.drawable.adjust_white);
        adjustTextView.setTextColor(getResources().getColor(R.color.white));
        blurImageView.setBackgroundResource(R.drawable.blur_white);
        blurTextView.setTextColor(getResources().getColor(R.color.white));
        filterImageView.setBackgroundResource(R.drawable.filter_white);
        filterTextView.setTextColor(getResources().getColor(R.color.white));
        overlayImageView.setBackgroundResource(R.drawable.overlay_white);
        overlayTextView.setTextColor(getResources().getColor(R.color.white));
        gradientImageView.setBackgroundResource(R.drawable.gradient_white);
        gradientTextView.setTextColor(getResources().getColor(R.color.white));
        borderImageView.setBackgroundResource(R.drawable.border_white);
        borderTextView.setTextColor(getResources().getColor(R.color.white));
        // Only one branch runs, so at most one panel from the list above becomes visible.
        if (panelNumber == 1) {
            backgroundRecyclerView.setVisibility(View.VISIBLE);
            backgroundImageView.setBackgroundResource(R.drawable.background_amaranth);
            backgroundTextView.setTextColor(getResources().getColor(R.color.amaranth_color));
        } else if (panelNumber == 4) {
            // This branch highlights no tab, so after the reset all seven tabs stay white.
            effectBgLayout.setVisibility(View.VISIBLE);
        } else if (panelNumber == 5) {
            adjustLayout.setVisibility(View.VISIBLE);
            adjustImageView.setBackgroundResource(R.drawable.adjust_amaranth);
            adjustTextView.setTextColor(getResources().getColor(R.color.amaranth_color));
        } else if (panelNumber == 6) {
            blurSeekBar.setVisibility(View.VISIBLE);
            blurImageView.setBackgroundResource(R.drawable.blur_amaranth);
            blurTextView.setTextColor(getResources().getColor(R.color.amaranth_color));
        } else if (panelNumber == 7) {
            filterLayout.setVisibility(View.VISIBLE);
            filterImageView.setBackgroundResource(R.drawable.filter_amaranth);
            filterTextView.setTextColor(getResources().getColor(R.color.amaranth_color));
        } else if (panelNumber == 8) {
            layoutOverlay.setVisibility(View.VISIBLE);
            overlayImageView.setBackgroundResource(R.drawable.overlay_amaranth);
            overlayTextView.setTextColor(getResources().getColor(R.color.amaranth_color));
        } else if (panelNumber == 9) {
            gradientLayout.setVisibility(View.VISIBLE);
            gradientImageView.setBackgroundResource(R.drawable.gradient_amaranth);
            gradientTextView.setTextColor(getResources().getColor(R.color.amaranth_color));
        } else if (panelNumber == 10) {
            borderRecyclerView.setVisibility(View.VISIBLE);
            borderImageView.setBackgroundResource(R.drawable.border_amaranth);
            borderTextView.setTextColor(getResources().getColor(R.color.amaranth_color));
        }
    }

    /**
     * Loads the default background on first launch (PhotoEditorLoadRunnable starts it once
     * photoedit_layout is measured), adds stickerBitmap as the first sticker, and closes the dialog
     * opened in onPreExecute.
     */
    public class BackgroundLoadTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        public Bitmap doInBackground(String... strings) {
            // The decode runs off the UI thread. The full-size result is kept as baseBitmap and
            // also returned for display.
            baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background01);
            return baseBitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The bitmap is fitted into imageWidth by imageHeight, which must already hold the
            // measured size of the editing area.
            Bitmap scaledBitmap = UiUtils.scaleBitmapToFit(bitmap, imageWidth, imageHeight);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    scaledBitmap.getWidth(),
                    scaledBitmap.getHeight());
            // imageDownloadLayout takes exactly the scaled size, so the area that is later saved
            // matches the image.
            imageDownloadLayout.setLayoutParams(params);
            gpuImageView.setImage(scaledBitmap);
            // The sticker is added only after the background is set, so it appears on top of the
            // loaded image.
            stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), stickerBitmap)));
            // Closes the dialog that onPreExecute showed, once the image and sticker are in place.
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PhotoEditorActivity.this);
            progressDialog.setMessage("Please Wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Runs no processing of its own. It stores the cropped bitmap as the new baseBitmap, clears
     * noBackgroundSelected, and passes the bitmap through for display.
     */
    public class CropResultTask extends AsyncTask<Bitmap, Integer, Bitmap> {
        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap original = bitmaps[0];
            // baseBitmap keeps the full-size crop, and only the copy that is displayed is scaled.
            baseBitmap = original;
            noBackgroundSelected = false;
            return original;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            Bitmap scaledBitmap = UiUtils.scaleBitmapToFit(bitmap, imageWidth, imageHeight);
            // The view's shape follows the scaled crop. For example, a 600 by 400 result gives a
            // ratio of 1.5.
            gpuImageView.setRatio((float) scaledBitmap.getWidth() / scaledBitmap.getHeight());
            gpuImageView.setImage(scaledBitmap);
            // Resource 0 removes backgroundLayout's drawable background, so only the new image
            // shows.
            backgroundLayout.setBackgroundResource(0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    scaledBitmap.getWidth(),
                    scaledBitmap.getHeight());
            imageDownloadLayout.setLayoutParams(params);
            // The dialog is dismissed last, after the image and layout size are set.
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PhotoEditorActivity.this);
            progressDialog.setMessage("Please Wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * The background task: shows a chosen background (bundled, downloaded or a plain colour) the
     * way CropResultTask shows a cropped photo. A failed download hands over null and leaves the
     * current background.
     */
    public class BackgroundBitmapTask extends AsyncTask<Bitmap, Integer, Bitmap> {
        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap original = bitmaps[0];
            // A null bitmap leaves baseBitmap and noBackgroundSelected as they were.
            if (original != null) {
                baseBitmap = original;
                noBackgroundSelected = false;
            }
            return original;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The dialog is dismissed first, so it closes on both the failure path and the success
            // path.
            progressDialog.dismiss();
            if (bitmap == null) {
                Toast.makeText(getApplicationContext(), "Background Not Found", Toast.LENGTH_SHORT).show();
                return;
            }
            // From here on the steps match CropResultTask: scale, set the ratio and image, clear
            // the background, then resize the capture area.
            Bitmap scaledBitmap = UiUtils.scaleBitmapToFit(bitmap, imageWidth, imageHeight);
            gpuImageView.setRatio((float) scaledBitmap.getWidth() / scaledBitmap.getHeight());
            gpuImageView.setImage(scaledBitmap);
            backgroundLayout.setBackgroundResource(0);
            imageDownloadLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    scaledBitmap.getWidth(),
                    scaledBitmap.getHeight()));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PhotoEditorActivity.this);
            progressDialog.setMessage("Please Wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Lists one thumbnail for each name in AppConstants.filterNames, each showing stickerBitmap
     * through that filter.
     */
    public class EffectThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Context context;

        public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public ProgressBar progressBar;

            public ThumbnailViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageview);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
            }
        }

        public EffectThumbnailAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the item_background row layout, which has an image and a progress bar.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false);
            return new ThumbnailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
            // The progress bar is hidden at once because each thumbnail is built synchronously
            // during the bind.
            holder.progressBar.setVisibility(View.GONE);
            // Each bind rescales stickerBitmap to 100 by 100, ignoring its aspect ratio and
            // without filtering, then renders the filter on that small copy on the UI thread.
            Bitmap thumbnail=Bitmap.createScaledBitmap(stickerBitmap, 100, 100, false);
            GPUImage filterHelper = new GPUImage(getApplicationContext());
            // AdjustType.valueOf throws IllegalArgumentException for a name that is not an
            // AdjustType constant, so each entry in filterNames must be an exact constant name.
            filterHelper.setFilter( UiUtils.createFilter(context, AdjustType.valueOf(AppConstants.filterNames[position])));
            Bitmap filteredImage = filterHelper.getBitmapWithFilterApplied(thumbnail);
            // White 3px frame around the filtered thumbnail
            Bitmap framedThumbnail = Bitmap.createBitmap(filteredImage.getWidth() + 6, filteredImage.getHeight() +6, filteredImage.getConfig());
            Canvas canvas = new Canvas(framedThumbnail);
            canvas.drawColor(Color.WHITE);
            // Drawing at offset 3,3 centres the thumbnail inside the white frame.
            canvas.drawBitmap(filteredImage,3, 3, null);
            holder.imageView.setImageBitmap(framedThumbnail);
            // The click listener receives both the adapter and the holder of the tapped row.
            holder.imageView.setOnClickListener(new ThumbnailClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            // The count is the length of filterNames, so every position is a valid index into it
            // in onBindViewHolder.
            return AppConstants.filterNames.length;
        }
    }

    public class PreviewLoadTask extends AsyncTask<Bitmap, Integer, Bitmap> {
        /**
         * Holds the enclosing activity for code that is handed this task.
         */
        public final PhotoEditorActivity activity = PhotoEditorActivity.this;
        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            // Registers a PhotoLayoutListener on previewLayout, handing it this task, then passes
            // the bitmap on unchanged.
            previewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoLayoutListener(this));
            return bitmaps[0];
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The preview is fitted to previewWidth by previewHeight, not to the main image
            // bounds.
            Bitmap scaledBitmap = UiUtils.scaleBitmapToFit(bitmap, previewWidth, previewHeight);
            previewGpuImageView.setImage(scaledBitmap);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    scaledBitmap.getWidth(),
                    scaledBitmap.getHeight());
            previewImageLayout.setLayoutParams(params);
            // The params just set are read back and given CENTER_IN_PARENT, so the preview sits
            // centred at its scaled size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewImageLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previewImageLayout.setLayoutParams(layoutParams);
            previewRecyclerView.setAdapter(new EffectThumbnailAdapter(PhotoEditorActivity.this));
            // A grid with one span laid out horizontally is a single row that scrolls sideways.
            // LinearLayout.HORIZONTAL has the same value, 0, as RecyclerView.HORIZONTAL.
            GridLayoutManager layoutManager = new GridLayoutManager(PhotoEditorActivity.this, 1, LinearLayout.HORIZONTAL, false);
            previewRecyclerView.setLayoutManager(layoutManager);
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PhotoEditorActivity.this);
            progressDialog.setMessage("Please Wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Saves what imageDownloadLayout shows as a PNG, then opens the share screen and closes this
     * one.
     */
    public class SavePhotoTask extends AsyncTask<String, String, Bitmap> {
        /**
         * Set in onPreExecute on the UI thread and read in doInBackground.
         */
        public Bitmap capture;

        public SavePhotoTask() {

        }

        @Override
        public Bitmap doInBackground(String... strings) {
            Bitmap bitmap = capture;
            // The PNG is written only when external storage is mounted. Otherwise the capture is
            // returned unsaved, and onPostExecute still goes on to the share screen.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        getResources().getString(R.string.app_name) + File.separator);
                if (!folder.exists()) {
                    // mkdirs also creates any missing parent folders. Its result is not checked,
                    // and a folder that cannot be made shows up as a failure when the file is
                    // opened.
                    folder.mkdirs();
                }
                File file = null;
                // A random UUID gives each save a new file name, so earlier saves are not
                // overwritten.
                String uniqueId = UUID.randomUUID().toString();
                String fileName = uniqueId + ".png";
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The same path as folder plus fileName. It is set before the write and stays set
                // even when the write fails.
                AppConstants.savedImagePath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM) + "/" + getResources().getString(R.string.app_name) + "/" + fileName;
                // PNG is lossless, so the quality value of 100 is ignored. The whole image is
                // encoded into memory before any file is opened.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                FileOutputStream fileOut = null;
                try {
                    file = new File(folder, fileName);
                    fileOut = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
                // A file that cannot be opened or written gives null: the save has failed, and
                // a partly written file is removed.
                if (fileOut != null) {
                    // try-with-resources closes the stream on both success and failure.
                    try (FileOutputStream out = fileOut) {
                        out.write(bytes.toByteArray());
                        out.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        file.delete();
                        return null;
                    }
                }
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A failed save stays here with the sticker controls back and says so.
            if (bitmap == null) {
                progressDialog.dismiss();
                // Flips showIcons back, undoing the flip made in onPreExecute before the capture.
                stickerView.showIcons = !stickerView.showIcons;
                stickerView.invalidate();
                Toast.makeText(getApplicationContext(), R.string.save_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // On success the share screen opens and this activity finishes, so back from the share
            // screen does not return to the editor.
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), PhotoShareActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();

            // The dialog is dismissed after finish is requested, and the Facebook interstitial is
            // shown.
            progressDialog.dismiss();
            FacebookInterstitial.showAd();
        }

        @Override
        public void onPreExecute() {
            // The dialog is shown before the capture, and it is not cancelable, so the user cannot
            // edit while the save runs.
            progressDialog = new ProgressDialog(PhotoEditorActivity.this);
            progressDialog.setMessage("Image Downloading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Toggle the sticker controls before the layout is captured
            stickerView.showIcons = !stickerView.showIcons;
            stickerView.invalidate();
            // Views are drawn on the UI thread only, so the capture is taken here.
            imageDownloadLayout.setDrawingCacheEnabled(true);
            // getDrawingCache returns the bitmap the view built, which doInBackground then
            // compresses.
            imageDownloadLayout.buildDrawingCache();
            capture = imageDownloadLayout.getDrawingCache();
        }
    }

    /**
     * Updates the panels and ads on each connectivity broadcast by looking for any network in the
     * CONNECTED state.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            // A missing ConnectivityManager or network list is handled as having no connection.
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (NetworkInfo networkInfo : allNetworkInfo) {
                        // The first connected network ends the scan, and the return below skips
                        // the offline branch.
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            // Once connected: load ads and rebuild the visible list a single time
                            if (!adsLoaded) {
                                FacebookInterstitial.loadAdIfNeeded(PhotoEditorActivity.this);
                                AdMobInterstitial.loadAdIfNeeded(PhotoEditorActivity.this);
                                // Only the first visible list in this order is rebuilt:
                                // background, overlay, gradient, then border. A new adapter and
                                // layout manager are set, which reloads that list.
                                if (backgroundRecyclerView.getVisibility() == RecyclerView.VISIBLE) {
                                    backgroundRecyclerView.setAdapter(new BackgroundAdapter(PhotoEditorActivity.this));
                                    GridLayoutManager layoutManager = new GridLayoutManager(PhotoEditorActivity.this, 1, LinearLayout.HORIZONTAL, false);
                                    backgroundRecyclerView.setLayoutManager(layoutManager);
                                } else if (layoutOverlay.getVisibility() == LinearLayout.VISIBLE) {
                                    overlayRecyclerView.setAdapter(new OverlayListAdapter(PhotoEditorActivity.this));
                                    GridLayoutManager layoutManager = new GridLayoutManager(PhotoEditorActivity.this, 1, LinearLayout.HORIZONTAL, false);
                                    overlayRecyclerView.setLayoutManager(layoutManager);
                                } else if (gradientLayout.getVisibility() == LinearLayout.VISIBLE) {
                                    gradientRecyclerView.setAdapter(new GradientListAdapter(PhotoEditorActivity.this));
                                    GridLayoutManager layoutManager = new GridLayoutManager(PhotoEditorActivity.this, 1, LinearLayout.HORIZONTAL, false);
                                    gradientRecyclerView.setLayoutManager(layoutManager);
                                } else if (borderRecyclerView.getVisibility() == RecyclerView.VISIBLE) {
                                    borderRecyclerView.setAdapter(new BorderListAdapter(PhotoEditorActivity.this));
                                    GridLayoutManager layoutManager = new GridLayoutManager(PhotoEditorActivity.this, 1, LinearLayout.HORIZONTAL, false);
                                    borderRecyclerView.setLayoutManager(layoutManager);
                                }
                                // Because adsLoaded is now true, later broadcasts while still
                                // connected do nothing.
                                adsLoaded = true;
                            }
                            // This return also runs when ads were already loaded, which leaves
                            // both the lists and adsLoaded untouched.
                            return;
                        }
                    }
                }
            }
            // With no connected network, the visible list is rebuilt in the same order as above.
            if (backgroundRecyclerView.getVisibility() == RecyclerView.VISIBLE) {
                backgroundRecyclerView.setAdapter(new BackgroundAdapter(PhotoEditorActivity.this));
                GridLayoutManager layoutManager = new GridLayoutManager(PhotoEditorActivity.this, 1, LinearLayout.HORIZONTAL, false);
                backgroundRecyclerView.setLayoutManager(layoutManager);
            } else if (layoutOverlay.getVisibility() == LinearLayout.VISIBLE) {
                overlayRecyclerView.setAdapter(new OverlayListAdapter(PhotoEditorActivity.this));
                GridLayoutManager layoutManager = new GridLayoutManager(PhotoEditorActivity.this, 1, LinearLayout.HORIZONTAL, false);
                overlayRecyclerView.setLayoutManager(layoutManager);
            } else if (gradientLayout.getVisibility() == LinearLayout.VISIBLE) {
                gradientRecyclerView.setAdapter(new GradientListAdapter(PhotoEditorActivity.this));
                GridLayoutManager layoutManager = new GridLayoutManager(PhotoEditorActivity.this, 1, LinearLayout.HORIZONTAL, false);
                gradientRecyclerView.setLayoutManager(layoutManager);
            } else if (borderRecyclerView.getVisibility() == RecyclerView.VISIBLE) {
                borderRecyclerView.setAdapter(new BorderListAdapter(PhotoEditorActivity.this));
                GridLayoutManager layoutManager = new GridLayoutManager(PhotoEditorActivity.this, 1, LinearLayout.HORIZONTAL, false);
                borderRecyclerView.setLayoutManager(layoutManager);
            }
            // Clearing adsLoaded means the next connected broadcast loads ads again. For example,
            // going offline sets it to false, reconnecting loads ads and sets it to true, and a
            // second connected broadcast does nothing.
            adsLoaded = false;
        }
    }
}
