/*
 * Checks whether a service with exactly this class name is among the running services that the
 * system reports.
 */
package com.evrirex.xesalib.app;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppUtil {
	/**
	 * 检测某个service是否在后台运行
	 * 
	 * @param ctx
	 * @param serviceName
	 *            service全名
	 * @return
	 */
	public static boolean isServiceRun(Context ctx, String serviceName) {
		ActivityManager am = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 30 entries come back, so a matching service outside them reads as not running.
		List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(30);
		boolean isRun = false;
		for (ActivityManager.RunningServiceInfo service : serviceList) {
			if (service.service.getClassName().equals(serviceName)) {
				isRun = true;
				break;
			}
		}
		return isRun;
	}
}
