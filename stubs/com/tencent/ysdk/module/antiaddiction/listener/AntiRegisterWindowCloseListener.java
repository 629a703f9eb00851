// Stand-in for YSDK's listener for the anti-addiction register window.
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiRegisterWindowCloseListener {
	void onWindowClose();
}
