/*
 * Tap handler for the fifth category tab: it stores that category's code in the picker, then
 * recolours the tabs and rebinds the grid to category 5.
 */
package app.gallery;

import android.view.View;

public final class Category5TabClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public Category5TabClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 85 makes StickerApplyClickListener read category5Urls.
        fragment.lastCode = 85;
        // selectCategory uses categoryTabs and the adapter, both set in onCreateView before this
        // listener is attached.
        fragment.selectCategory(5);
    }
}
