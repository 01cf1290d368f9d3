package app.gallery;

import android.view.View;

public final class SetModeClickListener134 implements View.OnClickListener {
    public final GalleryFragment fragment;

    public SetModeClickListener134(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 134 makes StickerApplyClickListener read category7Urls.
        fragment.lastCode = 134;
        fragment.selectCategory(7);
    }
}
