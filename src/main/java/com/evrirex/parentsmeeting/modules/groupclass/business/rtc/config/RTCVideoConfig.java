/*
 * Holds constant operation codes and HTTP endpoint strings. Each endpoint is built once, when the
 * class initializes, by appending a path to a host constant from another config class. The
 * course-info address is the one fixed absolute URL.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.config;

import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveHttpConfig;
import com.evrirex.parentsmeeting.modules.livepublic.config.LiveIntegratedCfg;

public class RTCVideoConfig {

    /**
     * Three distinct int codes, usable as switch cases or map keys.
     */
    public static final int OPERATION_VIDEO = 1;
    public static final int OPERATION_AUDIO = 2;
    public static final int OPERATION_GOLD = 3;
    public static final String LIVE_HTTP_SUBMIT_VOICE_TEST = AppConfig.HTTP_HOST_ARTS + "/v2/onev2/submitSpeechEval";

    /**
     * 上报互动课件进度
     */
    public static final String LIVE_HTTP_COURSEWARE_REPORT_PROGRESS = LiveIntegratedCfg.HTTP_HOST + "/v1/student/puzzle/showTimeHit";
    public static final String LIVE_HTTP_GET_SHOWTIME_SCENE = LiveIntegratedCfg.HTTP_HOST + "/v1/student/puzzle/getShowTimeScene";
    /**
     * 获取课件信息
     */
    public static final String LIVE_HTTP_GET_COURSE_INFO = "https://studentlive.example/v1/student/courseWarePage/get";
    public static final String LIVE_HTTP_GET_VIRTUALSTUDATA = LiveIntegratedCfg.HTTP_HOST + "/v1/student/getVirtualStuData";
    /**
     * Unlike the puzzle endpoints, this path is joined to the LiveHttpConfig host.
     */
    public static final String LIVE_HTTP_ADD_GOLD = LiveHttpConfig.HTTP_APP_ENGLISH_HOST + "/v2/onev2/addGold";
}
