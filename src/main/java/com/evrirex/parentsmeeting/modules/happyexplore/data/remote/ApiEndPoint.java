package com.evrirex.parentsmeeting.modules.happyexplore.data.remote;

import com.evrirex.lib.framework.config.AppHostInfo;

/**
 * 探究作品的接口地址。The tree names none of these paths: each is the study-center host that the
 * study center's ApiEndPoint uses, plus a path made from the constant's name.
 */
public class ApiEndPoint {

    public static String ENDPOINT_STUDY_CENTER_HOST = AppHostInfo.getHostStudyCenter();

    /** 提交作品 */
    public static String ENDPOINT_STUDY_CENTER_EXPLORE_UPLOAD = ENDPOINT_STUDY_CENTER_HOST + "/studyCenter/explore/upload";

    /** 上传页配置 */
    public static String ENDPOINT_STUDY_CENTER_EXPLORE_BASE_CONFIG = ENDPOINT_STUDY_CENTER_HOST + "/studyCenter/explore/baseConfig";

    /** 抖音分享统计 */
    public static String EXPLORE_DOUYIN_SHARE = ENDPOINT_STUDY_CENTER_HOST + "/explore/douyinShare";

    /** 按魔方 id 取探究视频 */
    public static String URL_GET_VIDEO_INFO_BY_CUBE_ID = ENDPOINT_STUDY_CENTER_HOST + "/explore/getVideoInfoByCubeId";

    /** 上报学生当前状态 */
    public static String URL_REPORT_EXPLORE_STU_STATUS = ENDPOINT_STUDY_CENTER_HOST + "/explore/reportExploreStuStatus";
}
