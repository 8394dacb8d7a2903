// Stand-in for vivo's ad SDK.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
	private final View view;

	/**
	 * Params are ignored, and a click also closes the banner here.
	 */
	public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
		view = StandIn.view(activity, "Banner ad", 0xFF6A1B9A, v -> {
			listener.onAdClick();
			StandIn.remove(v);
			listener.onAdClosed();
		});
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				listener.onAdShow();
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
			}
		});
		StandIn.load(listener::onAdReady, () -> listener.onAdFailed(new VivoAdError()));
	}

	public View getAdView() {
		return view;
	}

	public void destroy() {
		StandIn.remove(view);
	}
}
