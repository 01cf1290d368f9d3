/*
 * Tab handler that stores code 83 in the fragment's lastCode and then selects category 1.
 */
package app.gallery;

import android.view.View;

public final class Category1TabClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public Category1TabClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 83 makes StickerApplyClickListener add a bundled drawable with no download.
        fragment.lastCode = 83;
        // lastCode is assigned first, so it already holds 83 while selectCategory runs.
        fragment.selectCategory(1);
    }
}
