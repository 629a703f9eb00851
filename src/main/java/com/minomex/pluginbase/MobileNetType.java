/*
 * Numbers mobile network types; only UNKNOWN, as 0, exists.
 */
package com.minomex.pluginbase;

public enum MobileNetType {
	UNKNOWN		(0);
	private final int _val;
	private MobileNetType(int val) {
		this._val = val;
	}
	public int value() {
		return _val;
	}
}
