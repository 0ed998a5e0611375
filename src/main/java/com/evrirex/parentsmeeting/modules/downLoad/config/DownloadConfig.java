/*
 * Holds download endpoint URLs built from hosts read from AppConfig and AppHostInfo when the class
 * loads, plus flag values, an error code and preference keys. getLiveBackEnter picks the
 * playback-enter host by business id.
 */
package com.evrirex.parentsmeeting.modules.downLoad.config;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.framework.config.AppHostInfo;

/**
 * Description:下载相关配置
 */
public class DownloadConfig {
    /**
     * These hosts are not final. The final URLs below are concatenated at class load, so
     * reassigning a host later leaves them unchanged; getLiveBackEnter reads HTTP_HOST_BIG_LIVE at
     * call time instead.
     */
    public static String HTTP_HOST_RECORD = AppConfig.HOST_RECORD;
    public static String HTTP_HOST_BIG_LIVE = AppHostInfo.getHostStudentLive();
    public static final String URL_STUDY_LEARN_COURSE = AppConfig.HTTP_HOST_NEW + "/icenter/App/StudyCenter/MyPlans/getStuLearnCourses";
    public static final String URL_STUDY_DOWNLOAD_RECORD_COURSE_LIST = AppConfig.HTTP_HOST_NEW + "/icenter/App/StudyCenter/MyCourse/recordDownList";

    //获取视频的m3u8
    public static final String URL_DOWNLOAD_M3U8 = HTTP_HOST_RECORD + "/App/Mobile/downloadStuVideo";
    //获取视频的题目列表
    public static final String URL_DOWNLOAD_QUESTION_INFO = HTTP_HOST_RECORD + "/App/InteractiveGet/downVideoTestList";
    //获取线上视频路径
    public static final String URL_GET_VIDEO_PATH = HTTP_HOST_BIG_LIVE + "/v1/student/videopath/get";

    // 检验是否直属、辅导老师标识
    public static String VIDEO_SECTION_IS_TUTOR = "1";
    public static String VIDEO_SECTION_HAVE_TUTOR = "1";
    public static int ERROR_CODE_FORBIDDEN = 13403;

    /**
     * 本地课程登录信息
     */
    public static final String SP_IS_LOGIN_LOCAL_COURSE = "is_login_localcourse";
    public static final String SP_LOGIN_LOCAL_COURSE_COUNT = "login_localcourse_count";

    /**
     * Only a path: getLiveBackEnter adds the host when it is called.
     */
    public static String LIVE_PLAY_BACK_ENTER = "/v1/student/classroom/playback/enter";
    public static String LIVE_PLAY_BACK_COURSE_WARE = HTTP_HOST_BIG_LIVE + "/v1/student/courseware/preload";
    public static final String URL_GET_NEW_RECORD_VIDEO_PATH = "https://vod-gslb.example/v2/vodshow";

    /**
     * live的flag
     */
    public static final String LIVE_PLAY_BACK_IS_TUTOR_FLAGE = "live_play_back_is_tutor_flag";
    public static final String LIVE_PLAY_BACK_TUTOR_FLAGE = "_t";

    /**
     * 获取直播回放的进入地址
     */
    public static String getLiveBackEnter(int bizId) {
        // bizId 2 uses the lecture host; every other value, including 0 or negatives, uses the
        // big-live host.
        if (bizId == 2) {
            return AppConfig.HTTP_HOST_LECTUREPIE + LIVE_PLAY_BACK_ENTER;
        } else {
            return HTTP_HOST_BIG_LIVE + LIVE_PLAY_BACK_ENTER;
        }
    }

}
