/*
 * Tap handler for the sixth category tab: it records that category's code in the picker and then
 * shows category 6 with its tab highlighted.
 */
package app.gallery;

import android.view.View;

public final class Category6TabClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public Category6TabClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 68 makes StickerApplyClickListener read category6Urls.
        fragment.lastCode = 68;
        // Needs categoryTabs and the adapter from onCreateView, which creates them before wiring
        // this tab.
        fragment.selectCategory(6);
    }
}
