// Stand-in for vivo's ad SDK.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
	private final UnifiedVivoRewardVideoAdListener listener;

	public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
		this.listener = listener;
	}

	public void setMediaListener(MediaListener mediaListener) {
	}

	public void loadAd() {
		StandIn.load(listener::onAdReady, () -> listener.onAdFailed(new VivoAdError()));
	}

	/**
	 * Fires show, reward and close at once; the SDK plays a video first.
	 */
	public void showAd(Activity activity) {
		listener.onAdShow();
		listener.onRewardVerify();
		listener.onAdClose();
	}
}
