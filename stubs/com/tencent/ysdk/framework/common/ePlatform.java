// Stand-in for YSDK's login platforms (sign-in is not rebuilt here), each with its number.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	QQ(1), WX(2), Guest(3);

	private final int val;

	ePlatform(int val) {
		this.val = val;
	}

	public int val() {
		return val;
	}
}
