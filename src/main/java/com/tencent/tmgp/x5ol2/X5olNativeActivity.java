/*
 * Activity that connects game-side calls to YSDKApi and routes results back through one
 * YsdkCallback. onCreate builds the callback and a Handler, and SubmitUserAgreement then
 * initializes YSDK once and registers that callback as listener. Auto-login has no effect until
 * that has happened. Login, pay, share and anti-addiction requests are forwarded to YSDK, and
 * their results arrive asynchronously in YsdkCallback. isLgoin and mAntiAddictExecuteState are
 * shared with the callback and with the game to tell explicit logins apart and to let only one
 * anti-addiction notice through at a time.
 */
package com.tencent.tmgp.x5ol2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.minomex.pluginbase.KoalaBearNativeActivity;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.share.ShareApi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class X5olNativeActivity extends KoalaBearNativeActivity {
	/**
	 * Built with the no-argument constructor in onCreate, so it is tied to the main thread's
	 * looper and runs payments there whichever thread calls LaunchPay.
	 */
	private Handler myHandler;
	private final static String TAG = "x5online";
	private static final int OP_PAY = 0;
	private YsdkCallback callback = null;
	/**
	 * Set only by SubmitUserAgreement; guards against initializing YSDK twice and makes
	 * YSDKAutoLogin a no-op before then.
	 */
	private boolean inited = false;
	/**
	 * True after LoginMQ, LoginWX or LoginGuest, false after YSDKAutoLogin; YsdkCallback reports
	 * it as isLogin and clears it after each login notification.
	 */
	public boolean isLgoin = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before SubmitUserAgreement can run, since that method registers this instance
		// with YSDK.
		callback = new YsdkCallback(this);
		
		YSDKApi.setMainActivity("com.tencent.tmgp.x5ol2.X5olNativeActivity");

		CreateHandle();
		
		isLgoin = false;
	}
	private void CreateHandle(){
		myHandler = new Handler(){
			public void handleMessage(Message msg){
				switch(msg.what){
				case OP_PAY:
					DoLaunchPay(msg.arg1, msg.arg2);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}
	@Override
	public void SubmitUserAgreement() {
		super.SubmitUserAgreement();
		// Repeat calls still run the base implementation, but listeners are registered only on the
		// first call.
		if(inited){
			return;
		}
		//YSDK Init
		YSDKApi.init(false);
		YSDKApi.setUserListener(callback);
		YSDKApi.setAntiAddictListener(callback);
		YSDKApi.setAntiRegisterWindowCloseListener(callback);
		YSDKApi.setBuglyListener(callback);
		
		inited = true;
	}
	
	public void YSDKAutoLogin(){
		// Clears isLgoin first so the resulting login notification reports isLogin false.
		if(inited){
			isLgoin = false;
			YSDKApi.autoLogin();
		}
	}

	/**
	 * Moves data in 1024-byte chunks until read returns -1; a 2500-byte stream is written as 1024,
	 * 1024 and 452 bytes.
	 */
	private void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read; 
		for(;;)
		{
			read = in.read(buffer);
			if(read == -1)
			{
				break;
			}
			out.write(buffer, 0, read);
		}
	}
	
	/**
	 * Loads the whole response into memory before decoding, and returns null if opening or reading
	 * fails or if BitmapFactory cannot decode the bytes.
	 */
	private Bitmap GetLocalOrNetBitmap(String url)
    {
        Bitmap bitmap = null;
        try (BufferedInputStream in = new BufferedInputStream(new URL(url).openStream(),1024))//获取网络输入流
        {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			BufferedOutputStream bufferedOut = new BufferedOutputStream(out, 1024);
			
			copy(in, bufferedOut);
			// Flushing is needed because up to 1024 trailing bytes can still sit in bufferedOut;
			// without it, toByteArray would miss them.
			bufferedOut.flush();
			
			byte[] data = out.toByteArray();
			//将数据转换为Bitmap
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length); 
        }catch(IOException e){
			e.printStackTrace();
		}
        return bitmap;
    }
	@Override	
	public void ShareImageTo(boolean toWeChatTimeLine , String url)
	{
		Bitmap bitmap = GetLocalOrNetBitmap(url);
		// A failed download or decode ends the share silently, with nothing reported back.
		if(null == bitmap)
			return;
		if(toWeChatTimeLine)
		{
			ShareApi.getInstance().shareToWXTimeline(bitmap,"浪漫星舞团","","");
		}else{
			ShareApi.getInstance().shareToQZone(bitmap,"浪漫星舞团","","");
		}
		bitmap.recycle();
	}
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult( requestCode,  responseCode,  intent);
		// Every result is passed on to YSDK after the base class has handled it.
		YSDKApi.onActivityResult(requestCode, responseCode, intent);
	}
	public void LoginMQ(){
		YSDKApi.login(ePlatform.QQ);
		isLgoin = true;
	}
	public void LoginWX(){
		Log.d(TAG, "LoginWX");
		YSDKApi.login(ePlatform.WX);
		isLgoin = true;
	}
	public void LoginGuest(){
		Log.d(TAG, "LoginGuest");
		YSDKApi.login(ePlatform.Guest);
		isLgoin = true;
	}
	
	public void LoginOut() {
		YSDKApi.logout();
	}
	/**
	 * Packs the trade number and price into the message's two int arguments and returns at once;
	 * the outcome arrives later through YsdkCallback.OnPayNotify.
	 */
	public void LaunchPay(int outtradeno,int price){
		Message msg = new Message();
		msg.what = OP_PAY;
		msg.arg1 = outtradeno;
		msg.arg2 = price;
		myHandler.sendMessage(msg);
	}
	
	private void DoLaunchPay(int outtradeno,int price){
		Log.d(TAG, "LaunchPay");
		try {
			// Both ints are sent as decimal strings, so 1001 and 60 become "1001" and "60", with
			// callback as the pay listener.
			YSDKApi.recharge(Integer.toString(outtradeno), Integer.toString(price), false, null, null, callback);
		} catch (Exception e) {
			// A thrown exception is only logged, so the game receives no OnUnipayResult for that
			// request.
			Log.e(TAG, "launchPay fail.", e);
		} 
	}
	
	public void OpenAntiAddictLog(boolean enable)
	{
		
		YSDKApi.setAntiAddictLogEnable(enable);
	}
	
	public void SetAntiAddictGameStatus(boolean status)
	{
		if(status)
		{
			YSDKApi.setAntiAddictGameStart();
		}else{
			YSDKApi.setAntiAddictGameEnd();
		}
	}

	//设置是否是再次弹窗
	boolean mAntiAddictExecuteState = false;

	//执行防沉迷指令
	public void executeInstruction(AntiAddictRet ret) {
		//只处理类型 1、2、3
		switch (ret.type) {
			// Types 1, 2 and 3 share one path; any other type falls to default and is ignored.
			case 1:
			case 2:
			case 3:
				// While the flag is true, every further type 1–3 instruction is dropped, so only
				// the first notice reaches the game until ReportAntiAddictExecute clears it.
				if(!mAntiAddictExecuteState) {
					//确定执行一次后置为true，上Unity执行并告诉Native执行状态
					mAntiAddictExecuteState = true;
					//调用上层Unity
					CallUnityFunc("OnYSDKAntiAddictNotify", JSONWriter.ToJSON(ret));
					//告诉YSDK此段指令已经被Native执行
					YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
				}
				break;
			default:
		}
	}

	//上层Unity抛出执行状态让Native重置
	public void ReportAntiAddictExecute(){
		// The game must call this after handling a notice, or every later anti-addiction
		// instruction is dropped.
		mAntiAddictExecuteState =false;
	}

	//获取当前游戏帐号是否为游客身份
	public boolean GetVisitorState() {
		return YSDKApi.isVisitorState();
	}
}
