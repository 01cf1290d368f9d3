/*
 * Tab handler that stores code 96 in the fragment's lastCode and then selects category 3.
 */
package app.gallery;

import android.view.View;

public final class Category3TabClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public Category3TabClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 96 makes StickerApplyClickListener read category3Urls.
        fragment.lastCode = 96;
        // lastCode is assigned first, so it already holds 96 while selectCategory runs.
        fragment.selectCategory(3);
    }
}
