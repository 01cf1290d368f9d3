package app.gallery;

import android.view.View;
import android.widget.Toast;

import c.b.a.m.a_2;
import c.b.a.m.u.r;
import c.b.a.q.e_2;
import c.b.a.q.j.h;

/**
 * Background-load callback for one sticker row. Both callbacks return false.
 */
public class BackgroundLoadListener2 implements e_2 {
    public final GalleryFragment.StickerAdapter.StickerViewHolder holder;
    public final GalleryFragment.StickerAdapter adapter;

    @Override
    public boolean a(Object resource, Object model,
                     h target, a_2 dataSource, boolean isFirstResource) {
        // GONE rather than INVISIBLE, so the bar no longer takes layout space.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean b(r e, Object model,
                     h target, boolean isFirstResource) {
        // The progress bar is not hidden here, so it stays visible next to this toast.
        Toast.makeText(adapter.context, "Background Not Found", Toast.LENGTH_SHORT).show();
        return false;
    }

    public BackgroundLoadListener2(GalleryFragment.StickerAdapter adapter, GalleryFragment.StickerAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
