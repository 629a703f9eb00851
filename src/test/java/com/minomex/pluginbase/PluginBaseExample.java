/*
 * Prints, for a person to read, what the plug-in base produces from one -Dargs property split on
 * whitespace: pay strings, login, pay, photo and phone JSON, runtime readings and app-op answers.
 * Nothing is asserted, and the Robolectric application is the context for the memory, process and
 * app-op calls.
 */
package com.minomex.pluginbase;

import android.app.Application;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the plug-in base on -Dargs: a uuid, a zone id, an order id, an ISP code and a permission name.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginBaseExample {
	@Test
	public void run() {
		// With no -Dargs the default gives uuid player-7, zone 3, order 42, ISP code 2 and the
		// camera permission; fewer words throw ArrayIndexOutOfBoundsException at the first missing
		// index, and a non-number in places two to four makes parseInt throw.
		String[] args = System.getProperty("args", "player-7 3 42 2 android.permission.CAMERA").trim().split("\\s+");
		String uuid = args[0];
		int zoneId = Integer.parseInt(args[1]);
		int orderId = Integer.parseInt(args[2]);
		Application app = RuntimeEnvironment.getApplication();

		System.out.println("ToJSONPAY: " + JSONWriter.ToJSONPAY(uuid, zoneId));
		System.out.println("ToJsonPayMT: " + JSONWriter.ToJsonPayMT(uuid, zoneId, orderId));

		AuthInfo auth = new AuthInfo();
		auth.resultCode = true;
		auth.resultErrorCode = 0;
		auth.UID = uuid;
		System.out.println(JSONWriter.ToJSONObj(auth));

		PayInfo pay = new PayInfo();
		// The order id goes in as the raw argument string, while the pay data uses the parsed int.
		pay.orderID = args[2];
		pay.resultData = JSONWriter.ToJsonPayMT(uuid, zoneId, orderId);
		System.out.println(JSONWriter.ToJSON(pay));

		PhotoTakeResult photo = new PhotoTakeResult();
		photo.reqID = orderId;
		System.out.println(photo.toJSON());

		PhoneInfo phone = new PhoneInfo();
		// Per the test, codes 1 to 3 name a carrier and any other gives UNKNOWN.
		phone.ispType = MobileISP.valueof(Integer.parseInt(args[3]));
		phone.cpuBusFrequency = Integer.toString(RuntimeInfoUtil.getCurCpuFreq());
		phone.cpuUsage = Float.toString(RuntimeInfoUtil.getCurCpuUsage());
		phone.memoryTotal = Integer.toString(RuntimeInfoUtil.getTotalMemory());
		phone.memoryUsage = Integer.toString(RuntimeInfoUtil.getCurMemoryUsage(app));
		System.out.println(phone.toJSON());
		System.out.println("getCurProcessName: " + RuntimeInfoUtil.getCurProcessName(app));

		// The op name from the permission feeds both notes; only the direct note passes this
		// process's uid.
		String op = AppOpsManagerCompat23.permissionToOp(args[4]);
		System.out.println("permissionToOp: " + op);
		System.out.println("noteOp: " + AppOpsManagerCompat23.noteOp(app, op, Process.myUid(), app.getPackageName()));
		System.out.println("noteProxyOp: " + AppOpsManagerCompat23.noteProxyOp(app, op, app.getPackageName()));
	}
}
