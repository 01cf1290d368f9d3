/*
 * Handles a tap on a font row: loads the typeface from the asset path chosen by that row, stores
 * it on the owning TextStyleFragment, and applies it to the fragment's preview text.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import java.util.Objects;

public final class FontSelectListener implements View.OnClickListener {
    public final TextStyleFragment.FontAdapter adapter;
    public final TextStyleFragment.FontAdapter.FontViewHolder holder;

    public FontSelectListener(TextStyleFragment.FontAdapter fontAdapter, TextStyleFragment.FontAdapter.FontViewHolder fontViewHolder) {
        this.adapter = fontAdapter;
        this.holder = fontViewHolder;
    }

    @Override
    public final void onClick(View view) {
        TextStyleFragment textStyleFragment = this.adapter.fragment;
        Context context = this.adapter.fragment.getContext();
        // Throws NullPointerException when the fragment has no context, before any asset is read.
        Objects.requireNonNull(context);
        // The value of holder.getAdapterPosition() indexes fontPaths, so it must lie within that array.
        textStyleFragment.typeface = Typeface.createFromAsset(context.getAssets(),
                this.adapter.fragment.fontPaths[this.holder.getAdapterPosition()]);
        // The preview reads the typeface back from the fragment field just set, so the stored and
        // displayed fonts match.
        TextStyleFragment textStyleFragment2 = this.adapter.fragment;
        textStyleFragment2.previewText.setTypeface(textStyleFragment2.typeface);
    }
}
