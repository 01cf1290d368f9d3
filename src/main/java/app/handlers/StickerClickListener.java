/*
 * Steps run in order: showPanel(11), the fragment layout made clickable, the support fragment
 * manager fetched, and a GalleryFragment added to fragment_layout and stored as currentFragment.
 */
package app.handlers;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.gallery.GalleryFragment;
import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * Opens the sticker gallery over the editor, as TextFragmentListener opens the text panel, and
 * records it in currentFragment so that back closes it.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public StickerClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorActivity activity = this.activity;
        activity.showPanel(11);
        // A clickable container consumes touches, so taps on empty parts of it do not reach the
        // editor below.
        activity.fragmentLayout.setClickable(true);
        // Fetched on each click and stored on the activity, replacing any earlier reference.
        activity.fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        GalleryFragment galleryFragment = new GalleryFragment();
        // Set before commit, so currentFragment names the gallery even while the transaction is
        // pending.
        PhotoEditorActivity.currentFragment = galleryFragment;
        // The fragment is added, not replaced, so a second click before the first gallery is
        // removed stacks another GalleryFragment with the same tag.
        transaction.add(R.id.fragment_layout, galleryFragment, "GalleryFragment");
        // commit schedules the transaction; the fragment attaches on a later pass of the main
        // thread.
        transaction.commit();
    }
}
