/*
 * Works out where downloaded resource modules live on disk and where their remote config, detail
 * and module lists are fetched from. intialize must run first: it records developer mode, creates
 * the external, internal and library-fork directories, and picks internal or external storage as
 * the root for later paths. It then hands the per-project lottie directories to the animation and
 * asset helpers. Modules sit under root/modules/<module>, with version markers in
 * root/versions/<module>.txt. resourceReady compares that marker with the app sub-version before
 * it checks the module's files.
 */
package com.evrirex.common.resources;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.airbnb.lottie.AssertUtil;
import com.airbnb.lottie.compat.LottieFactory;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.business.CourseValues;
import com.evrirex.common.download.business.ModuleConfig;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ResourceValues {
	private static boolean developMode;
	private static String externalDir;
	private static String internalDir;
	private static String coreforkDir;
	private static Context appContext;
	private static boolean isInternal = true;

	public static void intialize(Context context) {
		String devpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dev.test";
		// In non-publish builds, developer mode is on when a dev.test file exists at the external storage root.
		developMode = !AppConfig.isPulish && new File(devpath).exists();
		appContext = context.getApplicationContext();
		// getExternalFilesDir returns null when external storage is unavailable, so the private
		// app directory is used as the external root instead.
		File externalModuleDir = context.getExternalFilesDir("resources");
		if (externalModuleDir == null) {
			externalModuleDir = context.getDir("resources", Context.MODE_PRIVATE);
		}
		if (!externalModuleDir.exists()) {
			externalModuleDir.mkdirs();
		}
		// The private resources directory and a libsfork directory for versioned library copies
		// are created here, so later paths point into existing folders.
		File interalModuleDir = context.getDir("resources", Context.MODE_PRIVATE);
		if (!interalModuleDir.exists()) {
			interalModuleDir.mkdirs();
		}
		File interalCoreforkDir = context.getDir("libsfork", Context.MODE_PRIVATE);
		if (!interalCoreforkDir.exists()) {
			interalCoreforkDir.mkdirs();
		}
		externalDir = externalModuleDir.getAbsolutePath();
		internalDir = interalModuleDir.getAbsolutePath();
		coreforkDir = interalCoreforkDir.getAbsolutePath();
		// Developer mode forces the external root. Otherwise internal is chosen when its directory
		// exists, which holds after the mkdirs above unless creation failed.
		if (isDeveloperMod()) {
			isInternal = false;
		} else {
			isInternal = interalModuleDir.exists();
		}
		ResourcesPrinter.print("processName : " + BaseApplication.getCurProcessName(context));
		// The lottie directories depend on the root just chosen, so they are computed only after
		// isInternal is set.
		String[] lottiedirs = getLottieDirs();
		LottieFactory.intialize(lottiedirs);
		AssertUtil.intialize(context, lottiedirs);
		ResourcesDetail.intialize(context);
		CourseValues.intialize(context);
	}

	/**
	 * True when assets contain <module>.devSupport. A missing asset throws and leaves in null, so
	 * the null check also works as the existence test.
	 */
	public static boolean debugModule(String module) {
		InputStream in = null;
		try {
			in = appContext.getAssets().open(module + ".devSupport");
		} catch (Exception e) {
			e.printStackTrace();
		}
		CloseUtils.closeIO(in);
		return in != null;
	}

	/**
	 * Non-publish builds treat a module with a devSupport asset as ready. Otherwise the module
	 * directory must exist, its version marker must equal the app sub-version, and ResourcesDetail
	 * must confirm its sub-files. A missing marker reads as NULL and so fails unless the
	 * sub-version is that same text.
	 */
	public static boolean resourceReady(String module) {
		if (!AppConfig.isPulish) {
			if (debugModule(module)) {
				return true;
			}
		}
		String resourceDir = getResourceDir(module);
		File file = new File(resourceDir);
		if (file.exists()) {
			String version = getVersionText(module);
			if (getAppVersion().equals(version)) {
				return ResourcesDetail.checkSubFiles(module,"resourceReady");
			}
		}
		return false;
	}

	public static boolean isDeveloperMod() {
		return developMode;
	}

	public static String getAppVersion() {
		return AppConfig.APP_SUB_VERSION_CODE;
	}

	/**
	 * The root depends on isInternal, so this and the other path builders give meaningful results
	 * only after intialize.
	 */
	private static String getManageDir() {
		return (isInternal ? internalDir : externalDir) + File.separator + "modules";
	}

	private static String getVersionPath(String module) {
		return (isInternal ? internalDir : externalDir) + File.separator + "versions" + File.separator + module
				+ ".txt";
	}

	/**
	 * Always under the external root, whatever isInternal is.
	 */
	public static String getLoggerFile() {
		return externalDir + File.separator + "print.txt";
	}

	public static String getResourceOld(String module, String categories) {
		return (isInternal ? internalDir : externalDir) + File.separator + module + File.separator + categories;
	}

	public static String getResourceDir(String module) {
		return getManageDir() + File.separator + module;
	}

	/**
	 * A missing or unreadable marker file yields the text NULL instead of null, so callers can
	 * compare the result without a null check.
	 */
	public static String getVersionText(String module) {
		String versionPath = getVersionPath(module);
		String versionText = getFileString(versionPath);
		if (versionText == null) {
			versionText = "NULL";
		}
		return versionText;
	}

	/**
	 * Writing NULL makes resourceReady fail the version comparison for this module until a real
	 * version is written, as long as the app sub-version differs from that text.
	 */
	public static String setVersionNull(String module) {
		String version = "NULL";
		setVersionText(module, version);
		return version;
	}

	/**
	 * Overwrites the marker, creating the versions folder first; write errors are printed and the
	 * stream is still closed.
	 */
	public static void setVersionText(String module, String versionText) {
		String versionPath = getVersionPath(module);
		File versionFile = new File(versionPath);
		File parentFile = versionFile.getParentFile();
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
		FileOutputStream fs = null;
		try {
			fs = new FileOutputStream(versionPath);
			fs.write(versionText.getBytes());
			fs.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		CloseUtils.closeIO(fs);
	}

	public static String drawablePath(String path) {
		if (path == null) {
			return null;
		}
		return getManageDir() + File.separator + path;
	}

	/**
	 * Finds the file under a project's library folder. With internal storage it is copied once
	 * into libsfork under a name suffixed with the app sub-version, and the copy's path is
	 * returned: /a.so becomes <libsfork>/a.so.<version>. A new sub-version therefore gets a fresh
	 * copy instead of reusing an older one.
	 */
	public static String getLibsPath(String path) {
		String libPath = getTypePath(path, "library");
		if (libPath != null) {
			if (isInternal) {
				String libPath2 = path;
				// The leading separator is removed so the path joins onto coreforkDir without a
				// doubled separator.
				if (path.startsWith("/") || path.startsWith("\\")) {
					libPath2 = path.substring(1);
				}
				String forkPath = coreforkDir + File.separator + libPath2 + "." + AppConfig.APP_SUB_VERSION_CODE;
				if (!new File(forkPath).exists()) {
					FileUtils.copyFile(libPath, forkPath);
				}
				libPath = forkPath;
			}
		}
		return libPath;
	}

	/**
	 * Returns null for empty input or when no project has the file. With several matches, the
	 * earliest project in ModuleConfig order wins.
	 */
	public static String getTypePath(String path, String type) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		String[] allProjects = ModuleConfig.getAllProjects();
		String pathSearch = path;
		// A leading slash or backslash is dropped, so with type sounds, /a/b.mp3 resolves to
		// <modules>/<project>/sounds/a/b.mp3.
		if (path.startsWith("/") || path.startsWith("\\")) {
			pathSearch = path.substring(1);
		}
		String res = null;
		for (String project : allProjects) {
			String findone = getResourceDir(project) + File.separator + type + File.separator + pathSearch;
			File file = new File(findone);
			if (file.exists()) {
				res = findone;
				break;
			}
		}
		return res;
	}

	/**
	 * Download files sit under root/download with a .download suffix, so resource x maps to
	 * .../download/x.download.
	 */
	public static String downloadPath(String resource) {
		String relativePath = resource + ".download";
		return (isInternal ? internalDir : externalDir) + File.separator + "download" + File.separator + relativePath;
	}

	/**
	 * The t parameter is formatted as yyyyMMddHH, so the URL stays the same within an hour and
	 * changes each hour; isinternal picks between the two hosts.
	 */
	public static String getConfigUrl(boolean isinternal) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
		Date date = new Date(System.currentTimeMillis());
		String url = isinternal ? "https://res-a.example/files/resource/release/" : "https://res-b.example/android-res/resources/";
		url += getAppVersion() + "/config.txt?t=" + format.format(date);
		ResourcesPrinter.print("getConfigUrl url=" + url);
		return url;
	}

	/**
	 * Uses the same hourly stamp as getConfigUrl; gzip selects the compressed detail file name.
	 */
	public static String getDetailUrl(boolean isinternal, boolean gzip) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
		Date date = new Date(System.currentTimeMillis());
		String url = isinternal ? "https://res-a.example/files/resource/release/" : "https://res-b.example/android-res/resources/";
		String filetype = gzip ? "detail.gzip.txt" : "detail.txt";
		url += getAppVersion() + "/" + filetype + "?t=" + format.format(date);
		return url;
	}

	/**
	 * Unlike the config and detail URLs, the module list path does not include the app
	 * sub-version.
	 */
	public static String getModuleUrl(boolean isinternal) {
		String url = isinternal ? "https://res-a.example/files/resource/release/business/modules.json" : "https://res-b.example/android-res/resources/business/modules.json";
		long millis = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
		Date date = new Date(millis);
		url += "?t=" + format.format(date);
		return url;
	}

	/**
	 * One lotties folder per project, in ModuleConfig order, under the current storage root.
	 */
	public static String[] getLottieDirs() {
		String[] projects = ModuleConfig.getAllProjects();
		String[] dirs = new String[projects.length];
		for (int i = 0; i < projects.length; i++) {
			dirs[i] = getResourceDir(projects[i]) + File.separator + "lotties";
		}
		return dirs;
	}

	/**
	 * Joins all lines with their line breaks removed. Returns null when the file is absent or
	 * reading fails; failures other than FileNotFoundException are logged by exception class name.
	 */
	public static String getFileString(String path) {
		String versionText = null;
		if (!new File(path).exists()) {
			return versionText;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
			StringBuilder stringBuffer = new StringBuilder();
			String tem = null;
			while ((tem = reader.readLine()) != null) {
				stringBuffer.append(tem);
			}
			versionText = stringBuffer.toString();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			DownloadLogger.debugVersionIO(e.getClass().getName());
		}
		// Reached after both the success path and a caught exception.
		CloseUtils.closeIO(reader);
		return versionText;
	}
}
