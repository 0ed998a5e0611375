/*
 * Turns resource download, check, unzip and rename events into text lines and routes them to one
 * of two sinks. When AppConfig.isPulish is false, lines are only printed locally through
 * ResourcesPrinter. When it is true, they are sent as a one-entry map to UmsAgentManager.systemLog
 * under the DEBUG_DOWNLOAD_RESOURCES tag. The public methods only format their arguments and then
 * hand the line to one of two private posting helpers. A few methods, the user-data ones and
 * replace_res_print, build their own map directly.
 */
package com.evrirex.common.resources;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.io.File;
import java.util.HashMap;

/**
 *
 * 资源模块log上报类
 *
 *
 */
public class ResourcesLoger {
	/**
	 * Map keys that separate the kinds of report: error lines, success lines, user-data results
	 * and replace-resource prints.
	 */
	static final String resources_error_data = "resources_error_data_v2";
	static final String resources_right_data = "resources_right_data_v2";
	static final String resources_users_data = "resources_users_data_v3";
	static final String recp_resource_print = "recp_resource_print_v2";

	/**
	 * Shared path for failure-style lines. In published mode the line is only uploaded, not
	 * printed.
	 */
	private static void post_error_log(String print) {
		if (!AppConfig.isPulish) {
			ResourcesPrinter.print(print);
		} else {
			// Uploading needs the application instance; if it is null the line is dropped silently
			// in published mode.
			BaseApplication context = BaseApplication.getInstance();
			if (context != null) {
				HashMap<String, String> keyvaMap = new HashMap<>();
				keyvaMap.put(resources_error_data, print);
				UmsAgentManager.systemLog(context, LogerTag.DEBUG_DOWNLOAD_RESOURCES, keyvaMap);
			}
		}

	}

	/**
	 * Shared path for success-style lines, reported under resources_right_data.
	 */
	private static void post_right_log(String print) {
		if (!AppConfig.isPulish) {
			ResourcesPrinter.print(print);
		} else {
			// Unlike post_error_log, success lines are also printed locally in published mode.
			ResourcesPrinter.print(print);
			BaseApplication context = BaseApplication.getInstance();
			if (context != null) {
				HashMap<String, String> keyvaMap = new HashMap<>();
				keyvaMap.put(resources_right_data, print);
				UmsAgentManager.systemLog(context, LogerTag.DEBUG_DOWNLOAD_RESOURCES, keyvaMap);
			}
		}
	}

	/**
	 * Reports a fixed "on_userdata_right" value under the users-data key rather than the error or
	 * right key.
	 */
	public static void on_userdata_right() {
		if (!AppConfig.isPulish) {
			ResourcesPrinter.print("on_userdata_right");
		} else {
			BaseApplication context = BaseApplication.getInstance();
			if (context != null) {
				HashMap<String, String> keyvaMap = new HashMap<>();
				keyvaMap.put(resources_users_data, "on_userdata_right");
				UmsAgentManager.systemLog(context, LogerTag.DEBUG_DOWNLOAD_RESOURCES, keyvaMap);
			}
		}
	}

	/**
	 * Counterpart of on_userdata_right, reporting "on_userdata_fatal" under the same users-data
	 * key.
	 */
	public static void on_userdata_fatal() {
		if (!AppConfig.isPulish) {
			ResourcesPrinter.print("on_userdata_fatal");
		} else {
			BaseApplication context = BaseApplication.getInstance();
			if (context != null) {
				HashMap<String, String> keyvaMap = new HashMap<>();
				keyvaMap.put(resources_users_data, "on_userdata_fatal");
				UmsAgentManager.systemLog(context, LogerTag.DEBUG_DOWNLOAD_RESOURCES, keyvaMap);
			}
		}
	}

	/**
	 * Ignores isPulish, so it uploads in every build and never prints locally.
	 */
	public static void replace_res_print(String print) {
		BaseApplication context = BaseApplication.getInstance();
		if (context != null) {
			HashMap<String, String> keyvaMap = new HashMap<>();
			keyvaMap.put(recp_resource_print, print);
			UmsAgentManager.systemLog(context, LogerTag.DEBUG_DOWNLOAD_RESOURCES, keyvaMap);
		}
	}

	public static void check_reslist_faital(String error, String module) {
		// For example, error "timeout" and module "math" give "check_reslist_faital module=math
		// error=timeout".
		String print = "check_reslist_faital module=" + module + " error=" + error;
		 post_error_log(print);
	}

	public static void unzip_detail_fail() {
		String print = "unzip_detail_fail";
		post_error_log(print);
	}

	public static void get_config_fail(String url, String detail) {
		String print = "get_config_fail error=" + url + " text=" + detail;
		post_error_log(print);
	}

	public static void get_detail_fatal(String url, String detail) {
		String print = "get_detail_fatal error=" + url + " text=" + detail;
		 post_error_log(print);
	}

	public static void config_datalost(String prolost) {
		String print = "config_datalost prolost=" + prolost;
		 post_error_log(print);
	}

