/*
 * Logs resource-check messages at info level under a given or default tag, only while
 * AppConfig.isPulish is false.
 */
package com.evrirex.common.resources;

import android.util.Log;

import com.evrirex.common.config.AppConfig;

public class ResourcesPrinter {

	public static void print(String tag, String content) {
		if (!AppConfig.isPulish) {
			Log.i(tag, content);
		}
	}

	public static void print(String content) {
		print("ResourcesPrinter", content);
	}
}
