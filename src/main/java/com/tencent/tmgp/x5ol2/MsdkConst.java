/*
 * Fixed integer codes 1 to 5 for QQ access and pay tokens, and WX access, code and refresh tokens.
 */
package com.tencent.tmgp.x5ol2;

/**
 * MSDK预留常量
 */
public class MsdkConst {
	public static final int eToken_QQ_Access = 1;
	public static final int eToken_QQ_Pay = 2;
	public static final int eToken_WX_Access = 3;
	public static final int eToken_WX_Code = 4;
	public static final int eToken_WX_Refresh = 5;
}
