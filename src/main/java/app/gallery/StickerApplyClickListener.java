/*
 * Handles a tap on a sticker row in GalleryFragment's grid. When the fragment is flagged as
 * connected, its lastCode picks which category URL array the row position indexes, and that one
 * URL goes to a new DownloadTask; code 83 instead adds a bundled drawable sticker. When not
 * connected, the bundled sticker at that row is used. Adding a bundled sticker puts a
 * DrawableSticker on PhotoEditorActivity's static stickerView, then presses back and, if the
 * context is the editor, asks it to clear its current fragment.
 */
package app.gallery;

import android.content.Context;
import android.view.InflateException;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;
import com.garlelio.removebackgroundfromimage.stickerviewclass.StickerView;

import java.util.Objects;

import app.photo.editor.sticker.DrawableSticker;

public final class StickerApplyClickListener implements View.OnClickListener {
    public final GalleryFragment.StickerAdapter adapter;
    public final GalleryFragment.StickerAdapter.StickerViewHolder holder;

    public StickerApplyClickListener(GalleryFragment.StickerAdapter adapter, GalleryFragment.StickerAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        int code;
        GalleryFragment galleryFragment;

        // The connected flag as it stands at tap time chooses between the download path and the
        // bundled-sticker path.
        if (this.adapter.fragment.connected) {
            code = this.adapter.fragment.lastCode;
            // Each code matches the category tab listener that set it; for example, 96 reads
            // category3Urls. When connected, a code that is not listed here does nothing.
            if (code == 96) {
                galleryFragment = this.adapter.fragment;
                // Each tap starts a new DownloadTask with a single URL. The adapter position
                // must lie within the chosen array.
                galleryFragment.new DownloadTask().execute(new String[]{this.adapter.fragment.category3Urls[this.holder.getAdapterPosition()]});
            } else if (code == 105) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask().execute(new String[]{this.adapter.fragment.category4Urls[this.holder.getAdapterPosition()]});
            } else if (code == 85) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask().execute(new String[]{this.adapter.fragment.category5Urls[this.holder.getAdapterPosition()]});
            } else if (code == 68) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask().execute(new String[]{this.adapter.fragment.category6Urls[this.holder.getAdapterPosition()]});
            } else if (code == 134) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask().execute(new String[]{this.adapter.fragment.category7Urls[this.holder.getAdapterPosition()]});
            } else if (code == 69) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask().execute(new String[]{this.adapter.fragment.category8Urls[this.holder.getAdapterPosition()]});
            } else if (code == 144) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask().execute(new String[]{this.adapter.fragment.category2Urls[this.holder.getAdapterPosition()]});
            } else if (code == 74) {
                galleryFragment = this.adapter.fragment;
                galleryFragment.new DownloadTask().execute(new String[]{this.adapter.fragment.category9Urls[this.holder.getAdapterPosition()]});
            } else if (code == 83) {
                // Code 83 takes bundled resources even while connected, with the same steps as the
                // offline branch but getting the context from getContext().
                StickerView stickerView = PhotoEditorActivity.stickerView;
                Context context = this.adapter.fragment.getContext();
                Objects.requireNonNull(context);
                DrawableSticker drawableSticker = new DrawableSticker(ContextCompat.getDrawable(context,
                        this.adapter.fragment.stickerResIds[this.holder.getAdapterPosition()]));
                // The sticker is added before the back press, so it is already on the editor's
                // view when the gallery is left.
                stickerView.addSticker(drawableSticker);
                // Throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(this.adapter.fragment.getActivity()).onBackPressed();
                // clearCurrentFragment runs only when the fragment's context is a
                // PhotoEditorActivity; otherwise only the back press happens.
                if (this.adapter.fragment.getContext() instanceof PhotoEditorActivity) {
                    ((PhotoEditorActivity) this.adapter.fragment.getContext()).clearCurrentFragment();
                }
            }
        } else {
            // Only InflateException is caught and printed; if it is thrown before addSticker, no
            // sticker is added and the gallery stays open.
            try {
                StickerView stickerView = PhotoEditorActivity.stickerView;
                FragmentActivity activity = this.adapter.fragment.getActivity();
                Objects.requireNonNull(activity);
                // The same adapter position indexes stickerResIds, so offline the row index must
                // also fit this array.
                DrawableSticker drawableSticker = new DrawableSticker(ContextCompat.getDrawable(activity,
                        this.adapter.fragment.stickerResIds[this.holder.getAdapterPosition()]));
                stickerView.addSticker(drawableSticker);

                Objects.requireNonNull(this.adapter.fragment.getActivity()).onBackPressed();
                if (this.adapter.fragment.getContext() instanceof PhotoEditorActivity) {
                    ((PhotoEditorActivity) this.adapter.fragment.getContext()).clearCurrentFragment();
                }
            } catch (InflateException e) {
                e.printStackTrace();
            }
        }
    }
}
