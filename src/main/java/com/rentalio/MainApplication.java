/*
 * Sets up the union SDK and the ad manager when the process starts, before any activity runs, so
 * both are ready when MainActivity logs in and loads ads. The ad manager's init callbacks are
 * empty.
 */
package com.rentalio;

import android.app.Application;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MainApplication extends Application {
	@Override
    public void onCreate() {
        super.onCreate();

		VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);
        VivoAdManager.getInstance().init(this, "YOUR_VIVO_MEDIA_ID", new VInitCallback() {
            @Override
            public void suceess() {
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
            }
        });
    }
}
