/*
 * Glide callbacks attached to one thumbnail load while category 8 is selected; loadListener builds
 * one per bind. Success hides the cell's progress bar, and failure shows a toast through the
 * adapter's context. Both return false, so Glide still delivers the result to the image view.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Background-load callback for one sticker row. Both callbacks return false.
 */
public class Category8LoadListener implements RequestListener<Drawable> {
    /**
     * Cell whose progress bar disappears when the thumbnail arrives.
     */
    public final GalleryFragment.StickerAdapter.StickerViewHolder holder;
    /**
     * Only its context is read, for the failure toast.
     */
    public final GalleryFragment.StickerAdapter adapter;

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
                     Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // GONE rather than INVISIBLE, so the bar no longer takes layout space.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model,
                     Target<Drawable> target, boolean isFirstResource) {
        // The progress bar is not hidden here, so it stays visible next to this toast.
        Toast.makeText(adapter.context, "Background Not Found", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Parameter order is adapter then holder, matching the call in loadListener.
     */
    public Category8LoadListener(GalleryFragment.StickerAdapter adapter, GalleryFragment.StickerAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
