// Stand-in for the Unity engine: the activity that the game runs in, and UnitySendMessage,
// which only logs (tag "Unity") what the game's GameObject would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
