package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.SmoothActivity;

/**
 * Only B has a body: it shows the banner layout on the owner's activity. The other overrides do
 * nothing.
 */
public class BannerAdListener extends c.d.b.b.a.c_2 {
	public final SmoothActivity.SharedPrefsHandler owner;

	public BannerAdListener( final SmoothActivity.SharedPrefsHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void y() {
	}

	@Override
	public void h() {
	}

	@Override
	public void v(c.d.b.b.a.l error) {
	}

	@Override
	public void G() {
	}

	@Override
	public void o() {
	}

	@Override
	public void B() {
		owner.activity.findViewById(R.id.admob_banner_layout).setVisibility(View.VISIBLE);
	}
}
