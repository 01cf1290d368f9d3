/*
 * Tab handler that stores code 105 in the fragment's lastCode and then selects category 4.
 */
package app.gallery;

import android.view.View;

public final class Category4TabClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public Category4TabClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 105 makes StickerApplyClickListener read category4Urls.
        fragment.lastCode = 105;
        // lastCode is assigned first, so it already holds 105 while selectCategory runs.
        fragment.selectCategory(4);
    }
}
