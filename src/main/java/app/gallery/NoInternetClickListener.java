/*
 * Shows a short toast saying an internet connection is required each time the attached view is
 * tapped; nothing else changes.
 */
package app.gallery;

import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;

public final class NoInternetClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public NoInternetClickListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(fragment.getContext(), R.string.toast_internet_connection_required, Toast.LENGTH_SHORT).
                show();
    }
}
