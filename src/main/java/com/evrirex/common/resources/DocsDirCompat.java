/*
 * Resolves a web-style relative path to a local file path. The path is first normalised: one
 * leading backslash and then one leading slash are stripped, and separators are converted. A
 * downloaded location reported by DownloadFiler under "docsDir" is preferred; otherwise the asset
 * of that name is copied into the app-private "debugDir" directory. copyAssetDirs first tries the
 * path as a single asset file and, if that throws, copies the direct entries of an asset directory
 * with that name, returning null when both attempts fail.
 */
package com.evrirex.common.resources;

import android.content.Context;
import android.content.res.AssetManager;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DocsDirCompat {
	public static String getCompatPath(Context context, String webUrl) {
		if (context == null || webUrl == null) {
			return null;
		}
		// Example: "\/docs/a.html" becomes "docs/a.html" before separators are converted to the
		// platform's.
		if (webUrl.startsWith("\\")) {
			webUrl = webUrl.substring(1);
		}
		if (webUrl.startsWith("/")) {
			webUrl = webUrl.substring(1);
		}
		if (File.separator.equals("\\")) {
			webUrl = webUrl.replace("/", File.separator);
		} else {
			webUrl = webUrl.replace("\\", File.separator);
		}
		String docsDir = DownloadFiler.getTypePath(webUrl, "docsDir");
		if (docsDir != null) {
			return docsDir;
		}
		return copyAssetDirs(context, webUrl);
	}

	private static String copyAssetDirs(Context context, String webUrl) {
		// Context.getDir creates the private directory if it is missing.
		String dirPath = context.getDir("debugDir", Context.MODE_PRIVATE).getAbsolutePath();
		AssetManager assets = context.getAssets();
		String assetFile = webUrl;
		InputStream is = null;
		OutputStream os = null;
		try {
			String toPath = dirPath + File.separator + assetFile;
			File toFile = new File(toPath);
			File parentFile = toFile.getParentFile();
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			is = context.getAssets().open(assetFile);
			os = new FileOutputStream(toPath);
			byte[] buffer = new byte[10 * 1024];
			int read;
			while ((read = is.read(buffer)) > 0) {
				os.write(buffer, 0, read);
			}
			os.flush();
			is.close();
			os.close();
			return toPath;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closes whichever stream was left open when the single-file copy failed.
		CloseUtils.closeIO(is, os);
		try {
			// not a single file: copy the directory's entries instead
			String[] list = assets.list(assetFile);
			if (list == null || list.length == 0) {
				return null;
			}
			for (String s : list) {
				String toPath = dirPath + File.separator + assetFile + File.separator + s;
				File toFile = new File(toPath);
				File parentFile = toFile.getParentFile();
				if (!parentFile.exists()) {
					parentFile.mkdirs();
				}
				is = context.getAssets().open(assetFile + "/" + s);
				os = new FileOutputStream(toPath);
				byte[] buffer = new byte[10 * 1024];
				int read;
				while ((read = is.read(buffer)) > 0) {
					os.write(buffer, 0, read);
				}
				os.flush();
				is.close();
				is = null;
				os.close();
				os = null;
			}
			return dirPath + File.separator + assetFile;
		} catch (Exception e) {
			e.printStackTrace();
		}
		CloseUtils.closeIO(is, os);
		return null;
	}
}
