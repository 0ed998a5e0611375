/*
 * Picks an app store for the current device and either checks that it can show a package's store
 * detail page or opens that page. The brand from Build.BRAND is mapped by getBrandName to a store
 * package. When the brand is unlisted, the code tries three fallbacks in turn: a custom scheme on
 * devices where VerifyDeviceUtil.isXpad() holds, then the BAIDU and TENCENT stores if they are
 * installed. checkMarketEnable and startMarket follow the same order, but the first only resolves
 * intents through checkMarket and the second launches them through startMarket, so the check
 * predicts the launch.
 */
package com.evrirex.common.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.util.VerifyDeviceUtil;

import java.util.List;
import java.util.Locale;

public class MarketUtils {
	/**
	 * Used by the public methods; the private helpers log under the literal "MarketUtils" instead.
	 */
	static String TAG = "MarketUtils";

	/**
	 * Only checkThreadEnable reads this prefix; openMarket and checkOpenMarket build the same
	 * prefix inline.
	 */
	private static final String schemaUrl = "market://details?id=";

	/**
	 * Store package names that getBrandName returns, and that the unlisted-brand fallback looks
	 * for with isInstalled.
	 */
	public static class PACKAGE_NAME {
		/**
		 * 百度手机助手包名
		 */
		public static final String BAIDU_PACKAGE_NAME = "com.baidu.appsearch";
		/**
		 * 豌豆荚手机助手包名
		 */
		public static final String WANDOUJIA_PACKAGE_NAME = "com.wandoujia.phonenix2";
		/**
		 * 应用宝手机助手包名
		 */
		public static final String TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader";
		/**
		 * PP助手包名
		 */
		public static final String PPZHUSHOU_PACKAGE_NAME = "com.pp.assistant";
		/**
		 * 安智市场包名
		 */
		public static final String ANZHI_PACKAGE_NAME = "com.goapk.market";
		/**
		 * 联想开发者中心市场包名
		 */
		public static final String LIANXIANG_PACKAGE_NAME = "com.lenovo.leos.appstore";
		/**
		 * 卓易市场包名
		 */
		public static final String ZHUOYI_PACKAGE_NAME = "com.zhuoyi.market";
		/**
		 * 魅族应用平台包名
		 */
		public static final String MEIZU_PACKAGE_NAME = "com.meizu.mstore";
		/**
		 * 华为应用市场包名
		 */
		public static final String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";
		/**
		 * 中兴应用市场包名
		 */
		public static final String ZTE_PACKAGE_NAME = "zte.com.market";
		/**
		 * 努比亚应用市场包名
		 */
		public static final String NIUBIA_PACKAGE_NAME = "com.nubia.neostore";
		/**
		 * oppo应用市场包名
		 */
		public static final String OPPO_PACKAGE_NAME = "com.heytap.market";
		/**
		 * vivo应用市场包名
		 */
		public static final String VIVO_PACKAGE_NAME = "com.bbk.appstore";
		/**
		 * 360手机助手包名
		 */
		public static final String QH360_PACKAGE_NAME = "com.qihoo.appstore";
		/**
		 * 小米应用市场包名
		 */
		public static final String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";
		/**
		 * 美图市场包名
		 */
		public static final String MEITU_PACKAGE_NAME = "com.android.mobile.appstore";
		/**
		 * 谷歌市场包名
		 */
		public static final String GOOGLE_PACKAGE_NAME = "com.android.vending";
		/**
		 * 三星应用市场包名
		 */
		public static final String SAMSUNG_PACKAGE_NAME = "com.sec.android.app.samsungapps";
	}

	/**
	 * 手机品牌
	 */
	public static class BRAND {
		/**
		 * 华为
		 */
		public static final String HUAWEI_BRAND = "HUAWEI";
		// 荣耀手机
		public static final String HONOR_BRAND = "HONOR";
		// 小辣椒
		public static final String XIAOLAJIAO_BRAND = "XIAOLAJIAO";
		/**
		 * 魅族
		 */
		public static final String MEIZU_BRAND = "MEIZU";
		/**
		 * oppo
		 */
		public static final String OPPO_BRAND = "OPPO";
		/**
		 * vivo
		 */
		public static final String VIVO_BRAND = "VIVO";
		/**
		 * 360
		 */
		public static final String QH360_BRAND = "360";
		/**
		 * xiaomi
		 */
		public static final String XIAOMI_BRAND = "XIAOMI";
		/**
		 * zte
		 */
		public static final String ZTE_BRAND = "ZTE";
		/**
		 * zuk
		 */
		public static final String ZUK_BRAND = "ZUK";
		/**
		 * lenovo
		 */
		public static final String LENOVO_BRAND = "LENOVO";

