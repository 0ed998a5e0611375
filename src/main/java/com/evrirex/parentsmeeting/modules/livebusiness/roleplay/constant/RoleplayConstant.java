/*
 * Holds role-play constants: a log tag, endpoint addresses for fetching an RTC token and for
 * reporting assessment results, and the style ids 0 for the pink layout and 1 for the green
 * layout.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.constant;

/**
 * 类描述： 角色扮演常量
 */
public class RoleplayConstant {
    public static final String TAG = "RoleplayConstant";
    /**
     * rtctoken
     */
    public static final String RTC_TOKEN_URL = "https://live-api.example/v1/student/grouping/getRtcToken";
    /**
     * 测评结果数据上报
     */
    public static final String REPORT_BIZID_URL = "https://live-api.example/v1/student/grouping/report";
    /**
     * 角色扮演的粉色界面
     */
    public static final int PINKSTYLE = 0;
    /**
     * 角色扮演的绿色界面
     */
    public static final int GREENSTYLE = 1;
}
