/*
 * Handles a tap on the eighth tab by storing category 8's code and then letting the picker
 * highlight that tab and rebind the grid.
 */
package app.gallery;

import android.view.View;

public final class Category8TabClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public Category8TabClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 69 makes StickerApplyClickListener read category8Urls.
        fragment.lastCode = 69;
        // The tabs and adapter this call uses are created in onCreateView first.
        fragment.selectCategory(8);
    }
}
