/*
 * Drives X5olNativeActivity under Robolectric and judges it only by logs: the UnityPlayer stub
 * writes each message Unity would receive under the tag Unity, and the YSDK stubs log their calls
 * under YSDK. The YSDK stub posts its answers to the main looper, so a test runs that looper after
 * a call before reading what Unity received. The activity's private callback is read by reflection
 * so tests can feed it results that YSDK would send unasked.
 */
package com.tencent.tmgp.x5ol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.minomex.pluginbase.KoalaBearNativeActivity;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The activity as Android starts it and Unity calls it; results are read from what Unity received.
 */
@RunWith(RobolectricTestRunner.class)
public class X5olNativeActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private X5olNativeActivity activity;

	@Before
	public void start() {
		// Built through setup, so create, start and resume have run before any test body.
		activity = Robolectric.buildActivity(X5olNativeActivity.class).setup().get();
	}

	private static void runMainLooper() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages Unity received through func, in order. */
	private static List<String> unity(String func) {
		// The prefix ends in a space, so a method whose name begins with another's is not counted
		// under the shorter name.
		String prefix = KoalaBearNativeActivity.UNITY_RECEIVER + "." + func + " ";
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith(prefix)) {
				messages.add(item.msg.substring(prefix.length()));
			}
		}
		return messages;
	}

	private static JSONObject lastUnity(String func, String key) throws Exception {
		List<String> messages = unity(func);
		assertFalse(func + " was not received", messages.isEmpty());
		// An empty list fails with the function's name before any parse; otherwise the newest
		// message is parsed and its outer key unwrapped.
		return new JSONObject(messages.get(messages.size() - 1)).getJSONObject(key);
	}

	/**
	 * Counts substring matches, so a short text such as share to counts every line containing it.
	 */
	private static int logged(String tag, String text) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				count++;
			}
		}
		return count;
	}

	private YsdkCallback callback() {
		// Read by name because the field is private; renaming it in the activity breaks every test
		// that goes through it.
		return ReflectionHelpers.getField(activity, "callback");
	}

	@Test
	public void startTellsYsdkTheMainActivityUnderTheAppPackage() {
		assertEquals("com.tencent.tmgp.x5ol2", activity.getPackageName());
		// Exactly one call, made while the activity starts, naming the class under the app
		// package.
		assertEquals(1, logged("YSDK", "setMainActivity com.tencent.tmgp.x5ol2.X5olNativeActivity"));
		assertSame(activity, callback().mainActivity);
	}

	@Test
	public void agreementInitsYsdkOnce() {
		activity.SubmitUserAgreement();
		activity.SubmitUserAgreement();
		// The second agreement must not init YSDK again.
		assertEquals(1, logged("YSDK", "init"));
	}

	@Test
	public void loginsReportIsLoginWithThePlatform() throws Exception {
		activity.SubmitUserAgreement();
		activity.LoginMQ();
		// The stub posts the login answer, so nothing reaches Unity until the main looper runs.
		runMainLooper();
		JSONObject login = lastUnity("OnLoginNotify", "loginRet");
		assertTrue(login.getBoolean("isLogin"));
		assertEquals(ePlatform.QQ.val(), login.getInt("platform"));
		activity.LoginWX();
		runMainLooper();
		assertEquals(ePlatform.WX.val(), lastUnity("OnLoginNotify", "loginRet").getInt("platform"));
		activity.LoginGuest();
		runMainLooper();
		assertEquals(ePlatform.Guest.val(), lastUnity("OnLoginNotify", "loginRet").getInt("platform"));

		// A notification that no login call started is not the player's login.
		callback().OnLoginNotify(new UserLoginRet());
		assertFalse(lastUnity("OnLoginNotify", "loginRet").getBoolean("isLogin"));
	}

	@Test
	public void autoLoginWaitsForTheAgreementAndIsNotThePlayers() throws Exception {
		activity.YSDKAutoLogin();
		runMainLooper();
		// Before the agreement, auto login must send Unity nothing, even once the looper has run.
		assertTrue(unity("OnLoginNotify").isEmpty());
		activity.SubmitUserAgreement();
		activity.YSDKAutoLogin();
		runMainLooper();
		assertFalse(lastUnity("OnLoginNotify", "loginRet").getBoolean("isLogin"));
	}

	@Test
	public void visitorStateFollowsGuestLoginAndLogout() {
		activity.SubmitUserAgreement();
		activity.LoginGuest();
		runMainLooper();
		assertTrue(activity.GetVisitorState());
		activity.LoginOut();
		assertEquals(1, logged("YSDK", "logout"));
		assertFalse(activity.GetVisitorState());
	}

	@Test
	public void payRunsOnTheMainThreadWithDecimalStrings() throws Exception {
		activity.SubmitUserAgreement();
		// Calling from another thread and joining it shows the activity only queues the recharge;
		// no recharge line exists until the looper runs.
		Thread unityThread = new Thread(() -> activity.LaunchPay(12345, 600));
		unityThread.start();
		unityThread.join();
		assertEquals(0, logged("YSDK", "recharge"));
		runMainLooper();
		assertEquals(1, logged("YSDK", "recharge 12345 600"));
		// The stub answers ret 0 with payState 2, which is expected as resultCode 1.
		assertEquals(1, lastUnity("OnUnipayResult", "UnipayResponse").getInt("resultCode"));
	}

	@Test
	public void payResultCodeFollowsRetAndPayState() throws Exception {
		PayRet ret = new PayRet();
		callback().OnPayNotify(ret);
		// A default PayRet, ret 0 and payState 0, is expected as resultCode 0.
		assertEquals(0, lastUnity("OnUnipayResult", "UnipayResponse").getInt("resultCode"));
		ret.ret = 1;
		callback().OnPayNotify(ret);
		assertEquals(1, lastUnity("OnUnipayResult", "UnipayResponse").getInt("resultCode"));
		ret.ret = 0;
		ret.payState = 5;
		callback().OnPayNotify(ret);
		List<String> results = unity("OnUnipayResult");
		// For ret 0 with payState 5 the activity is expected to send the text null instead of a
		// JSON object.
		assertEquals("null", results.get(results.size() - 1));
	}

	@Test
	public void shareSendsTheImageAtTheUrl() throws Exception {
		File image = folder.newFile("a.png");
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", image);
		activity.ShareImageTo(true, image.toURI().toString());
		// The stub logs the bitmap's size, so 4x3 shows the file at the URL was read and decoded.
		assertEquals(1, logged("YSDK", "share to WXTimeline 4x3"));
		activity.ShareImageTo(false, image.toURI().toString());
		assertEquals(1, logged("YSDK", "share to QZone 4x3"));
		activity.ShareImageTo(true, new File(folder.getRoot(), "missing.png").toURI().toString());
		// A missing file adds no share line, so the total stays at the two shares above.
		assertEquals(2, logged("YSDK", "share to"));
	}

	@Test
	public void antiAddictionInstructionGoesToUnityOnceUntilReported() throws Exception {
		activity.SubmitUserAgreement();
		activity.OpenAntiAddictLog(true);
		activity.LoginGuest();
		runMainLooper();
		assertEquals(1, lastUnity("OnYSDKAntiAddictNotify", "antiaddictret").getInt("type"));
		// The activity has already told YSDK once that the guest instruction was executed.
		assertEquals(1, logged("YSDK", "anti-addiction executed xg_guset"));
		activity.SetAntiAddictGameStatus(true);
		runMainLooper();
		// A second guest instruction, posted on game start, is held back while the first counts as
		// unreported.
		assertEquals(1, unity("OnYSDKAntiAddictNotify").size());
		activity.ReportAntiAddictExecute();
		activity.SetAntiAddictGameStatus(true);
		runMainLooper();
		// Once ReportAntiAddictExecute has run, the next instruction gets through, making two.
		assertEquals(2, unity("OnYSDKAntiAddictNotify").size());

		activity.ReportAntiAddictExecute();
		AntiAddictRet ret = new AntiAddictRet();
		ret.ruleFamily = "xg_work_tip";
		ret.type = 4;
		callback().onLoginLimitNotify(ret);
		ret.type = 1;
		ret.ret = 1;
		callback().onTimeLimitNotify(ret);
		// Neither the type 4 login notice nor the time notice with ret 1 adds a Unity message.
		assertEquals(2, unity("OnYSDKAntiAddictNotify").size());
	}

	@Test
	public void antiAddictionLogAndGameStatusReachYsdk() {
		activity.OpenAntiAddictLog(true);
		activity.SetAntiAddictGameStatus(true);
		activity.SetAntiAddictGameStatus(false);
		assertEquals(1, logged("YSDK", "anti-addiction game start"));
		assertEquals(1, logged("YSDK", "anti-addiction game end"));
		activity.OpenAntiAddictLog(false);
		activity.SetAntiAddictGameStatus(false);
		// With logging off, the second game end writes no line, so the count stays at one.
		assertEquals(1, logged("YSDK", "anti-addiction game end"));
	}

	@Test
	public void activityResultGoesToYsdk() {
		activity.onActivityResult(7, -1, null);
		// Request code 7 and result -1 must reach YSDK unchanged.
		assertEquals(1, logged("YSDK", "onActivityResult 7 -1"));
	}

	@Test
	public void wakeupGoesToUnity() throws Exception {
		WakeupRet ret = new WakeupRet();
		ret.platform = 2;
		ret.open_id = "player";
		callback().OnWakeupNotify(ret);
		assertEquals("player", lastUnity("OnWakeupNotify", "wakeupRet").getString("open_id"));
	}

	@Test
	public void noCrashExtras() {
		// The crash listener gives no extra message or data.
		assertNull(callback().OnCrashExtMessageNotify());
		assertNull(callback().OnCrashExtDataNotify());
	}

	@Test
	public void registerWindowCloseIsLogged() {
		callback().onWindowClose();
		// The window close is logged under the tag MSDK, not YSDK.
		assertEquals(1, logged("MSDK", "onAntiRegisterWindowClose"));
	}
}
