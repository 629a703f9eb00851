/*
 * Collects device and network details in public fields and renders them as JSON indented by four
 * spaces under a "PhoneInfo" root key. Callers fill the fields first and then call toJSON; any
 * field left unfilled goes out as its default.
 */
package com.minomex.pluginbase;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneInfo {
	public MobileISP		ispType				= MobileISP.UNKNOWN;
	public MobileNetType	netType				= MobileNetType.UNKNOWN;
	public String			osVersion			= "";
	public String			storePath			= "";
	public String			deviceID			= "";
	public String			modelName			= "";
	public String			resolution			= "";
	public boolean			isJailBreak			= false;
	public String			cpuUsage			= "";
	public String			cpuBusFrequency		= "";
	public String			memoryTotal			= "";
	public String			memoryUsage			= "";
	public int				contactCount		= 0;
	public int				smsCount			= 0;

	public String toJSON() {
		try {
	        JSONObject jsonInfo = new JSONObject();
			// Enums are written as their integer codes, so an ispType of UNKNOWN becomes 0 and
			// CHINAMOBILE becomes 3.
			jsonInfo.put("ispType",			ispType.value());
			jsonInfo.put("netType",			netType.value());
			jsonInfo.put("osVersion",		osVersion);
			jsonInfo.put("storePath",		storePath);
			jsonInfo.put("deviceID",		deviceID);
			jsonInfo.put("modelName",		modelName);
			jsonInfo.put("resolution",		resolution);
			// isJailBreak is written as a JSON boolean, while the CPU and memory figures stay
			// strings exactly as the caller set them.
			jsonInfo.put("isJailBreak",		isJailBreak);
			jsonInfo.put("cpuUsage",		cpuUsage);
			jsonInfo.put("cpuBusFrequency",	cpuBusFrequency);
			jsonInfo.put("memoryTotal",		memoryTotal);
			jsonInfo.put("memoryUsage",		memoryUsage);
			jsonInfo.put("contactCount",	contactCount);
			jsonInfo.put("smsCount",		smsCount);
	        JSONObject root = new JSONObject();
	        root.put("PhoneInfo", jsonInfo);
			return root.toString(4);
		} catch (JSONException e) {
			// A JSONException yields the literal string "error", not JSON.
			return "error";
		}
	}
}
