/*
 * Receives YSDK events for login, wakeup, payment, crash reporting and anti-addiction on behalf of
 * one X5olNativeActivity. Login, wakeup and pay results are turned into JSON by JSONWriter and
 * passed to CallUnityFunc under a fixed event name. Anti-addiction results with ret 0 go to the
 * activity's executeInstruction. OnLoginNotify reads and then clears the activity's isLgoin flag.
 */
package com.tencent.tmgp.x5ol2;

import android.util.Log;

import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

public class YsdkCallback implements UserListener,BuglyListener,PayListener,AntiAddictListener,AntiRegisterWindowCloseListener{
	/**
	 * Set once by the constructor; X5olNativeActivity passes itself in from onCreate.
	 */
	public X5olNativeActivity mainActivity;

	public YsdkCallback(X5olNativeActivity act)
	{
		mainActivity = act;
	}
	@Override
	public void OnPayNotify(PayRet ret){
		//resultCode：0 表示支付成功，1 表示其它结果
		String retStr = null;
		// resultCode is 0 only when ret is 0 and payState is 0; payState -1, 1 or 2, or any
		// nonzero ret, gives 1.
		if(ret.ret == 0){
			switch (ret.payState){
			case -1:
			case 1:
			case 2:
				retStr = JSONWriter.ToJSON(ret, 1);
				break;
			case 0:
				retStr = JSONWriter.ToJSON(ret, 0);
				break;
			}
		}else{
			retStr = JSONWriter.ToJSON(ret, 1);
		}
		X5olNativeActivity.CallUnityFunc("OnUnipayResult", retStr);
	}
	@Override
	public void OnRelationNotify(UserRelationRet ret) {
		
	}
	@Override
	public void OnLoginNotify(UserLoginRet ret){
		Log.i("x5ol","OnLoginNotify flag:"+ret.flag+" msg:"+ret.msg+" platform:"+ret.platform);
		// msg is passed separately although it comes from ret.msg, and isLogin reflects whether
		// the login was started explicitly.
		String retStr = JSONWriter.ToJSON(ret,this.mainActivity.isLgoin,ret.msg);
		Log.d("MSDK",  "OnLoginNotify isLogin:" + this.mainActivity.isLgoin);
		X5olNativeActivity.CallUnityFunc("OnLoginNotify", retStr);
		// Cleared after each notification so a later one reports false unless another explicit
		// login sets it again.
		this.mainActivity.isLgoin = false;
	}
	@Override
	public void OnWakeupNotify(WakeupRet ret){
		String retStr = JSONWriter.ToJSON(ret);
		Log.d("MSDK",  "OnWakeupNotify " + retStr);
		X5olNativeActivity.CallUnityFunc("OnWakeupNotify", retStr);
	}
	@Override
	public String OnCrashExtMessageNotify() {
		// Supplies no extra message or data to crash reports.
		return null;
	}
	@Override
	public byte[] OnCrashExtDataNotify() {
		return null;
	}
	@Override
	public void onLoginLimitNotify(AntiAddictRet ret) {
		// Results with nonzero ret are dropped; whatever ruleFamily is, every case breaks, so
		// control reaches executeInstruction.
		if(ret.ret == 0){
			switch (ret.ruleFamily) {
			case "xg_guset": //游客专用防沉迷指令
				break;
			case "xg_alltime_noplaytime": //全时段不准登录
				break;
			case "xg_holiday_tip": //假日提示
				break;
			case "xg_holiday_noplay": //节假日不准登录防沉迷指令
				break;
			case "xg_work_tip": //工作日提示
				break;
			case "xg_work_noplay": //工作日不准登录
				break;
			}

			mainActivity.executeInstruction(ret);
		}
	}

	@Override
	public void onTimeLimitNotify(AntiAddictRet ret) {
		// Same handling as login limits: only ret 0 reaches executeInstruction, for every
		// ruleFamily.
		if(ret.ret == 0){
			switch (ret.ruleFamily) {
			case "xg_guset": //游客专用防沉迷指令
				break;
			case "xg_alltime_noplaytime": //全时段不准登录
				break;
			case "xg_holiday_tip": //假日提示
				break;
			case "xg_holiday_noplay": //节假日不准登录防沉迷指令
				break;
			case "xg_work_tip": //工作日提示
				break;
			case "xg_work_noplay": //工作日不准登录
				break;
			}

			mainActivity.executeInstruction(ret);
		}
	}

	@Override
	public void onWindowClose() {
		// Closing the registration window is only logged; the game is not notified.
		Log.i("MSDK", "onAntiRegisterWindowClose");
	}
}
