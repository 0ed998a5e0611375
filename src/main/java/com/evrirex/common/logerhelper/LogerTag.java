package com.evrirex.common.logerhelper;

/**
 * 调试日志的事件名（上报时的 eventId）
 */
public class LogerTag {
    public static final String APP_ACTIVITY_EVENT = "app_activity_event";
    public static final String DEBUG_ANSWER_MESSAGE = "debug_answer_message";
    public static final String DEBUG_DOWNLOAD_RESOURCES = "debug_download_resources";
    public static final String DEBUG_EXPERIENCE_GETINFO = "debug_experience_getinfo";
    public static final String DEBUG_HTTPRESPONSE_BUSSINESS = "debug_httpresponse_bussiness";
    public static final String DEBUG_HTTPRESPONSE_BUSSINESS_ERROR = "debug_httpresponse_bussiness_error";
    public static final String DEBUG_HTTPRESPONSE_LOG_V1 = "debug_httpresponse_log_v1";
    public static final String DEBUG_LIVE_EXPE = "debug_live_expe";
    public static final String DEBUG_LIVE_ISE_CLICK = "debug_live_ise_click";
    public static final String DEBUG_LOCALCOURSE_DOWNLOAD = "debug_localcourse_download";
    public static final String DEBUG_LOCAL_PAY_SUCCESS = "debug_local_pay_success";
    public static final String DEBUG_QUICK_COURSE_SELECT_ONEKEY = "debug_quick_course_select_onekey";
    public static final String DEBUG_QUICK_COURSE_SELECT_SERVICE = "debug_quick_course_select_service";
    public static final String DEBUG_SERVICE_PAY_SUCCESS = "debug_service_pay_success";
    public static final String DEBUG_SHAREDATA_USER_NAME_LOGIN = "debug_sharedata_user_name_login";
    public static final String DEBUG_SPEECH_OFFLINE = "debug_speech_offline";
    public static final String DEBUG_STUDY_COURSE_TAB_CLICK = "debug_study_course_tab_click";
    public static final String DEBUG_VIDEO_DOWNFAIL = "debug_video_downfail";
    public static final String DEBUG_VIDEO_OPENFAIL = "debug_video_openfail";
    public static final String DEBUG_VIDEO_VIEW_WH = "debug_video_view_wh";
    public static final String DEBUG_WEBVIEW_CONSOLE = "debug_webview_console";
    public static final String DEBUG_WEBVIEW_ERROR = "debug_webview_error";
    public static final String LIVE_X5_LOG = "live_x5_log";
}
