/*
 * Static hooks for click, item-click and checked-change events; each passes the event's view and
 * an event name to uploadLog, which uploads it only when the app's init config enables user
 * behavior tracking.
 */
package com.evrirex.common.config;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.evrirex.common.business.AppBll;
import com.evrirex.lib.analytics.umsagent.ViewTagLogHelper;

public class PluginAgent {
	public static void onClick(View v) {
		uploadLog(v, "onClick");
	}

	public static void onItemClick(Object viewgroup, AdapterView parent, View view, int position, long id) {
		uploadLog(view, "onItemClick");
	}

	public static void onCheckedChanged(Object vid, CompoundButton buttonView, boolean isChecked) {
		// Unchecking produces no event; only a change to checked is logged.
		if (isChecked) {
			uploadLog(buttonView, "onCheckedChanged");
		}
	}

	private static void uploadLog(View v, String eventName) {
		// The flag is read on every event, so changing it takes effect at once.
		if (AppBll.getInstance().getAppInfoEntity().getAppInitConfigEntity().isUserBehaviorTrackEnabled()) {
			ViewTagLogHelper.uploadLogInfo(v, eventName);
		}

	}
}
