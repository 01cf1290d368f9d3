/*
 * Tab handler that stores code 144 in the fragment's lastCode and then selects category 2.
 */
package app.gallery;

import android.view.View;

public final class Category2TabClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public Category2TabClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 144 makes StickerApplyClickListener read category2Urls.
        fragment.lastCode = 144;
        // lastCode is assigned first, so it already holds 144 while selectCategory runs.
        fragment.selectCategory(2);
    }
}
