// Stand-in for vivo's ad SDK.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
	private final Activity activity;
	private final UnifiedVivoNativeExpressAdListener listener;

	public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * Ready hands over a local placeholder view, not a served ad.
	 */
	public void loadAd() {
		StandIn.load(() -> listener.onAdReady(new VivoNativeExpressView(activity, listener)),
				() -> listener.onAdFailed(new VivoAdError()));
	}
}
