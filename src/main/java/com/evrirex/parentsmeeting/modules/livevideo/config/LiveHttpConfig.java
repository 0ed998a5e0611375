package com.evrirex.parentsmeeting.modules.livevideo.config;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;

/**
 * Http settings of the live room: the failure kinds a data callback reports, the same as the
 * app's http callback ({@link HttpCallBack}).
 */
public class LiveHttpConfig {
    /** The server answered with an error. */
    public static final int HTTP_ERROR_ERROR = HttpCallBack.HTTP_ERROR_ERROR;
    /** The request failed. */
    public static final int HTTP_ERROR_FAIL = HttpCallBack.HTTP_ERROR_FAIL;
    /** The answer had no data. */
    public static final int HTTP_ERROR_NULL = HttpCallBack.HTTP_ERROR_NULL;
    /** Host of the English (arts) live api; the same host that serves the other /v2/onev2 requests. */
    public static final String HTTP_APP_ENGLISH_HOST = AppConfig.HTTP_HOST_ARTS;
    /**
     * The teacher-evaluation state of a lesson (FeedbackHttpManger.getFeedBack). The path is nowhere in
     * the tree: it is made from the constant's name, on the main host, as the other /LiveCourse/ requests.
     */
    public static final String URL_LIVE_COURSE_GETEVALUATE = AppConfig.HTTP_HOST + "/LiveCourse/getEvaluate";
    /**
     * The student's gold count in a live class (the group class's RTC screen). The path is nowhere in the tree:
     * it is made from the request's name, on the English host, as the other /v2/onev2 requests.
     */
    public static final String URL_LIVE_STU_GOLD_COUNT = HTTP_APP_ENGLISH_HOST + "/v2/onev2/getStuGoldCount";
}
