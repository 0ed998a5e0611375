package com.evrirex.lib.analytics.umsagent;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an error text as an "error" system log. Texts longer than
 * UmsConstants.ERROR_MAX_LENGHT are cut to that length.
 */
public class ErrorManager {
	private final Context context;

	public ErrorManager(Context context) {
		this.context = context;
	}

	public void postErrorInfo(String errorInfo) {
		if (errorInfo == null) {
			return;
		}
		if (errorInfo.length() > UmsConstants.ERROR_MAX_LENGHT) {
			errorInfo = errorInfo.substring(0, UmsConstants.ERROR_MAX_LENGHT);
		}
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("eventid", "errorinfo");
		mapParam.put("message", errorInfo);
		UmsAgent.onSystemLogImmediately(context, "error", mapParam);
	}
}
