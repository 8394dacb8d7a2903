// Stand-in for the Unity engine's player view: what reaches the game is logged under the tag "Unity".
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public UnityPlayer(Context context) {
		super(context);
	}

	public boolean injectEvent(InputEvent event) {
		Log.i("Unity", "input");
		return true;
	}

	/**
	 * Only logs; Unity calls the named game object's method.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + " " + method + " \"" + message + "\"");
	}
}
