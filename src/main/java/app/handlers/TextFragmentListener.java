package app.handlers;

import android.view.View;

import app.gallery.TextStyleFragment;
import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

public final class TextFragmentListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public TextFragmentListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks menu 12 active and makes the fragment area clickable, so touches stop there.
     */
    @Override
    public final void onClick(View view) {
        PhotoEditorActivity activity = this.activity;
        activity.setActiveMenu(12);
        activity.fragmentLayout.setClickable(true);
        activity.fragmentManager = activity.m();
        b.m.a.r beginTransaction = activity.fragmentManager.a();
        // Without a fragment tagged "TextFragment" a new one is made and kept in textFragment.
        // Otherwise the kept one is used.
        if (activity.fragmentManager.b("TextFragment") == null) {
            TextStyleFragment styleFragment = new TextStyleFragment();
            PhotoEditorActivity.textFragment = styleFragment;
            beginTransaction.d(R.id.fragment_layout, styleFragment, String.valueOf(styleFragment), 1);
        } else {
            beginTransaction.f(PhotoEditorActivity.textFragment);
        }
        beginTransaction.c();
    }
}
