/*
 * A tap opens the text-style panel of the photo editor. It switches the panel to 12, makes
 * fragmentLayout clickable, and adds or shows a TextStyleFragment in fragment_layout. The static
 * currentFragment carries the created fragment between taps, so the show branch depends on it
 * still referring to the fragment tagged TextFragment.
 */
package app.handlers;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.gallery.TextStyleFragment;
import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

public final class TextFragmentListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public TextFragmentListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorActivity activity = this.activity;
        activity.showPanel(12);
        activity.fragmentLayout.setClickable(true);
        // The manager is fetched again on every tap and stored on the activity, replacing any
        // earlier reference.
        activity.fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        // Without a fragment tagged "TextFragment" a new one is made and kept in currentFragment.
        // Otherwise the kept one is used.
        if (activity.fragmentManager.findFragmentByTag("TextFragment") == null) {
            TextStyleFragment styleFragment = new TextStyleFragment();
            PhotoEditorActivity.currentFragment = styleFragment;
            transaction.add(R.id.fragment_layout, styleFragment, "TextFragment");
        } else {
            transaction.show(PhotoEditorActivity.currentFragment);
        }
        // commit schedules the transaction instead of running it at once, so the fragment appears
        // after this handler returns.
        transaction.commit();
    }
}
