/*
 * Endpoint URLs for the RTC token and for recording start and stop. Each is built once, when the
 * interface is initialised, from the study-center host plus "/icenter-go/".
 */
package com.evrirex.parentsmeeting.modules.feedback.config;

import com.evrirex.lib.framework.config.AppHostInfo;

public interface FeedbackHttpConfig {

    String BASE_URL = AppHostInfo.getHostStudyCenter() + "/icenter-go/";

    String URL_GET_TOKEN = BASE_URL + "rtc/token";

    //音视频通话请求录制/捞取数据请求接
    String URL_RTC_START = BASE_URL + "rtc/start";

    //音视频通话请求结束/存储数据请求接
    String URL_RTC_STOP = BASE_URL + "rtc/stop";
}
