/*
 * Carries the outcome of a photo request, identified by reqID, and renders it as indented JSON
 * under "PhotoTakeResult", or as "error" on JSONException.
 */
package com.minomex.pluginbase;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoTakeResult {
	public long		reqID			= 0;
	public int		errno			= 0;
	public String	imgPath			= "";

	public String toJSON() {
		try {
			JSONObject jsonInfo = new JSONObject();
			jsonInfo.put("reqID",			reqID);
			jsonInfo.put("errno",			errno);
			jsonInfo.put("imgPath",			imgPath);
			JSONObject root = new JSONObject();
			root.put("PhotoTakeResult", jsonInfo);
			return root.toString(4);
		} catch (JSONException e) {
			return "error";
		}
	}
}
