// Stand-in for vivo's account SDK.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class VivoUnionSDK {
	public static void initSdk(Context context, String appId, boolean debug) {
	}

	public static void login(Activity activity) {
	}

	/**
	 * Always fails here; the SDK returns the account's real-name status.
	 */
	public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
		callback.onGetRealNameInfoFailed();
	}

	public static void exit(Activity activity, VivoExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("Leave the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
				.show();
	}
}
