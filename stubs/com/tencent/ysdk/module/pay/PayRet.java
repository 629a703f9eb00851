// Stand-in for YSDK's pay result, with the fields its callers read.
package com.tencent.ysdk.module.pay;

public class PayRet {
	public int ret;
	public int payChannel;
	public int payState;
	public int provideState;
	public int realSaveNum;
	public String msg;
	public String extendInfo;
}
