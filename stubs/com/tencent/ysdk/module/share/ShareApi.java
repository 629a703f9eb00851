// Stand-in for YSDK's share service (not rebuilt here): it logs what would be shared, inside the call.
package com.tencent.ysdk.module.share;

import android.graphics.Bitmap;
import android.util.Log;

public class ShareApi {
	private static final ShareApi instance = new ShareApi();

	public static ShareApi getInstance() {
		return instance;
	}

	public void shareToWXTimeline(Bitmap bitmap, String title, String desc, String ext) {
		log("WXTimeline", bitmap, title);
	}

	public void shareToQZone(Bitmap bitmap, String title, String desc, String ext) {
		log("QZone", bitmap, title);
	}

	private void log(String target, Bitmap bitmap, String title) {
		Log.i("YSDK", "share to " + target + " " + bitmap.getWidth() + "x" + bitmap.getHeight() + " " + title);
	}
}
