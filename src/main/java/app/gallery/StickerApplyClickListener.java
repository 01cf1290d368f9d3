package app.gallery;

import android.content.Context;
import android.view.InflateException;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;
import com.garlelio.removebackgroundfromimage.stickerviewclass.StickerView;

import java.util.Objects;

import app.sticker.DrawableSticker;

/**
 * Applies the tapped sticker. When connected, lastCode chooses which URL array feeds a
 * DownloadTask. Code 83, and any tap while offline, adds a bundled drawable directly instead.
 */
public final class StickerApplyClickListener implements View.OnClickListener {
    public final GalleryFragment.StickerAdapter adapter;
    public final GalleryFragment.StickerAdapter.StickerViewHolder holder;

    public StickerApplyClickListener(GalleryFragment.StickerAdapter stickerAdapter, GalleryFragment.StickerAdapter.StickerViewHolder holder) {
        this.adapter = stickerAdapter;
        this.holder = holder;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        int categoryId;
        GalleryFragment galleryFragment;

        // While offline, every category falls back to stickerResIds at the same index, whatever
        // lastCode holds.
        if (this.adapter.fragment.connected) {
            categoryId = this.adapter.fragment.lastCode;
            // Each code matches the SetModeClickListener that set it; for example, 96 reads
            // category3Urls. When connected, a code that is not listed here does nothing.
            if (categoryId == 96) {
                galleryFragment = this.adapter.fragment;
                // Each tap starts a new DownloadTask with a single URL. The value of holder.e()
                // must lie within the chosen array.
                galleryFragment.new DownloadTask(null).execute(new String[]{this.adapter.fragment.category3Urls[this.holder.e()]});
            } else if (categoryId == 105) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask(null).execute(new String[]{this.adapter.fragment.category4Urls[this.holder.e()]});
            } else if (categoryId == 85) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask(null).execute(new String[]{this.adapter.fragment.category5Urls[this.holder.e()]});
            } else if (categoryId == 68) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask(null).execute(new String[]{this.adapter.fragment.category6Urls[this.holder.e()]});
            } else if (categoryId == 134) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask(null).execute(new String[]{this.adapter.fragment.category7Urls[this.holder.e()]});
            } else if (categoryId == 69) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask(null).execute(new String[]{this.adapter.fragment.category8Urls[this.holder.e()]});
            } else if (categoryId == 144) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask(null).execute(new String[]{this.adapter.fragment.category2Urls[this.holder.e()]});
            } else if (categoryId == 74) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask(null).execute(new String[]{this.adapter.fragment.category9Urls[this.holder.e()]});
            } else if (categoryId == 83) {
                // Code 83 never downloads, even when connected. It adds the drawable and then
                // closes like the back button.
                StickerView stickerView = PhotoEditorActivity.stickerView;
                Context context = this.adapter.fragment.j();
                Objects.requireNonNull(context);
                DrawableSticker drawableSticker = new DrawableSticker(b.i.c.a_2.c(context,
                        this.adapter.fragment.stickerResIds[this.holder.e()]));
                stickerView.addSticker(drawableSticker);
                // The sticker is added before the back press, so it is already on stickerView when
                // the fragment closes.
                Objects.requireNonNull(this.adapter.fragment.e()).onBackPressed();
                if (this.adapter.fragment.j() instanceof PhotoEditorActivity) {
                    ((PhotoEditorActivity) this.adapter.fragment.j()).onFragmentClosed();
                }
            }
        } else {
            // Only InflateException is caught. A null activity still throws NullPointerException
            // out of onClick.
            try {
                StickerView stickerView = PhotoEditorActivity.stickerView;
                b.m.a.e_2 activity = this.adapter.fragment.e();
                Objects.requireNonNull(activity);
                // The same holder.e() value indexes stickerResIds, so offline the row index must
                // also fit this array.
                DrawableSticker drawableSticker = new DrawableSticker(b.i.c.a_2.c(activity,
                        this.adapter.fragment.stickerResIds[this.holder.e()]));
                stickerView.addSticker(drawableSticker);

                Objects.requireNonNull(this.adapter.fragment.e()).onBackPressed();
                if (this.adapter.fragment.j() instanceof PhotoEditorActivity) {
                    ((PhotoEditorActivity) this.adapter.fragment.j()).onFragmentClosed();
                }
            } catch (InflateException e) {
                e.printStackTrace();
            }
        }
    }
}
