/*
 * Turns login and payment results into indented JSON wrapped in one named root key, and builds
 * compact order payloads, one of them Base64-encoded. Every method catches JSONException and
 * returns the literal string "error" instead, so callers must compare against that string rather
 * than expect an exception.
 */
package com.minomex.pluginbase;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONWriter {
	public static String ToJSONObj(AuthInfo info) {
		try {
	        JSONObject jsonInfo = new JSONObject();
	        JSONObject root = new JSONObject();

			jsonInfo.put("resultCode", info.resultCode);
			jsonInfo.put("resultErrorCode", info.resultErrorCode);
			jsonInfo.put("resultDesc", info.resultDesc);
			jsonInfo.put("UID", info.UID);
			jsonInfo.put("accessToken", info.accessToken);
			jsonInfo.put("resultData", info.resultData);
			jsonInfo.put("promptOnFailure", info.promptOnFailure);
			jsonInfo.put("idCardErrorCode", info.idCardErrorCode);
			jsonInfo.put("userAge", info.userAge);

			// The wrapper key lets the receiver tell a login result apart from PayInfo or
			// PhoneInfo JSON, and toString(4) indents each nested level by four spaces.
			root.put("LoginRet", jsonInfo);
			return root.toString(4);
		} catch (JSONException e) {
			return "error";
		}
	}

	public static String ToJSON(PayInfo info) {
		try {
	        JSONObject jsonInfo = new JSONObject();
			jsonInfo.put("resultCode", info.resultCode);
			jsonInfo.put("resultErrorCode", info.resultErrorCode);
			jsonInfo.put("resultDesc", info.resultDesc);
			jsonInfo.put("priceInCent", info.priceInCent);
			jsonInfo.put("diamondAmount", info.diamondAmount);
			jsonInfo.put("resultData", info.resultData);
			jsonInfo.put("orderID", info.orderID);
	        JSONObject root = new JSONObject();
	        root.put("PayInfo", jsonInfo);
			return root.toString(4);
		} catch (JSONException e) {
			return "error";
		}
	}

	public static String ToJSONPAY(String uuid, int zoneId) {
		try {
			JSONObject jsonInfo = new JSONObject();
			jsonInfo.put("uuid", uuid);
			jsonInfo.put("zone_id", zoneId);
			// NO_WRAP keeps the Base64 output on a single line; without it the encoder inserts
			// line breaks.
			byte[] encoded=Base64.encode(jsonInfo.toString().getBytes(), Base64.NO_WRAP);
			return new String(encoded);
		} catch (JSONException e) {
			return "error";
		}
	}

	public static String ToJsonPayMT(String uuid, int zoneId, int orderID) {
		try {
			JSONObject jsonInfo = new JSONObject();
			jsonInfo.put("uuid", uuid);
			jsonInfo.put("zone_id", zoneId);
			jsonInfo.put("orderId", orderID);
			// Unlike ToJSONPAY, this payload is neither wrapped nor encoded, and it adds the order
			// id under "orderId".
			return jsonInfo.toString();
		} catch (JSONException e) {
			return "error";
		}
	}
}
