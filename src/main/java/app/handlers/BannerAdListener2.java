package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.MyArtActivity;

import c.d.b.b.a.c_2;
import c.d.b.b.a.l;

/**
 * Only B() has an effect here: it shows the banner container. Every other callback, including v(),
 * leaves the container's visibility unchanged.
 */
public class BannerAdListener2 extends c_2 {
    /**
     * Owner receiver.
     */
    public final MyArtActivity.BannerReceiver owner;

    public BannerAdListener2(MyArtActivity.BannerReceiver owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void o() {
    }

    @Override
    public void B() {
        // Show the banner container once the ad is available
        owner.activity.findViewById(R.id.admob_banner_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void h() {
    }

    @Override
    public void G() {
    }

    @Override
    public void y() {
    }

    @Override
    public void v(l adError) {
    }
}
