/*
 * Ties a Glide thumbnail request to the cell it fills, keeping the adapter for its context and the
 * holder for its spinner; BorderListAdapter makes a new one on every bind.
 */
package app.backgrounds;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * On success the holder's progress bar is hidden; on failure it stays visible and a toast is
 * shown.
 */
public class BorderLoadListener implements RequestListener<Drawable> {
    /**
     * Owner adapter.
     */
    public final BorderListAdapter adapter;
    /**
     * Holder whose progress bar is hidden once the image is ready.
     */
    public final BorderListAdapter.ItemHolder holder;

    public BorderLoadListener(BorderListAdapter adapter, BorderListAdapter.ItemHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The message text is fixed here instead of taken from resources, and it matches the one
        // ImageDownloadTask shows when a download fails.
        Toast.makeText(adapter.context, "Background Not Found", Toast.LENGTH_SHORT).show();
        // Returning false leaves Glide's normal failure handling on the target in place.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The spinner is hidden before Glide sets the drawable, so from then on the cell shows
        // only the picture.
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still set the drawable on the target.
        return false;
    }
}
