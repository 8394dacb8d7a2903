// Stand-in for vivo's ad SDK.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
	public VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAdListener listener) {
		super(context);
		addView(StandIn.view(context, "Native ad", 0xFF00695C, v -> {
			listener.onAdClick(this);
			listener.onAdClose(this);
		}), 600, 400);
	}

	/**
	 * Ignored here, so no video events reach the listener.
	 */
	public void setMediaListener(MediaListener listener) {
	}

	public void destroy() {
	}
}
