/*
 * Checks the plug-in base's JSON writers, ISP codes, runtime readings and app-op wrapper under
 * Robolectric. JSON output is parsed back with org.json and read under its wrapper key, so the
 * tests hold to key names, nesting and types rather than field order. Runtime tests compare
 * against the /proc and /sys files of the machine running them.
 */
package com.minomex.pluginbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class PluginBaseTest {
	@Test
	public void authInfoIsIndentedLoginRet() throws Exception {
		AuthInfo info = new AuthInfo();
		info.UID = "player-7";
		String json = JSONWriter.ToJSONObj(info);
		// Only the start is fixed: four-space indentation with LoginRet as the outer key, so a
		// change of indent or wrapper fails here even if the JSON still parses.
		assertTrue(json.startsWith("{\n    \"LoginRet\": {\n        \""));
		JSONObject login = new JSONObject(json).getJSONObject("LoginRet");
		assertEquals("player-7", login.getString("UID"));
		// userAge was never set, and -1 is expected for it.
		assertEquals(-1, login.getInt("userAge"));
	}

	@Test
	public void payInfoIsPayInfoJson() throws Exception {
		PayInfo info = new PayInfo();
		info.priceInCent = 600;
		assertEquals(600, new JSONObject(JSONWriter.ToJSON(info)).getJSONObject("PayInfo").getInt("priceInCent"));
	}

	@Test
	public void payTokenDecodesToUuidAndZoneOnly() throws Exception {
		String encoded = JSONWriter.ToJSONPAY("player-7", 3);
		// The encoded form must hold no line break; it decodes to JSON with uuid and zone_id and,
		// unlike ToJsonPayMT, no orderId.
		assertFalse(encoded.contains("\n"));
		JSONObject json = new JSONObject(new String(Base64.decode(encoded, Base64.DEFAULT)));
		assertEquals("player-7", json.getString("uuid"));
		assertEquals(3, json.getInt("zone_id"));
		assertFalse(json.has("orderId"));
	}

	@Test
	public void payMtIsCompactWithOrderId() throws Exception {
		String json = JSONWriter.ToJsonPayMT("player-7", 3, 42);
		assertFalse(json.contains("\n"));
		assertEquals(42, new JSONObject(json).getInt("orderId"));
	}

	@Test
	public void phoneInfoWritesEnumsAsInts() throws Exception {
		PhoneInfo info = new PhoneInfo();
		info.ispType = MobileISP.UNICOM;
		JSONObject json = new JSONObject(info.toJSON()).getJSONObject("PhoneInfo");
		// UNICOM is expected as its number 2, and the unset netType as 0.
		assertEquals(2, json.getInt("ispType"));
		assertEquals(0, json.getInt("netType"));
	}

	@Test
	public void ispCodesOutsideOneToThreeAreUnknown() {
		assertEquals(MobileISP.TELCOM, MobileISP.valueof(1));
		assertEquals(MobileISP.UNICOM, MobileISP.valueof(2));
		assertEquals(MobileISP.CHINAMOBILE, MobileISP.valueof(3));
		assertEquals(3, MobileISP.CHINAMOBILE.value());
		assertEquals(MobileISP.UNKNOWN, MobileISP.valueof(0));
		// 0 and 4 sit just outside the named codes, so both edges of the range are checked.
		assertEquals(MobileISP.UNKNOWN, MobileISP.valueof(4));
	}

	@Test
	public void photoTakeResultIsJson() throws Exception {
		PhotoTakeResult result = new PhotoTakeResult();
		result.imgPath = "/sdcard/a.jpg";
		assertEquals("/sdcard/a.jpg", new JSONObject(result.toJSON()).getJSONObject("PhotoTakeResult").getString("imgPath"));
	}

	@Test
	public void runtimeInfoReadsThisMachineAndProcess() {
		int khz = RuntimeInfoUtil.getCurCpuFreq();
		// Where the first core's sysfs frequency file is absent, 0 kHz is expected.
		if (new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq").exists()) {
			assertTrue(khz > 0);
		} else {
			assertEquals(0, khz);
		}
		// kB: more than the heap this JVM holds, which it would not be in MB.
		assertTrue(RuntimeInfoUtil.getTotalMemory() * 1024L > Runtime.getRuntime().totalMemory());
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(RuntimeInfoUtil.getCurMemoryUsage(app) >= 0);
		assertEquals("com.tencent.tmgp.x5ol2", RuntimeInfoUtil.getCurProcessName(app));
	}

	@Test
	public void cpuUsageIsSinceThePreviousSample() throws Exception {
		// The first call takes the earlier sample, so the second call's figure covers only the
		// span bracketed by the two /proc/stat reads.
		RuntimeInfoUtil.getCurCpuUsage();
		long[] before = cpuTimes();
		Thread.sleep(500);
		long[] after = cpuTimes();
		float usage = RuntimeInfoUtil.getCurCpuUsage();
		long busy = after[0] - before[0];
		// Example: 120 busy and 380 idle ticks give 120 * 100 / 500 = 24%; the plug-in may be 5
		// points off, as its samples are not taken at the same instants.
		assertEquals(busy * 100f / (busy + after[1] - before[1]), usage, 5);
	}

	/** User, nice and system time, then idle time, from /proc/stat. */
	private static long[] cpuTimes() throws Exception {
		// The first line of /proc/stat is the cpu total over all cores, and index 0 is the word
		// cpu.
		String[] toks = Files.readAllLines(Paths.get("/proc/stat")).get(0).split("\\s+");
		return new long[] {Long.parseLong(toks[1]) + Long.parseLong(toks[2]) + Long.parseLong(toks[3]), Long.parseLong(toks[4])};
	}

	@Test
	public void appOpsAnswerForThisApp() {
		Application app = RuntimeEnvironment.getApplication();
		String op = AppOpsManagerCompat23.permissionToOp("android.permission.CAMERA");
		assertEquals(AppOpsManager.OPSTR_CAMERA, op);
		// With no mode set, Robolectric's app-ops service answers allowed.
		assertEquals(AppOpsManager.MODE_ALLOWED, AppOpsManagerCompat23.noteOp(app, op, Process.myUid(), app.getPackageName()));
		// Setting IGNORED through the shadow shows the proxy note reads the current mode rather
		// than a fixed answer.
		shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
		assertEquals(AppOpsManager.MODE_IGNORED, AppOpsManagerCompat23.noteProxyOp(app, op, app.getPackageName()));
	}
}
