// Stand-in for YSDK's wake-up result, with the fields its callers read.
package com.tencent.ysdk.module.user;

public class WakeupRet {
	public int flag;
	public String msg;
	public int platform;
	public String media_tag_name;
	public String open_id;
}
