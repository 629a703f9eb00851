// Stand-in for YSDK's anti-addiction instruction, with the fields its callers read.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
	public int ret;
	public String ruleFamily;
	public int type;
	public String title;
	public String content;
	public String url;
	public int modal;
}
