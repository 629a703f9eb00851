// Stand-in for the Unity engine's player: UnitySendMessage writes what Unity would receive to the
// log under the tag "Unity", one line a message: "<game object>.<method> <message>".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static final String TAG = "Unity";

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + "." + method + " " + message);
	}
}
