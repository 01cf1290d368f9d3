package app.gallery;

import android.view.View;

public final class SetModeClickListener83 implements View.OnClickListener {
    public final GalleryFragment fragment;

    public SetModeClickListener83(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 83 makes StickerApplyClickListener add a bundled drawable with no download.
        fragment.lastCode = 83;
        fragment.selectCategory(1);
    }
}
