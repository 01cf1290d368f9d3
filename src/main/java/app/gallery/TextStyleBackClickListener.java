/*
 * Back button of the text tool: the host activity handles back, then an editor host gets
 * clearCurrentFragment; nothing is added to the sticker view.
 */
package app.gallery;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import java.util.Objects;

/**
 * Closes the screen like the back key does.
 */
public final class TextStyleBackClickListener implements View.OnClickListener {
    /**
     * Its activity and context are read on each click, not stored.
     */
    public final TextStyleFragment fragment;

    public TextStyleBackClickListener(TextStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Back runs first. Throws NullPointerException if getActivity() returns null.
        Objects.requireNonNull(fragment.getActivity()).onBackPressed();
        // clearCurrentFragment is called only when the host is a PhotoEditorActivity.
        if (fragment.getContext() instanceof PhotoEditorActivity) {
            ((PhotoEditorActivity) fragment.getContext()).clearCurrentFragment();
        }
    }
}
