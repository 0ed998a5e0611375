/*
 * Resolves the name of the current process and keeps it in a static field after the first
 * successful lookup. It first searches ActivityManager's running app processes for this pid. It
 * falls back to reading /proc/<pid>/cmdline only when the service or its process list is null.
 */
package com.evrirex.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class SystmeOsUtils {
	private static String processName;

	public static String getCurProcessName(Context context) {

		if (processName != null) return processName;

		int pid = android.os.Process.myPid();

		ActivityManager activityManager = (ActivityManager) context
				.getSystemService("activity");
		if (activityManager == null) {
			processName = getProcessName(android.os.Process.myPid());
			return processName;
		}
		List runningProcesses = activityManager.getRunningAppProcesses();
		if (runningProcesses == null) {
			processName = getProcessName(android.os.Process.myPid());
			return processName;
		}
		Iterator iterator = runningProcesses.iterator();

		while (iterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) iterator.next();

			if (appProcess.pid == pid) {
				processName = appProcess.processName;
				return appProcess.processName;
			}
		}
		// A pid absent from the list returns null without caching, so the next call searches
		// again.
		return null;
	}

	protected static String getProcessName(int pid) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			// readLine returns the file's NUL-separated contents; trim removes leading and
			// trailing NULs because it strips every character at or below a space.
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}
}
