/*
 * Turns a sound path into a file on disk. It normalises the relative path and looks for it under
 * each project's sounds folder. If no project has it, it copies the asset of that name into the
 * private debugDir and returns the copy's path, or null when copying fails.
 */
package com.evrirex.common.resources;

import android.content.Context;

import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 音频兼容
 *
 */
public class SoundsCompat {
	/**
	 * 获取文件路径
	 */
	public static String getCompatPath(Context context, String path) {
		if (context == null || path == null) {
			return null;
		}
		// Only a single leading backslash and then a single leading slash are stripped, so a path
		// beginning with a backslash followed by a slash still reduces to a relative path.
		if(path.startsWith("\\")){
			path=path.substring(1);
		}
		if(path.startsWith("/")){
			path=path.substring(1);
		}
		// Separators are converted to the platform's own, so a/b.mp3 and a\b.mp3 resolve to the
		// same file.
		String sepPath;
		if (File.separator.equals("\\")) {
			sepPath = path.replace("/", File.separator);
		} else {
			sepPath = path.replace("\\", File.separator);
		}
		String newPath = ResourceValues.getTypePath(sepPath, "sounds");
		if (newPath != null) {
			return newPath;
		} else {
			// 资源目录中没有时，从assets复制到debugDir
			File file = context.getDir("debugDir", Context.MODE_PRIVATE);
			String lostpath = file.getAbsolutePath();
			InputStream in = null;
			OutputStream out = null;
			String res = null;
			try {
				newPath = lostpath + File.separator + sepPath;
				File debugDir = new File(newPath).getParentFile();
				if (!debugDir.exists()) {
					debugDir.mkdirs();
				}
				in = context.getAssets().open(sepPath);
				out = new FileOutputStream(newPath);
				byte[] buffer = new byte[10240];
				int len;
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
				out.flush();
				res = newPath;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// res stays null when any step throws, so callers get null rather than the path of a
			// partial copy.
			CloseUtils.closeIO(in, out);
			return res;
		}
	}

}
