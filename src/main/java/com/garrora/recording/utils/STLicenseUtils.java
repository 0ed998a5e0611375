/*
 * Checks a sticker-effect license file through the native authentication library, and caches an
 * activation code in shared preferences so later calls can reuse it. checkLicense builds the file
 * path in the "ststicker" resource directory and passes it to the path overload. That overload
 * rejects a missing file, opens a stream and hands it to the stream overload. The stream overload
 * reads the text, tries the stored code, and if that fails, generates and stores a new one. Each
 * outcome is reported through UnifyLog events and appended as comma-separated diagnostics to the
 * caller's StringBuilder, with 0 meaning success and -1 to -4 meaning distinct failures.
 */
package com.garrora.recording.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.softsugar.stmobile.STMobileAuthentificationNative;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class STLicenseUtils {

	private static final String TAG = "STLicenseUtils";
	private static final boolean USING_ASSETS_ONLINE_LICENSE = false;
	private static final boolean USING_SERVER_LICENSE = false;
	private static final String LOCAL_LICENSE_NAME = "stlicense/license.lic";
	private static final String ONLINE_LICENSE_NAME = "license/SenseME_Online.lic";
	private static final String PREF_ACTIVATE_CODE_FILE = "activate_code_file";
	private static final String PREF_ACTIVATE_CODE = "activate_code";

	private static volatile boolean IsChecked = false;
	private static boolean mCheckLicenseRet = false;

	/**
	 * Uses the debug license name when AppConfig.DEBUG is set and the release name otherwise,
	 * always checks offline, and returns whatever checkLicenseFromFile returns.
	 */
	public static int checkLicense(final Context context, StringBuilder checkLicenseInfo, String where) {
		String licenseName = "st_license.lic";
		if (AppConfig.DEBUG) {
			licenseName = "st_license_all.lic";
		}
		String filesDir = DownloadFiler.getResourceDir("ststicker");
		String licenseFilePath = filesDir + "/" + licenseName;

		int ret = 0;

		boolean online = false;
		ret = checkLicenseFromFile(context, licenseFilePath, online, checkLicenseInfo, where);
		return ret;
	}

	/**
	 * Returns -1 when the file is absent, -4 when opening it fails, and otherwise the stream
	 * overload's result; the stream is closed here in finally, after the overload has read it.
	 */
	public static int checkLicenseFromFile(Context context, String licenseFilePath, boolean online, StringBuilder checkLicenseInfo, String where) {
		try {
			try {
				// Diagnostics are wrapped separately so a failure while formatting them cannot
				// stop the check; for a missing file, File reports length and lastModified as 0,
				// giving "fn=<path>,fe=false,fl=0,fl=0" before the -1 return.
				checkLicenseInfo.append("fn=").append(licenseFilePath).append(",fe=").append(new File(licenseFilePath).exists()).append(",fl=").append(new File(licenseFilePath).length()).append(",fl=").append(new File(licenseFilePath).lastModified());
			} catch (Exception e) {
			}
			if (!new File(licenseFilePath).exists()) {
				return -1;
			}

			InputStream licenseStream = null;
			try {
				licenseStream = new FileInputStream(licenseFilePath);
				return checkLicenseFromFile(context, licenseFilePath, licenseStream, online, checkLicenseInfo, where);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				initFileNotFound(licenseFilePath);
				return -4;
			} finally {
				if (null != licenseStream) {
					try {
						licenseStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} finally {
		}
	}

	/**
	 * Shared eventtype for the three UnifyLog helpers below, so these license events are tagged
	 * separately from STStickerLog's events.
	 */
	private static String eventtype = "st_license_log_v3";

	public static void initFileNotFound(String filePath) {
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("filePath", "" + filePath);
		headerMap.put("type", "FileNotFound");
		headerMap.put("eventtype", eventtype);
		UnifyLog.writeLiveBusLog(-1, headerMap, "1001829", true);
	}

	/**
	 * Records the file's existence, size and modification time, so an empty read can be told apart
	 * from a missing or truncated file.
	 */
	public static void initFileEmpty(String filePath) {
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("filePath", "" + filePath);
		headerMap.put("fileExit", "" + new File(filePath).exists());
		headerMap.put("fileLength", "" + new File(filePath).length());
		headerMap.put("fileLast", "" + new File(filePath).lastModified());
		headerMap.put("type", "FileEmpty");
		headerMap.put("eventtype", eventtype);
		UnifyLog.writeLiveBusLog(-1, headerMap, "1001829", true);
	}

	/**
	 * ok selects activateCodeOk or activateCodeError as the type; exp is the raw "# Expiration"
	 * line, or an empty string if the license had none.
	 */
	public static void initActivateCode(String filePath, String activateCode, String exp, boolean ok, String where) {
		Map<String, String> headerMap = new HashMap<>();
		headerMap.put("filePath", "" + filePath);
		if (ok) {
			headerMap.put("type", "activateCodeOk");
		} else {
			headerMap.put("type", "activateCodeError");
		}
		headerMap.put("expiration", exp);
		headerMap.put("where", where);
		headerMap.put("activateCode", activateCode);
		headerMap.put("eventtype", eventtype);
		UnifyLog.writeLiveBusLog(-1, headerMap, "1001829", true);
	}

	/**
	 * Reads the whole license text, keeps the last "# Expiration" line for diagnostics, then
	 * validates a cached activation code or generates one; closing the reader also closes
	 * licenseStream.
	 */
	public static int checkLicenseFromFile(Context context, String licenseFilePath, InputStream licenseStream, boolean online, StringBuilder checkLicenseInfo, String where) {
		StringBuilder licenseBuffer = new StringBuilder();
		try {
			InputStreamReader isr = null;
			BufferedReader br = null;
			String line;
			String exp = "";
			try {
				isr = new InputStreamReader(licenseStream);
				br = new BufferedReader(isr);
				// Lines are rejoined with "\n", so the buffer length counts each line plus one
				// separator; a one-line file "abc" gives length 4.
				while ((line = br.readLine()) != null) {
					if (line.startsWith("# Expiration")) {
						checkLicenseInfo.append(",exp=").append(line);
						exp = line;
					}
					licenseBuffer.append(line).append("\n");
				}
			} catch (IOException e) {
				// A read error is recorded but not returned; whatever was read so far is still
				// checked, and only an empty result yields -2.
				checkLicenseInfo.append(",exc=").append(e);
				e.printStackTrace();
			} finally {
				if (null != isr) {
					try {
						isr.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				try {
					if (null != br) {
						br.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			checkLicenseInfo.append(",length=").append(licenseBuffer.toString().length());
			if (licenseBuffer.toString().length() == 0) {
				XesLog.e(TAG, "read license data error");
				initFileEmpty(licenseFilePath);
				return -2;
			}

			String license = licenseBuffer.toString();

			// The activation code lives in a private preferences file under a fixed key shared by
			// every call, so a code generated once is reused across launches until it stops
			// validating against the license text.
			SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREF_ACTIVATE_CODE_FILE, Context.MODE_PRIVATE);
			Integer errorCode = new Integer(-1);
			String activeCode = sp.getString(PREF_ACTIVATE_CODE, null);

			// The native check returns 0 on success; a null cached code skips the check and goes
			// straight to regeneration.
			if (null != activeCode && STMobileAuthentificationNative.checkActiveCodeFromBuffer(context, license, license.length(), activeCode, activeCode.length()) == 0) {
				// 成功
				initActivateCode(licenseFilePath, activeCode, exp, true, where);
				XesLog.dt(TAG, "activeCode: " + activeCode);
			} else {// 校验失败，重新生成激活码
				XesLog.dt(TAG, "activeCode: " + (null == activeCode));
				// online selects the library's online generator; checkLicense always passes false.
				if (online) {
					activeCode = STMobileAuthentificationNative.generateActiveCodeFromBufferOnline(context, license, license.length());
				} else {
					activeCode = STMobileAuthentificationNative.generateActiveCodeFromBuffer(context, license, license.length());
				}
				// A null or empty generated code is the only path to -3, and the stale cached code
				// is left in preferences.
				if (null == activeCode || activeCode.length() <= 0) {
					initActivateCode(licenseFilePath, activeCode, exp, false, where);
					XesLog.dt(TAG, "generate license error: " + errorCode);
					checkLicenseInfo.append(",code=").append(activeCode);
					return -3;
				} else {
					// commit writes synchronously, so the new code is stored before 0 is returned.
					SharedPreferences.Editor editor = sp.edit();
					editor.putString(PREF_ACTIVATE_CODE, activeCode);
					editor.commit();
					initActivateCode(licenseFilePath, activeCode, exp, true, where);
				}
			}
		} finally {
		}

		return 0;
	}
}
