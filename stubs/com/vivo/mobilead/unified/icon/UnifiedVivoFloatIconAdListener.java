// Stand-in for vivo's ad SDK.
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoFloatIconAdListener {
	void onAdShow();

	void onAdReady();

	void onAdFailed(VivoAdError error);

	void onAdClose();

	void onAdClick();
}
