// Stand-in for YSDK's API: sign-in, billing and anti-addiction services are not rebuilt here. It
// keeps the listeners it is given and answers from what it is given, later on the main looper,
// never inside the call. Billing always answers unpaid.
package com.tencent.ysdk.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
	private static final String TAG = "YSDK";
	private static UserListener userListener;
	private static AntiAddictListener antiAddictListener;
	private static AntiRegisterWindowCloseListener windowCloseListener;
	private static BuglyListener buglyListener;
	private static ePlatform platform;
	private static boolean antiAddictLog;

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public static void setMainActivity(String activity) {
		Log.d(TAG, "setMainActivity " + activity);
	}

	public static void init(boolean debug) {
		Log.d(TAG, "init");
	}

	public static void setUserListener(UserListener listener) {
		userListener = listener;
	}

	public static void setAntiAddictListener(AntiAddictListener listener) {
		antiAddictListener = listener;
	}

	public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
		windowCloseListener = listener;
	}

	public static void setBuglyListener(BuglyListener listener) {
		buglyListener = listener;
	}

	public static void onActivityResult(int requestCode, int responseCode, Intent intent) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + responseCode);
	}

	/**
	 * Reports a successful login for any platform with no sign-in, where YSDK hands sign-in to the
	 * QQ or WeChat client.
	 */
	public static void login(ePlatform loginPlatform) {
		platform = loginPlatform;
		notifyLogin(0, "login " + loginPlatform);
		if (loginPlatform == ePlatform.Guest) {
			post(() -> antiAddictListener.onLoginLimitNotify(guestInstruction()));
		}
	}

	public static void autoLogin() {
		if (platform == null) {
			notifyLogin(1, "no one is logged in");
		} else {
			notifyLogin(0, "auto login " + platform);
		}
	}

	private static void notifyLogin(int flag, String msg) {
		UserLoginRet ret = new UserLoginRet();
		ret.flag = flag;
		ret.msg = msg;
		ret.platform = platform == null ? 0 : platform.val();
		post(() -> userListener.OnLoginNotify(ret));
	}

	public static void logout() {
		Log.d(TAG, "logout " + platform);
		platform = null;
	}

	public static boolean isVisitorState() {
		return platform == ePlatform.Guest;
	}

	/**
	 * No payment is attempted, unlike YSDK, which opens its payment flow; the price and trade
	 * number are only logged.
	 */
	public static void recharge(String tradeNo, String price, boolean isCanChange, byte[] resData, String ext, PayListener listener) {
		Log.d(TAG, "recharge " + tradeNo + " " + price);
		PayRet ret = new PayRet();
		ret.payState = 2;
		ret.msg = "no billing service here";
		post(() -> listener.OnPayNotify(ret));
	}

	public static void setAntiAddictLogEnable(boolean enable) {
		antiAddictLog = enable;
	}

	public static void setAntiAddictGameStart() {
		logAntiAddict("game start");
		if (platform == ePlatform.Guest) {
			post(() -> antiAddictListener.onTimeLimitNotify(guestInstruction()));
		}
	}

	public static void setAntiAddictGameEnd() {
		logAntiAddict("game end");
	}

	public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
		logAntiAddict("executed " + ret.ruleFamily + " type " + ret.type);
	}

	private static AntiAddictRet guestInstruction() {
		AntiAddictRet ret = new AntiAddictRet();
		ret.ruleFamily = "xg_guset";
		ret.type = 1;
		ret.title = "Guest account";
		ret.content = "Guests may play for a limited time.";
		logAntiAddict("sent " + ret.ruleFamily);
		return ret;
	}

	private static void logAntiAddict(String event) {
		if (antiAddictLog) {
			Log.d(TAG, "anti-addiction " + event);
		}
	}
}
