/*
 * Holds key and store-name string constants for the shared caches; nothing here reads or writes
 * storage, the values are only labels.
 */
package com.garrora.publish.common.cache;

/**
 * 缓存配置类
 */
public class ShareSpConfig {

    //版本更新配置信息
    public static final String SP_VERSION_UPDATE_CONFIG = "version_update_config";

    public static final String SP_LOGIN_OPEN_INSTALL_SOURCE_ID = "sp_open_install_id";

    /**
     * The stored string differs from the constant's name, so search for the string itself when
     * tracing where the data lives.
     */
    public static final String SP_HOME_CENTER_TRIPS_DATA = "book_cloud_home_tab_circle";

    //用户UDC相关信息
    public static final String SP_USER_INFO = "user_info";

    //用户相关设置
    public static final String SP_USER_SETTINGS = "user_settings";
    //护眼模式设置
    public static final String SP_USER_EYE_PROTECTION = "user_setting_eye_pro";
    //用户JYY账号信息
    public static final String SP_USER_JYY_INFO = "use_info_jyy";
    //记住地区设置
    public static final String SP_USER_AREA_UDC_SETTINGS = "user_area_udc_settings";
    //记住JYY学籍信息设置
    public static final String SP_USER_GRADE_SETTINGS = "user_grade_settings";
    //记住JYY地区设置
    public static final String SP_USER_AREA_JYY_SETTINGS = "user_area_jyy_settings";


}
