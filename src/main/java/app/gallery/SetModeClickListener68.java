package app.gallery;

import android.view.View;

public final class SetModeClickListener68 implements View.OnClickListener {
    public final GalleryFragment fragment;

    public SetModeClickListener68(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 68 makes StickerApplyClickListener read category6Urls.
        fragment.lastCode = 68;
        fragment.selectCategory(6);
    }
}
