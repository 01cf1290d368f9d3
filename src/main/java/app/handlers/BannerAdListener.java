package app.handlers;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.SmoothActivity;

/**
 * Only onAdLoaded has a body: it shows the banner layout on the owner's activity. The other overrides do
 * nothing.
 */
public class BannerAdListener extends AdListener {
	public final SmoothActivity.SmoothConnectivityReceiver owner;

	public BannerAdListener( final SmoothActivity.SmoothConnectivityReceiver owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdFailedToLoad(LoadAdError error) {
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdLoaded() {
		owner.activity.findViewById(R.id.admob_banner_layout).setVisibility(View.VISIBLE);
	}
}
