/*
 * Shared permission constants. It holds a log tag, integer request codes for permission callbacks,
 * a notice type key, and Chinese text describing what each permission is used for.
 */
package com.evrirex.lib.xespermission.config;

public class PermissionConfig {

    /**
     * Unlike the other fields this is not final, so any code can reassign it at runtime, and every
     * later reader sees the new value.
     */
    public static String LOG_PERM_ERROR = "xes_perm_error";

    // 权限回调识别码
    public static final int PERMISSION_CODE_CAMERA = 201;
    public static final int PERMISSION_CODE_AUDIO = 202;
    public static final int PERMISSION_CODE_PHONE_STATE = 203;
    public static final int PERMISSION_CODE_LOCATION = 204;
    public static final int PERMISSION_CODE_STORAGE = 205;
    /**
     * The codes run from 201 to 209 and are all distinct, so a callback can tell which request it
     * answers. No constant uses 206.
     */
    public static final int PERMISSION_CODE_NOTICE = 207;
    public static final int PERMISSION_CODE_CALENDAR = 208;
    public static final int PERMISSION_CODE_BLUE_TOOTH = 209;

    public static final String PERMISSION_TYPE_NOTICE = "xes_type_notice";

    // 用途描述
    public static final String PERMISSION_DES_CAMERA = "正常拍摄照片";
    public static final String PERMISSION_DES_AUDIO = "录制音频";
    public static final String PERMISSION_DES_PHONE_STATE = "获取手机IMEI，IMSI,防止被盗";
    /**
     * Location has one request code but two descriptions, one for foreground use and one for
     * background use.
     */
    public static final String PERMISSION_DES_LOCATION_FRONT = "前台定位";
    public static final String PERMISSION_DES_LOCATION_BACK = "后台定位";
    public static final String PERMISSION_DES_STORAGE = "降低流量消耗、缓存图片和视频";
    public static final String PERMISSION_DES_NOTICE = "及时收到优惠信息";
    /**
     * Bluetooth has three descriptions, for scan, connect and discover, all under the single
     * request code 209.
     */
    public static final String PERMISSION_DES_BLUE_SCAN = "蓝牙扫描";
    public static final String PERMISSION_DES_BLUE_CONN = "蓝牙连接";
    public static final String PERMISSION_DES_BLUE_DIS = "蓝牙发现";


}
