/*
 * Keeps a process-wide map from name to path. addMd52Path stores a pair only when both strings are
 * non-empty, and getMd5Name looks up the path for a name.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LdcStickerSourceBll {

	private static Map<String, String> stickerSourceData = new HashMap<>();

	public static void addMd52Path(String name, String path) {
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(path)) {
			stickerSourceData.put(name, path);
		}
	}

	/**
	 * Returns null for a name that was never added, including null or empty names.
	 */
	public static String getMd5Name(String name) {
		return stickerSourceData.get(name);

	}

}
