// Stand-in for YSDK's crash report listener; no crash report is made here.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
	String OnCrashExtMessageNotify();
	byte[] OnCrashExtDataNotify();
}
