/*
 * Decides for each business key whether it should be demoted on this device, using a server-side
 * object configuration named DemotionConfig that PzcenterBll loads. initConfig must run first: it
 * tests each business entry against OS level, app version, RAM, device name and manufacturer, and
 * stores the keys that matched as true in a shared map. needDemotion only reads that map, so it
 * returns false for every key until initConfig has found a configuration.
 */
package com.evrirex.common.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.DeviceUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 批量审核降级方法
 */
public class DemotionUtils {
	final static String TAG = "DemotionUtils";
	/**
	 * Holds only true values, so a key that is absent means no demotion. It is created by the
	 * first initConfig call that finds a configuration.
	 */
	private static Map<String, Boolean> cache;
	final static String SPLIT_STRING = ",";


	/**
	 * Named comma lists of device names, which an entry's refBlack refers to by table name.
	 */
	private static Map<String, String> wholeTable;
	/**
	 * Set only after a non-null configuration has been read and evaluated.
	 */
	static boolean hasConfig;

	public static void initConfig() {
		DemotionEntity demotionEntity = PzcenterBll.getInstance().getObjectConfigure("DemotionConfig", DemotionEntity.class);
		if (demotionEntity == null) {
			return;
		}
		if (cache == null) {
			cache = new ConcurrentHashMap<>();
		}
		wholeTable = demotionEntity.tables;
		// Entries are checked in list order. Once a key is in cache, checkAvailable skips later
		// entries with that key, but an entry that does not match leaves the key open for a later
		// entry.
		for (BusinessConfig config : demotionEntity.config) {
			if (needDemotionInternal(config)) {
				cache.put(config.key, true);
			}
		}
		hasConfig = true;
	}

	public static boolean needDemotion(String key) {
		if (key != null && null != cache && Boolean.TRUE.equals(cache.get(key))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否读取到了服务端的配置
	 *
	 * @return true : 读取到了配置，并进行了判定<br/>
	 * false : 暂时没有读取到配置<br/>
	 */
	public static boolean hasConfig() {
		return hasConfig;
	}

	private static boolean needDemotionInternal(BusinessConfig business) {
		if (!checkAvailable(business)) {
			return false;
		}
		Map<String, String> config = business.config;

		// oSVersion becomes SDK_INT only when the package lookup succeeds; otherwise it stays -1
		// and both OS-level checks are skipped.
		long oSVersion = -1L;
		try {
			PackageInfo packageInfo = ContextManager.getApplication().getPackageManager().getPackageInfo(ContextManager.getApplication().getPackageName(), 0);
			oSVersion = Build.VERSION.SDK_INT;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Rules are tried in order and the first match returns true. A missing OsVer_limit or
		// limitRAM defaults to 0 and never matches.
		if (oSVersion > -1L && oSVersion < XesConvertUtils.tryParseInt(config.get("OsVer_limit"), 0)) {
			return true;
		}
		int apkVersion = XesConvertUtils.tryParseInt(AppConfig.APP_SUB_VERSION_CODE, 0);
		// A missing AppVer_limit defaults to 999, so an app sub-version of 120 with no limit
		// configured is demoted.
		if (apkVersion < XesConvertUtils.tryParseInt(config.get("AppVer_limit"), 999)) {
			return true;
		}
		// The total RAM value is divided by 1024 and rounded to the nearest whole number before it
		// is compared with limitRAM.
		int ram = Math.round(DeviceUtils.getTotalRam()/1024F);
		if (ram < XesConvertUtils.tryParseInt(config.get("limitRAM"), 0)) {
			return true;
		}
		if (oSVersion > -1L && containsBySplit(config.get("OsVer_Black"), (int) oSVersion, SPLIT_STRING)) {
			return true;
		}
		if (containsBySplit(config.get("AppVer_Black"), apkVersion, SPLIT_STRING)) {
			return true;
		}
		if (containsBySplit(config.get("Device_Black"), DeviceInfo.getDeviceName(), SPLIT_STRING)) {
			return true;
		}
		if (containsBySplit(config.get("Manufacturer_Black"), Build.MANUFACTURER, SPLIT_STRING)) {
			return true;
		}

		if (containsInRefTable(config)) {
			return true;
		}
		return false;
	}

	/**
	 * 是否在共享表中的数据
	 *
	 * @param currentConfig
	 * @return
	 */
	private static boolean containsInRefTable(Map<String, String> currentConfig) {
		if (null == wholeTable) {
			return false;
		}
		// refBlack is a comma list of table names. The device matches if its name is a whole token
		// in any listed table, and a table name that is not found gives no match.
		String refBlack = currentConfig.get("refBlack");
		if (!TextUtils.isEmpty(refBlack)) {
			String[] split = refBlack.split(SPLIT_STRING);
			for (String tableKey : split) {
				if (containsBySplit(wholeTable.get(tableKey), DeviceInfo.getDeviceName(), SPLIT_STRING)) {
					return true;
				}
			}
		}
		return false;
	}

  /**
   *
   * @param ref   被引用的符合条件的参考值
   * @param target  需要检查是否属于 ：ref 的值
   * @param splitString 参考值是 分隔符分开的，所以指定分隔符
   * @return 目标 是否属于 参考范围
   */
	private static boolean containsBySplit(String ref, String target, String splitString) {
		// With a separator, target must equal one whole token, so "8,9" contains 9 but not 1. With
		// an empty separator the test is a plain substring check.
		if (TextUtils.isEmpty(ref) || TextUtils.isEmpty(target)) {
			return false;
		}
		if (TextUtils.isEmpty(splitString)) {
			return ref.contains(target);
		} else {
			String[] split = ref.split(splitString);
			for (String key : split) {
				if (TextUtils.equals(key, target)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean containsBySplit(String ref, int target, String splitString) {
		return containsBySplit(ref, String.valueOf(target), splitString);
	}

	/**
	 * 根据版本判断是否适用当前配置
	 * @param businessConfig
	 * @return
	 */
	private static boolean checkAvailable(BusinessConfig businessConfig) {
		if (businessConfig != null) {
			// Relies on cache being non-null, which holds when this is reached from initConfig.
			if (cache.containsKey(businessConfig.key)) {
				Log.w(TAG, "Ignored, there is available config[" + businessConfig.key + "] already.");
				return false;
			}
			if (businessConfig.config == null) {
				Log.w(TAG, "no configs in [" + businessConfig.key + "]");
				return false;
			}

			int apkVersion = XesConvertUtils.tryParseInt(AppConfig.APP_SUB_VERSION_CODE, 0);
			// A bound of 0 means no limit: minVersion 100 and maxVersion 0 accept sub-version 120
			// but reject 90.
			if ((businessConfig.minVersion == 0 || apkVersion >= businessConfig.minVersion) &&
					(businessConfig.maxVersion == 0 || apkVersion <= businessConfig.maxVersion)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shape of the DemotionConfig object: the list of business entries and the shared device
	 * tables that refBlack refers to.
	 */
	class DemotionEntity {
		List<BusinessConfig> config;
		Map<String, String> tables;
	}

	/**
	 * One business rule set: key names the business, minVersion and maxVersion bound the app
	 * sub-versions it applies to, and config holds the limit and black-list values that
	 * needDemotionInternal reads.
	 */
	class BusinessConfig {
		public int maxVersion;
		public int minVersion;
		Map<String, String> config;
		String key;
	}

}
