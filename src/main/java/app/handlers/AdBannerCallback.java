package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

public class AdBannerCallback extends c.d.b.b.a.c_2 {

    public final PhotoViewActivity.ConnectivityReceiver owner;

    public AdBannerCallback(PhotoViewActivity.ConnectivityReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void y() {
    }

    /**
     * The only override with a body: it makes the banner container in the owner's activity
     * visible. Every other override does nothing.
     */
    @Override
    public void B() {
        owner.activity.findViewById(R.id.admob_banner_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void v(c.d.b.b.a.l error) {
    }

    @Override
    public void G() {
    }

    @Override
    public void h() {
    }

    @Override
    public void o() {
    }
}
