/*
 * Builds the RTC token, start and stop URLs by appending paths to the study-center host. BASE_URL
 * is computed once, when the interface is first initialized, so a later host change does not reach
 * these constants.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.config;

import com.evrirex.lib.framework.config.AppHostInfo;

/**
 * 限时任务
 */
public interface LimitTimeTaskHttpConfig {

    String BASE_URL = AppHostInfo.getHostStudyCenter() + "/icenter-go/";

    /** 获取rtc token */
    String URL_GET_TOKEN = BASE_URL + "rtc/token";

    /** rtc开始 */
    String URL_RTC_START = BASE_URL + "rtc/start";

    /** rtc停止 */
    String URL_RTC_STOP = BASE_URL + "rtc/stop";
}