		/**
		 * nubia 努比亚
		 */
		public static final String NIUBIA_BRAND = "NUBIA";

		/**
		 * 红米
		 */
		public static final String REDMI_BRAND = "REDMI";
		/**
		 * 一加
		 */
		public static final String ONE_PLUS_BRAND = "ONEPLUS";
		/**
		 * 美图
		 */
		public static final String MEITU_BRAND = "MEITU";
		/**
		 * 索尼
		 */
		public static final String SONY_BRAND = "SONY";
		/**
		 * 三星
		 */
		public static final String SAMSUNG_BRAND = "SAMSUNG";
		/**
		 * 谷歌
		 */
		public static final String GOOGLE_BRAND = "GOOGLE";
		/**
		 * HTC
		 */
		public static final String HTC_BRAND = "HTC";
	}

	/**
	 * 检测是否存在能打开本应用市场详情页的应用
	 */
	public static boolean checkThreadEnable(Context mContext) {
		String packageName = mContext.getPackageName();
		// String.replace removes every occurrence, so "com.x.debug" becomes "com.x" and a debug
		// build checks the release package's listing.
		packageName = packageName.replace(".debug", "");
		String str = schemaUrl + packageName;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(str);
		intent.setData(uri);
		// No target package is set and flags are 0, so any installed activity that handles the
		// market URI counts; a non-empty list gives true.
		List<ResolveInfo> resolveInfos = mContext.getPackageManager().queryIntentActivities(intent, 0);
		if (resolveInfos.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 检测是否有可用的应用商店打开指定应用
	 */
	public static boolean checkMarketEnable(Context mContext, String packageName) {
		try {
			// Upper-casing with Locale.ROOT keeps the match independent of the device locale;
			// "Redmi" becomes "REDMI", which matches a BRAND constant exactly.
			String mBrand = Build.BRAND.toUpperCase(Locale.ROOT);
			if (TextUtils.isEmpty(mBrand)) {
				Log.e(TAG, "\u6ca1\u6709\u8bfb\u53d6\u5230\u624b\u673a\u5382\u5546~~");
				return false;
			}
			String marketPackName = MarketUtils.getBrandName(mBrand);
			Log.d(TAG, "\u5e02\u573a\u540d\u79f0" + marketPackName);
			// getBrandName returns "" for an unlisted brand, so this branch is the fallback path
			// for unknown devices.
			if (marketPackName == null || marketPackName.equals("")) {
				if (VerifyDeviceUtil.isXpad()) {
					String str = "scheme://jxw_app_market/detail?packageName=" + packageName;
					Uri uri = Uri.parse(str);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// With MATCH_DEFAULT_ONLY, only activities that accept the default category
					// count; if none resolves, control falls through to the installed-store
					// fallbacks.
					ResolveInfo resolveInfo = mContext.getPackageManager()
							.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
					if (resolveInfo != null) {
						return true;
					}
				}
				// 查找百度助手进行下载
				if (isCheckBaiduOrYYB(mContext, MarketUtils.PACKAGE_NAME.BAIDU_PACKAGE_NAME)) {// 如果手机里有百度助手，将其设置为新的升级助手
					// A store is tried only if isCheckBaiduOrYYB finds it installed and
					// checkMarket resolves the URI; BAIDU comes before TENCENT, and the first
					// success returns true.
					if (checkMarket(mContext, packageName, MarketUtils.PACKAGE_NAME.BAIDU_PACKAGE_NAME)) {
						return true;
					}
				}
				if (isCheckBaiduOrYYB(mContext, MarketUtils.PACKAGE_NAME.TENCENT_PACKAGE_NAME)) {// 百度助手不可用时尝试应用宝
					if (checkMarket(mContext, packageName, MarketUtils.PACKAGE_NAME.TENCENT_PACKAGE_NAME)) {
						return true;
					}
				}
			}
			// For a listed brand, this is the only check; for an unlisted one, it runs after every
			// fallback has failed.
			if (checkMarket(mContext, packageName, marketPackName)) {
				return true;
			}
		} catch (ActivityNotFoundException anfe) {
			Log.e(TAG, "\u8981\u8df3\u8f6c\u7684\u5e94\u7528\u5e02\u573a\u4e0d\u5b58\u5728!" + anfe.getMessage());
		} catch (Exception e) {
			Log.e(TAG, "\u5176\u4ed6\u9519\u8bef\uff1a" + e.getMessage());
		}
		return false;
	}

	/**
	 * 根据手机品牌跳转到对应的应用商店
	 */
	public static boolean startMarket(Context mContext, String packageName) {
		try {
			String mBrand = Build.BRAND.toUpperCase(Locale.ROOT);
			if (TextUtils.isEmpty(mBrand)) {
				Log.e(TAG, "\u6ca1\u6709\u8bfb\u53d6\u5230\u624b\u673a\u5382\u5546~~");
				return false;
			}
			String marketPackName = MarketUtils.getBrandName(mBrand);
			Log.d(TAG, "\u5e02\u573a\u540d\u79f0" + marketPackName);
			if (marketPackName == null || marketPackName.equals("")) {
				// Unlike checkMarketEnable, this branch returns whether or not the launch works,
				// so the BAIDU and TENCENT stores are never tried on such a device.
				if (VerifyDeviceUtil.isXpad()) {
					// 打开失败时静默返回
					try {
						String str = "scheme://jxw_app_market/detail?packageName=" + packageName;
						Uri uri = Uri.parse(str);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
						return true;
					} catch (Exception e) {
						return false;
					}
				}
				// 查找百度助手进行下载
				if (isCheckBaiduOrYYB(mContext, MarketUtils.PACKAGE_NAME.BAIDU_PACKAGE_NAME)) {// 如果手机里有百度助手，将其设置为新的升级助手
					// Each attempt actually launches a store, so the first one that starts ends
					// the search.
					if (startMarket(mContext, packageName, MarketUtils.PACKAGE_NAME.BAIDU_PACKAGE_NAME)) {
						return true;
					}
				}
				if (isCheckBaiduOrYYB(mContext, MarketUtils.PACKAGE_NAME.TENCENT_PACKAGE_NAME)) {// 百度助手不可用时尝试应用宝
					if (startMarket(mContext, packageName, MarketUtils.PACKAGE_NAME.TENCENT_PACKAGE_NAME)) {
						return true;
					}
				}
			}
			// The result comes straight from the three-argument overload, which already turns
			// failures into false.
			return startMarket(mContext, packageName, marketPackName);
		} catch (ActivityNotFoundException anfe) {
			Log.e(TAG, "\u8981\u8df3\u8f6c\u7684\u5e94\u7528\u5e02\u573a\u4e0d\u5b58\u5728!" + anfe.getMessage());
		} catch (Exception e) {
			Log.e(TAG, "\u5176\u4ed6\u9519\u8bef\uff1a" + e.getMessage());
		}
		return false;
	}

	// 手机市场
	public static boolean startMarket(Context mContext, String packageName, String marketPackageName) {
		try {
			return openMarket(mContext, packageName, marketPackageName);
		} catch (ActivityNotFoundException anfe) {
			Log.e(TAG, "\u8981\u8df3\u8f6c\u7684\u5e94\u7528\u5e02\u573a\u4e0d\u5b58\u5728!" + anfe.getMessage());
		} catch (Exception e) {
			Log.e(TAG, "\u5176\u4ed6\u9519\u8bef\uff1a" + e.getMessage());
		}
		return false;
	}

	/**
	 * Counterpart to the three-argument startMarket that resolves without launching anything.
	 */
	public static boolean checkMarket(Context mContext, String packageName, String marketPackageName) {
		try {
			return checkOpenMarket(mContext, packageName, marketPackageName);
		} catch (ActivityNotFoundException anfe) {
			Log.e(TAG, "\u8981\u8df3\u8f6c\u7684\u5e94\u7528\u5e02\u573a\u4e0d\u5b58\u5728!" + anfe.getMessage());
		} catch (Exception e) {
			Log.e(TAG, "\u5176\u4ed6\u9519\u8bef\uff1a" + e.getMessage());
		}
		return false;
	}

	private static boolean openMarket(Context mContext, String packageName, String marketPackName) {
		try {
			String marketUrl = "market://details?id=" + packageName;
			Uri uri = Uri.parse(marketUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// setPackage limits the intent to that store alone; if the store is missing,
			// startActivity throws ActivityNotFoundException and the method returns false.
			intent.setPackage(marketPackName);
			// FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
			mContext.getPackageManager()
					.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			intent.resolveActivity(mContext.getPackageManager());
			// True means only that startActivity returned without throwing.
			return true;
		} catch (ActivityNotFoundException anfe) {
			Log.e("MarketUtils", "\u8981\u8df3\u8f6c\u7684\u5e94\u7528\u5e02\u573a\u4e0d\u5b58\u5728!" + anfe.getMessage());
		} catch (Exception e) {
			Log.e("MarketUtils", "\u5176\u4ed6\u9519\u8bef\uff1a" + e.getMessage());
		}
		return false;
	}

	private static boolean checkOpenMarket(Context mContext, String packageName, String marketPackName) {
		try {
			String marketUrl = "market://details?id=" + packageName;
			Uri uri = Uri.parse(marketUrl);
			// The intent matches the one openMarket builds, so a true result here means the same
			// launch should find a target.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setPackage(marketPackName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// resolveActivity returns null when no component in the given store handles the URI.
			if (intent.resolveActivity(mContext.getPackageManager()) != null) {
				return true;
			}
		} catch (ActivityNotFoundException anfe) {
			Log.e("MarketUtils", "\u8981\u8df3\u8f6c\u7684\u5e94\u7528\u5e02\u573a\u4e0d\u5b58\u5728!" + anfe.getMessage());
		} catch (Exception e) {
			Log.e("MarketUtils", "\u5176\u4ed6\u9519\u8bef\uff1a" + e.getMessage());
		}
		return false;
	}

	private static boolean isCheckBaiduOrYYB(Context mContext, String packageName) {
		return isInstalled(packageName, mContext);
	}

	private static boolean isInstalled(String pckName, Context mctx) {
		// An empty name returns false before the lookup.
		if (pckName.equals("") || pckName.length() <= 0) {
			return false;
		}
		PackageInfo packageInfo = null;
		boolean isInstall = false;
		try {
			// getPackageInfo throws NameNotFoundException for a package it does not know; that is
			// swallowed, packageInfo stays null and the result is false.
			packageInfo = mctx.getPackageManager().getPackageInfo(pckName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (packageInfo != null) {
			isInstall = true;
		}
		return isInstall;
	}

	/**
	 * Exact, case-sensitive match on the already upper-cased brand; for example, "HONOR" maps to
	 * HUAWEI_PACKAGE_NAME, "ONEPLUS" to OPPO_PACKAGE_NAME and "SONY" to GOOGLE_PACKAGE_NAME.
	 */
	private static String getBrandName(String brand) {
		if (BRAND.HUAWEI_BRAND.equals(brand)) {
			return MarketUtils.PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
		} else if (BRAND.OPPO_BRAND.equals(brand)) {
			return MarketUtils.PACKAGE_NAME.OPPO_PACKAGE_NAME;
		} else if (BRAND.VIVO_BRAND.equals(brand)) {
			return MarketUtils.PACKAGE_NAME.VIVO_PACKAGE_NAME;
		} else if (BRAND.XIAOMI_BRAND.equals(brand) || BRAND.REDMI_BRAND.equals(brand)) {
			return MarketUtils.PACKAGE_NAME.XIAOMI_PACKAGE_NAME;
		} else if (BRAND.LENOVO_BRAND.equals(brand)) {
			return MarketUtils.PACKAGE_NAME.LIANXIANG_PACKAGE_NAME;
		} else if (BRAND.QH360_BRAND.equals(brand)) {
			return MarketUtils.PACKAGE_NAME.QH360_PACKAGE_NAME;
		} else if (BRAND.MEIZU_BRAND.equals(brand)) {
			return MarketUtils.PACKAGE_NAME.MEIZU_PACKAGE_NAME;
		} else if (BRAND.HONOR_BRAND.equals(brand)) {
			// 荣耀使用华为市场
			return MarketUtils.PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
		} else if (BRAND.XIAOLAJIAO_BRAND.equals(brand)) {
			// 小辣椒使用卓易市场
			return MarketUtils.PACKAGE_NAME.ZHUOYI_PACKAGE_NAME;
		} else if (BRAND.ZTE_BRAND.equals(brand)) {
			return MarketUtils.PACKAGE_NAME.ZTE_PACKAGE_NAME;
		} else if (BRAND.NIUBIA_BRAND.equals(brand)) {
			return MarketUtils.PACKAGE_NAME.NIUBIA_PACKAGE_NAME;
		} else if (BRAND.ONE_PLUS_BRAND.equals(brand)) {
			//一加手机
			return MarketUtils.PACKAGE_NAME.OPPO_PACKAGE_NAME;
		} else if (BRAND.MEITU_BRAND.equals(brand)) {
			return MarketUtils.PACKAGE_NAME.MEITU_PACKAGE_NAME;
		} else if (BRAND.SONY_BRAND.equals(brand)) {
			// 索尼
			return MarketUtils.PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
		} else if (BRAND.SAMSUNG_BRAND.equals(brand)) {
			// 三星
			return MarketUtils.PACKAGE_NAME.SAMSUNG_PACKAGE_NAME;
		} else if (BRAND.GOOGLE_BRAND.equals(brand)) {
			return MarketUtils.PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
		} else {
			// Empty, not null, for brands with no mapping.
			return "";
		}
	}

}
