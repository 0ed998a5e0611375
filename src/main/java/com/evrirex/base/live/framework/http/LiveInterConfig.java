/*
 * Builds endpoint URLs for entering live classes and playback by joining a host with a fixed path.
 * Each getter uses the lecture host when bizId is 2 and the student live host for any other value.
 * The hosts and paths are public static and mostly non-final, so reassigning one changes every URL
 * built afterwards. URL_MODULE_INIT, however, is final and fixed from HTTP_HOST when the class
 * loads.
 */
package com.evrirex.base.live.framework.http;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.framework.config.AppHostInfo;

public abstract class LiveInterConfig {

    public static String HTTP_HOST = AppHostInfo.getHostStudentLive();

    public static String HTTP_LECTURE = AppConfig.HTTP_HOST_LECTUREPIE;

    /**
     * 进入直播
     */
    public static String LIVE_ENTER = "/v1/student/classroom/plan/enter";


    public static String LIVE_PLAY_BACK_ENTER = "/v1/student/classroom/playback/enter";

    public static String LIVE_ENTER_AFTER_LOGIN = "/v1/student/classroom/plan/enterRetry";

    public static String LIVE_PLAY_BACK_ENTER_AFTER_LOGIN = "/v1/student/classroom/playback/enterRetry";

    /**
     * web交互模块
     */
    public static final String URL_MODULE_INIT = HTTP_HOST + "/v1/student/classroom/initModule";

    /**
     * bizId 为 2（讲座）时使用讲座地址
     */
    public static String getLiveEnter(int bizId) {
        // bizId 2 gives HTTP_LECTURE + "/v1/student/classroom/plan/enter". Any other bizId, such
        // as 0 or 1, gives HTTP_HOST + the same path.
        return bizId == 2 ? HTTP_LECTURE + LIVE_ENTER : HTTP_HOST + LIVE_ENTER;
    }

    /**
     * bizId 为 2（讲座）时使用讲座地址
     */
    public static String getLiveBackEnter(int bizId) {
        return bizId == 2 ? HTTP_LECTURE + LIVE_PLAY_BACK_ENTER : HTTP_HOST + LIVE_PLAY_BACK_ENTER;
    }

    /**
     * The after-login variants use the enterRetry paths with the same bizId rule.
     */
    public static String getLiveEnterAfterLogin(int bizId) {
        return bizId == 2 ? HTTP_LECTURE + LIVE_ENTER_AFTER_LOGIN : HTTP_HOST + LIVE_ENTER_AFTER_LOGIN;
    }

    public static String getLiveBackEnterAfterLogin(int bizId) {
        return bizId == 2 ? HTTP_LECTURE + LIVE_PLAY_BACK_ENTER_AFTER_LOGIN : HTTP_HOST + LIVE_PLAY_BACK_ENTER_AFTER_LOGIN;
    }

}
