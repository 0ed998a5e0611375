/*
 * Writes one WebView debug record to the unified business log for the given URL, tagged with type
 * "loadHttp" and a fixed eventtype.
 */
package com.evrirex.parentsmeeting.module.browser.Utils;

import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Map;

public class BrowserLog {
	private static String eventtype = "webview_debug_log";

	public static void loadHttp(String url) {
		Map<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("type", "loadHttp");
		hashMap.put("loadurl",url);
		hashMap.put("eventtype", eventtype);
		UnifyLog.writeLiveBusLog(-1,hashMap,"1001829",true);

	}
}
