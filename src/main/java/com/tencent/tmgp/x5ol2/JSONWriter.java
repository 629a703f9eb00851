/*
 * Serializes YSDK result objects (login, wakeup, payment, anti-addiction) into indented JSON
 * strings. Each overload copies selected fields into a flat JSONObject and nests it under one
 * fixed top-level key that names the event. It then prints the result with four-space indentation.
 * Any JSONException yields the literal string "error" instead of throwing. YsdkCallback and
 * X5olNativeActivity pass the returned text straight to CallUnityFunc.
 */
package com.tencent.tmgp.x5ol2;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.json.JSONException;
import org.json.JSONObject;

class JSONWriter {
	public static String ToJSON(UserLoginRet loginRet , boolean isLogin , String msg) {
		JSONObject ret = new JSONObject();
		try {
			// With org.json, putting a null value removes the key, so a null string field is left
			// out of the output rather than written as null.
			ret.put("flag", loginRet.flag);
			ret.put("msg", msg);
			ret.put("open_id", loginRet.open_id);
			ret.put("pf", loginRet.pf);
			ret.put("pf_key", loginRet.pf_key);
			ret.put("platform", loginRet.platform);
			ret.put("accessToken", loginRet.getAccessToken());
			ret.put("payToken", loginRet.getPayToken());
			// isLogin is supplied by the caller rather than read from loginRet, so the same result
			// shape serves both explicit and automatic logins.
			ret.put("isLogin", isLogin);
			
			JSONObject obj = new JSONObject();
			obj.put("loginRet", ret);
			return obj.toString(4);
		} catch (JSONException e) {
			return "error";
		}
	}
	
	public static String ToJSON(WakeupRet wakeupret) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("flag", wakeupret.flag);
			ret.put("desc", wakeupret.msg);
			ret.put("platform", wakeupret.platform);
			ret.put("media_tag_name", wakeupret.media_tag_name);
			ret.put("open_id", wakeupret.open_id);
			
			JSONObject obj = new JSONObject();
			obj.put("wakeupRet", ret);
			return obj.toString(4);
		} catch (JSONException e) {
			return "error";
		}
		
	}
	/**
	 * code is chosen by the caller, not read from payRet, and is written first as resultCode;
	 * YsdkCallback passes only 0 or 1.
	 */
	public static String ToJSON(PayRet payRet,int code) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("resultCode", code);
			ret.put("payChannel", payRet.payChannel);
			ret.put("payState", payRet.payState);
			ret.put("provideState", payRet.provideState);
			// The output key saveNum is filled from realSaveNum, so readers of this JSON must use
			// that key.
			ret.put("saveNum", payRet.realSaveNum);
			ret.put("resultMsg", payRet.msg);
			ret.put("extendInfo", payRet.extendInfo);
			
			JSONObject obj = new JSONObject();
			obj.put("UnipayResponse", ret);
			return obj.toString(4);
		} catch (JSONException e) {
			return "error";
		}
		
	}
	
	public static String ToJSON(AntiAddictRet antiret){
		JSONObject ret = new JSONObject();
		try{
			ret.put("type", antiret.type);
			ret.put("title", antiret.title);
			ret.put("content", antiret.content);
			ret.put("url", antiret.url);
			ret.put("modal", antiret.modal);
			
			JSONObject obj = new JSONObject();
			obj.put("antiaddictret", ret);
			return obj.toString(4);
		}catch(JSONException e){
			return "error";
		}
	}
}
