// Stand-in for vivo's ad SDK.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAd {
	private final UnifiedVivoFloatIconAdListener listener;
	private View icon;

	/**
	 * Params are ignored here, unlike the SDK, which requests this position's ad.
	 */
	public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		StandIn.load(listener::onAdReady, () -> listener.onAdFailed(new VivoAdError()));
	}

	public void showAd(Activity activity) {
		icon = StandIn.view(activity, "Ad", 0xFFC62828, v -> {
			listener.onAdClick();
			destroy();
			listener.onAdClose();
		});
		activity.addContentView(icon, new FrameLayout.LayoutParams(120, 120, Gravity.LEFT | Gravity.CENTER_VERTICAL));
		listener.onAdShow();
	}

	public void destroy() {
		if (icon != null) {
			StandIn.remove(icon);
		}
	}
}
