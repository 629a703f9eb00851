package com.minomex.pluginbase;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Joins a game's activity to Unity: games override the hooks, and results go back to Unity through
 * CallUnityFunc.
 */
public class KoalaBearNativeActivity extends UnityPlayerActivity {
	/**
	 * The Unity game object that receives plug-in results.
	 */
	public static final String UNITY_RECEIVER = "KoalaBearPlugin";

	/**
	 * Called once the player accepts the user agreement; a game sets up its SDKs here.
	 */
	public void SubmitUserAgreement() {
	}

	public void ShareImageTo(boolean toWeChatTimeLine, String url) {
	}

	public static void CallUnityFunc(String func, String json) {
		UnityPlayer.UnitySendMessage(UNITY_RECEIVER, func, json);
	}
}
