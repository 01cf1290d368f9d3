package app.gallery;

import android.view.View;

public final class SetModeClickListener69 implements View.OnClickListener {
    public final GalleryFragment fragment;

    public SetModeClickListener69(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 69 makes StickerApplyClickListener read category8Urls.
        fragment.lastCode = 69;
        fragment.selectCategory(8);
    }
}
