/*
 * Funnels every Java-to-game callback to one Unity object, so only the method name and string
 * payload vary per call.
 */
package com.sdk;

import com.unity3d.player.UnityPlayer;

/** Java's messages back to the Unity game, all to one game object. */
public class SDKUtility {
	public static final String GAME_OBJECT = "SDKManager";

	public static void SendMessage(String method, String message) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message);
	}
}
