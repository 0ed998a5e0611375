/*
 * Shared-preference key names and integer codes for home tabs and one-time prompts; the keys are
 * plain strings, so renaming one leaves values stored under the old name unreachable.
 */
package com.evrirex.parentsmeeting.module.manager;

/**
 * 保存常量
 *
 */
public class HomeShareConfig {
    public static final String SP_HOME_TAB_CACHE = "sp_home_tab_cache";  //首页首刷的时候 把tab保存 首页的时候 拿来读取
    public static final String SP_HOME_TAB_SOURCE_LOAD_COMPLETE_CACHE = "sp_home_tab_source_load_complete_cache";  //首页的tab蓝书
    public static final String SP_HOME_TAB_SOURCE_LOAD_COMPLETE_CACHE_PAG = "sp_home_tab_source_load_complete_cache_pag";  //首页的tab蓝书 用户的类型

    public static final String SP_INSTALL_FIRST_YOUNGER_ALERT_FLAG = "sp_install_first_younger_alert_flag";  //第一次安装的时候 是否弹框 防沉迷

    public static final String SP_NEW_FIND_KEY_ID_VERSION_80001 = "sp_new_find_key_id_version_80001"; //发现的新手引导
    public static final String SP_GUIDE_FIND_KEY_ID_VERSION_80001 = "sp_guide_find_key_id_version_80001"; //发现的新手引导 这里和首页的新手引导不一样
    public static final String SP_GUIDE_HOME_KEY_ID_VERSION_80001 = "sp_guide_home_key_id_version_80001"; //首页的新手引导

    /**
     * Used as a prefix; per its note a date is appended to it, giving a separate flag for each
     * day.
     */
    public static final String SP_HOME_TAB_FLAG = "sp_home_tab_flag_";  //首刷是否请求过tab的flag 如果请求了 则SP_HOME_TAB_FLAG+日期

    /**
     * Value stored once the anti-addiction prompt has been shown, read against
     * SP_INSTALL_FIRST_YOUNGER_ALERT_FLAG.
     */
    public static final int YOUNGER_ALERT_FLAG_OK=1; //防沉迷弹框已经弹出

//    首页的tab是什么
    public static final int HOME_TAB_MAIN = 0;
    /**
     * With HOME_TAB_MAIN at 0 these index the four fixed home tabs, and TAG_CONFIGURE and
     * HOME_TAB_BOOK continue the same numbering at 4 and 5, so a new code reusing 0 to 5 would
     * collide.
     */
    public static final int HOME_TAB_DISCOVERY = 1;
    public static final int HOME_TAB_STUDY = 2;
    public static final int HOME_TAB_MINE= 3;

    //配置的首页tab
    public static final int TAG_CONFIGURE= 4;
    //蓝书
    public static final int HOME_TAB_BOOK= 5;
}
