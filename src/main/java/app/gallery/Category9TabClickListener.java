/*
 * Click handler for the ninth tab: it records category 9's code and then asks the picker to
 * highlight that tab and show its stickers.
 */
package app.gallery;

import android.view.View;

public final class Category9TabClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public Category9TabClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 74 makes StickerApplyClickListener read category9Urls.
        fragment.lastCode = 74;
        // Works only after onCreateView has set categoryTabs and the adapter.
        fragment.selectCategory(9);
    }
}
