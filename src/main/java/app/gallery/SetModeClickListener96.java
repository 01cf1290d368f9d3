package app.gallery;

import android.view.View;

public final class SetModeClickListener96 implements View.OnClickListener {
    public final GalleryFragment fragment;

    public SetModeClickListener96(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 96 makes StickerApplyClickListener read category3Urls.
        fragment.lastCode = 96;
        fragment.selectCategory(3);
    }
}
