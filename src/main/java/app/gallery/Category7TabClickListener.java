/*
 * Click handler for the seventh tab: it sets the picker's code for category 7, then highlights
 * that tab and rebinds the grid.
 */
package app.gallery;

import android.view.View;

public final class Category7TabClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public Category7TabClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 134 makes StickerApplyClickListener read category7Urls.
        fragment.lastCode = 134;
        // Relies on onCreateView having filled categoryTabs and created the adapter.
        fragment.selectCategory(7);
    }
}
