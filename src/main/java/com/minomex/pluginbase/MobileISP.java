/*
 * Pairs carrier constants with integer codes, which PhoneInfo.toJSON sends through value().
 */
package com.minomex.pluginbase;

public enum MobileISP {
	UNKNOWN		(0),
	TELCOM		(1),
	UNICOM		(2),
	CHINAMOBILE	(3);
	private final int _val;
	private MobileISP(int val) {
		this._val = val;
	}
	public int value() {
		return _val;
	}
	/**
	 * Codes outside 1 to 3, including 0 and negatives, give UNKNOWN.
	 */
	public static MobileISP valueof(int i) {
		switch (i) {
			case 1: return TELCOM;
			case 2: return UNICOM;
			case 3: return CHINAMOBILE;
		}
		return UNKNOWN;
	}
}