	public static void download_right(String print) {
		// The parameter is reused: the incoming URL text is wrapped with its prefix before
		// posting.
		print = "download_right url=" + print;
		 post_right_log(print);
	}

	public static void download_fatal(String print, String file) {
		print = "download_fatal url=" + print + " error=" + file;
		 post_error_log(print);
	}

	/**
	 * Both MD5 values and the file length go into one line so a mismatch can be read from the
	 * report alone.
	 */
	public static void md5check_fatal(String url, String md51, String md52, long filelen) {
		String print = "md5check_fatal url=" + url + " md51=" + md51 + " md52=" + md52 + " filelen=" + filelen;
		post_error_log(print);
	}

	public static void file_md5_error(String print, String modout1, String modout2) {
		print = "file_md5_error file=" + print + " md51=" + modout1 + " md52=" + modout2;
		post_error_log(print);
	}

	public static void check_md5_error(String module, String file) {
		String print = "check_md5_error module=" + module + " error=" + file;
		post_error_log(print);
	}

	public static void unzip_fatal(String root_dir, String module, String zipPath, String file) {
		String print = "unzip_fatal root_dir=" + root_dir + " module=" + module + " zipPath=" + zipPath + " error="
				+ file;
		 post_error_log(print);
	}

	public static void merge_rename_fatal(String unzip, String realloc) {
		// File.exists() is checked for both paths while the line is built, so the report shows
		// disk state at the moment of the failed rename.
		String print = "merge_rename_fatal oldPath=" + unzip + " newPath=" + realloc + "oldPath exists="+ new File(unzip).exists()+" newPath exists="+new File(realloc).exists();
		 post_error_log(print);
	}

	public static void deeply_rename_right(String dir, String module) {
		String print = "deeply_rename_right oldPath=" + dir + " newPath=" + module + "oldPath exists="+ new File(dir).exists()+" newPath exists="+new File(module).exists();
		 post_error_log(print);
	}

	public static void deeply_rename_fatal(String dir, String module) {
		String print = "deeply_rename_fatal oldPath=" + dir + " newPath=" + module + "oldPath exists="+ new File(dir).exists()+" newPath exists="+new File(module).exists();
		 post_error_log(print);
	}

	public static void module_res_lost(String output_root, String file) {
		String print = "module_res_lost dirpath=" + output_root + " reslost=" + file;
		 post_error_log(print);
	}

	public static void open_stream_fatal(String pic, String file) {
		String print = "open_stream_fatal respath=" + pic + " error=" + file;
		 post_error_log(print);
	}

	public static void lost_stream_fatal(String file) {
		String print = "lost_stream_fatal error=" + file;
		 post_error_log(print);
	}

	public static void bind_service_fatal() {
		 post_error_log("bind_service_fatal");
	}

	public static void download_result_fatal(String module) {
		String print="download_result_fatal module="+module;
		 post_error_log(print);
	}
	
	public static void download_result_right(String module) {
		String print="download_result_right module="+module;
		 post_right_log(print);
	}

	public static void drawable_file_broken(String dr) {
		String print="drawable_file_broken error="+dr;
		post_error_log(print);
	}

	public static void unzip_debug_print(String dr) {
		String print="unzip_debug_print data="+dr;
		post_error_log(print);
	}
	/**
	 * interval is appended as given, with no unit conversion, after the module tag.
	 */
	public static void checkres_tolong(String tag,long interval) {
		String print="checkres_tolong module="+tag+" spend="+interval;
		post_error_log(print);
	}
	public static void checkmd5_tolong(String tag,long interval) {
		String print="checkmd5_tolong module="+tag+" spend="+interval;
		post_error_log(print);
	}
	public static void onLayoutException(String info) {
		String print="onLayoutException layout="+info;
		post_error_log(print);
	}

	/**
	 * Overload without a URL, which writes only the text field.
	 */
	public static void get_config_fail(String detail) {
		String print = "get_config_fail text=" + detail;
		post_error_log(print);
	}

	/**
	 * Overload of get_detail_fatal for callers that have no URL to report.
	 */
	public static void get_detail_fatal(String detail) {
		String print = "get_detail_fatal text=" + detail;
		post_error_log(print);
	}

	public static void save_detail_error(String error, String file) {
		String print = "save_detail_error error=" + error + " file=" + file;
		post_error_log(print);
	}

	public static void rename_dir_fail(String oldPath, String newPath) {
		String print = "rename_dir_fail oldPath=" + oldPath + " newPath=" + newPath;
		post_error_log(print);
	}

	public static void upgrade_rename_fatal(String oldPath, String newPath) {
		String print = "upgrade_rename_fatal oldPath=" + oldPath + " newPath=" + newPath + " oldPath exists=" + new File(oldPath).exists() + " newPath exists=" + new File(newPath).exists();
		post_error_log(print);
	}

	public static void detail_res_lost(String file) {
		String print = "detail_res_lost reslost=" + file;
		post_error_log(print);
	}
}
