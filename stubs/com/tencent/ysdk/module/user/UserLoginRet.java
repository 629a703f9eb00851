// Stand-in for YSDK's login result. No sign-in service is here, so no tokens are issued.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
	public int flag;
	public String msg;
	public String open_id;
	public String pf;
	public String pf_key;
	public int platform;

	public String getAccessToken() {
		return null;
	}

	public String getPayToken() {
		return null;
	}
}
