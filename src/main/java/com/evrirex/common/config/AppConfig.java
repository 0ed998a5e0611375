/*
 * Central store of static strings, numbers and flags shared across the app: key names, intent
 * action text, version numbers, service hosts, endpoint URLs and runtime switches. Service hosts
 * are read from AppHostInfo getters when the class is initialized. Endpoint fields are then built
 * by appending a path to a host field declared above them, so their textual order is the order in
 * which they are evaluated. Non-final fields are process-wide state that any code can reassign.
 * Final fields and derived URLs keep the value computed at initialization.
 */
package com.evrirex.common.config;

import com.evrirex.lib.framework.config.AppHostInfo;

public class AppConfig {
    /*
     **** 语文历史内接时用于Intent ActionType
     */
    public static final String ANDROID_INTENT_ACTION_VIEWXUEERSI = "android.intent.action.VIEWXUEERSIJZH";
    /**
     * Like the other final fields with literal values, this is a compile-time constant: 34 is
     * copied into every class that reads it, so a change reaches those classes only after they are
     * recompiled.
     */
    public static final int DB_VERSION = 34;
    public static final String APP_UA_KEY = "app_ua_key";
    public static final String SP_COMMON_RESIDENT_NOTIFICATION_SWITCH = "xes_common_resident_notification_switch";//常驻通知开关
    /**
     * Has no initializer, so it reads 0 until some code assigns it.
     */
    public static int APK_TYPE;
    public static final int GUIDE_VERSON = 8;
    public static final String BROWSE_CALL_CENTER_WHOST_SP_KEY = "xes_common_browser_call_center_w_host_key";//呼叫中心白名单
    public static final String BROWSE_SCHEME_SP_KEY = "xes_common_browser_w_scheme_key";
    public static final String BROWSE_BLACK_SP_KEY = "xes_common_browser_black_host_key";
    public static final String BROWSE_WHOST_SP_KEY = "xes_common_browser_w_host_key";
    /**
     * 是否启动WebView缓存
     */
    public static final String SP_BROWSE_ENABLE_CACHE_SP_KEY = "sp_browser_enable_cache_key";
    public static final String XES_APP_DOWNLOAD_VERSION = "xes_download_version";
    /**
     * These three states are strings, so a check must compare text such as "2" with equals, not a
     * number.
     */
    public static final String DOWNLOAD_VERSION_START = "1";
    public static final String DOWNLOAD_VERSION_SUCCESS = "2";
    public static final String DOWNLOAD_VERSION_ERROR = "3";
    public static final String SP_COMMON_HAWEI_CHANNEL = "xes_common_huawei_split_package_register_channel_key";
    public static final String SP_COMMON_HAWEI_CALLBACK = "xes_common_huawei_split_package_register_callback_key";
    public static final String SP_COMMON_HAWEI_DEEP_LINK = "xes_common_huawei_deep_link_url";
    /**
     * Unlike most hosts here, this is a fixed literal and does not depend on AppHostInfo.
     */
    public static final String HTTP_HOST_CART = "https://cart.example";//收银台Host；
    // 华为ITG SCT 渠道号
    public static final String SP_COMMON_HONOR_ITG_SCT_CHANNEL = "xes_common_honor_split_package_register_itg_sct_channel";
    public static final String SP_COMMON_HUAWEI_SOURCE_ID = "xes_common_honor_split_package_register_huawei_source_Id";
    public static final String SP_COMMON_HONOR_CALLBACK = "xes_common_honor_split_package_register_callback";

    // 常驻通知
    public static final String SP_COMMON_RESIDENT_NOTIFICATION = "xes_common_resident_notification";
    public static final String JZH_SUFFIX = "/1";

    public static final int EXCHANGE_STATION_CLOSE = 0;//隐藏通向新App的入口
    public static final int EXCHANGE_STATION_OPEN = 1;//显示通向新App的入口
    public static final String CMB_PAY_APP_ID_DEBUG = "YOUR_CMB_PAY_APP_ID_DEBUG"; // 测试环境
    public static final String CMB_PAY_APP_ID_RELEASE = "YOUR_CMB_PAY_APP_ID_RELEASE"; // 正式环境
    public static String CHAT_HOST = "im.example";
    /**
     * host
     */
    public static String HOST_MAIN_STANDARD = AppHostInfo.getHostMainStandard();
    public static String SP_HTTP_PRE_LOG_ID = "sp_http_pre_log_id";
    public static String SP_HTTP_LOGIN_USER_TOKEN = "sp_http_login_user_token";
    public static String SP_HTTP_XES_ID = "sp_http_xes_id";
    public static String SP_HTTP_LOGIN_USER_TOKEN_MUTI_PROCESS = "sp_http_login_user_token_muti_process";
    public static String SP_HTTP_LOGIN_USER_RFH_MUTI_PROCESS = "sp_http_login_user_rfh_muti_process";
    /**
     * Each host below is fetched once, when AppConfig is first initialized. If a getter returns
     * null, a field that appends a path to it holds the text null followed by the path instead of
     * failing.
     */
    public static String HOST_STUDY_CENTER = AppHostInfo.getHostStudyCenter();
    public static String HOST_TOUCH = AppHostInfo.getHostTouch();//live来自touch
    public static String HOST_TEACHER = AppHostInfo.getHostTeacher();//老师pc端
    public static String HOST_TEACHER_LEC = AppHostInfo.getHostTeacherLec();//老师移动端
    public static String HOST_DIANDU_LOGIN = AppHostInfo.getHostDianduLogin();
    public static String HOST_EXPAPI = AppHostInfo.getHostExpapi();//练习册
    public static String HOST_ACCOUNT = AppHostInfo.getHostAccount();
    public static String HOST_IMAPP = AppHostInfo.getHostImapp();
    public static String HOST_TEAMPK = AppHostInfo.getHostTeampk();//英语双节
    public static String HOST_APP_COMMENT = AppHostInfo.getHostAppComment();
    public static String HOST_ARTS = AppHostInfo.getHostArts();//语文（历史）
    public static String HOST_HOME = AppHostInfo.getHostHome();
    public static String HOST_MALL = AppHostInfo.getHostMall();
    public static String HOST_POST_MSG_Report = AppHostInfo.getHOST_POST_MSG_Report();
    public static String HOST_RECORD = AppHostInfo.getHostRecord();//statics
    public static String HOST_BIG_LIVE = AppHostInfo.getHostStudentLive();//直播
    public static String HOST_HB_PROD = AppHostInfo.getHostHbProd();//直播.hb
    public static String HOST_HB_DEBUG = AppHostInfo.getHostHBDebug();//直播.hb
    public static String HOST_CHAT_MESSAGE = AppHostInfo.getHostChatMessage();
    public static String HOST_SHARE_PREFIX = AppHostInfo.getHostSharePrefix();
    public static String HOST_LIVE = AppHostInfo.getHostLive();//英语直播
    public static String HOST_LIVE_CHINESE = AppHostInfo.getHostLiveChinese();//新语文直播
    public static String HOST_ARTS_H5_URL = AppHostInfo.getHostArtsH5Url();//历史直播H5
    public static String HOST_PRIMARY_CHINESE = AppHostInfo.getHostPrimaryChinese();//新语文H5
    public static String HOST_ARTS_WXEN = AppHostInfo.getHostArtsWxen();//英语app

    public static String HOST_GROUP_GAME_TCP = AppHostInfo.getHostGroupGameTcp();
    public static String HOST_LOG_LIVE = AppHostInfo.getHostLogLive();
    public static String HOST_ASSEMBLY = AppHostInfo.getHostAssembly();
    public static String HOST_SUTDENT_CHS = AppHostInfo.getHostSutdentChs();
    public static String HOST_UMS_APP_DJ = AppHostInfo.getHostUmsAppDj();
    public static String HOST_UMS_CHINESE_LOG = AppHostInfo.getHostUmsChineseLog();
    public static String HOST_MONITOR_PROPERTY = AppHostInfo.getHostMonitorProperty();
    public static String HOST_OPEN_AI = AppHostInfo.getHostOpenAi();
    public static String HOST_LECTUREPIE = AppHostInfo.getHostLecturepie();
    /**
     * Being final, it copies HOST_TOUCH at initialization and ignores later assignments to
     * HOST_TOUCH. Its source is a method call, so it is not a compile-time constant and is not
     * inlined into callers.
     */
    public static final String HTTP_TOUCH_HOST = HOST_TOUCH;
    public static String HTTP_HOST = HOST_TEACHER;
    /**
     * Example: a host h becomes h/lecturepie. The path is appended without checking for a trailing
     * slash, so a host ending in / yields //lecturepie.
     */
    public static String HTTP_HOST_LEC = HOST_TEACHER_LEC + "/lecturepie";
    public static String HTTP_HOST_LOGIN = AppHostInfo.getHostLogin();
    public static String HTTP_HOST_LOGIN_NEW = HOST_DIANDU_LOGIN;
    /**
     * These fields must stay below the HOST_MAIN_STANDARD declaration. An earlier unqualified use
     * does not compile, and a qualified AppConfig.HOST_MAIN_STANDARD placed earlier would read
     * null and produce null/pushmanager.
     */
    public static String HTTP_HOST_PUSH_MANAGER = HOST_MAIN_STANDARD + "/pushmanager";
    public static String HTTP_HOST_CORRECTION_URL = HOST_MAIN_STANDARD + "/compositincn";
    public static String HTTP_HOST_UPLOAD = HOST_MAIN_STANDARD + "/upload";
    public static String HTTP_HOST_EXPAPI = HOST_EXPAPI;
    public static String HTTP_HOST_OPEN = HOST_MAIN_STANDARD + "/open";
    public static String HTTP_HOST_TRADE = HOST_MAIN_STANDARD + "/trade";
    public static String HTTP_HOST_ACCOUNT = AppHostInfo.getHostAccount();
    public static String HTTP_HOST_OCENTER = HOST_MAIN_STANDARD + "/ocenter";
    public static String HTTP_HOST_PUSHIRC = HOST_MAIN_STANDARD + "/pushirc.arts";
    public static String HTTP_HOST_REG = HOST_MAIN_STANDARD + "/reg";
    public static String HTTP_HOST_IM = HOST_IMAPP;
    /**
     * Holds the same text as HOMEOWORKPAPERTEST_HOST, but only that field can be reassigned, so
     * the two can differ at runtime.
     */
    public static final String HTTP_HOST_ANSWER = HOST_MAIN_STANDARD + "/oas";//口算host
    public static final String HTTP_HOST_QK = HOST_MAIN_STANDARD + "/keqing";
    public static String HTTP_HOST_NEW = HOST_STUDY_CENTER;
    public static final String HTTP_HOST_OCPX = HOST_MAIN_STANDARD + "/artemis";
    public static final String HTTP_HOST_TEAMPK = HOST_TEAMPK;
    public static final String HTTP_HOST_ADS = HOST_MAIN_STANDARD + "/ads";
    public static final String HTTP_HOST_ENDPOINT_INNOVATIVE_ABILITY_HOST = HOST_MAIN_STANDARD + "/ability";
    public static String HTTP_HOST_NPSOPEENAPI = HOST_MAIN_STANDARD + "/npsopenapi";//英语NPS
    public static final String HTTP_GALAXY = HOST_MAIN_STANDARD + "/galaxyapi";
    public static String MORNING_READ_HOST = HOST_STUDY_CENTER;
    public static String HOMEOWORKPAPERTEST_HOST = HOST_MAIN_STANDARD + "/oas";
    public static String HTTP_HOST_APP = HOST_APP_COMMENT;
    public static String HTTP_HOST_ARTS = HOST_ARTS;
    public static final String HTTP_HOST_MALL = HOST_MAIN_STANDARD + "/mall";
    public static final String HTTP_HOST_GROWTH = HOST_MAIN_STANDARD + "/growth";
    public static final String HTTP_HOST_HOME = HOST_HOME;
    public static final String HTTP_HOST_LECTUREPIE = HOST_MAIN_STANDARD + "/lecturepie";
    public static final String HTTP_HOST_CENTER = HOST_MAIN_STANDARD + "/appcenter";
    public static final String HTTP_HOST_MSG = HOST_MAIN_STANDARD + "/msgv2api";
    public static final String HTTP_HOST_API = HOST_MAIN_STANDARD;
    /**
     * Unlike HTTP_HOST_MALL, which appends /mall to the main host, this field and
     * HTTP_HOST_MALL_NEW are plain copies of HOST_MALL.
     */
    public static final String HTTP_HOST_BFF_HOME = HOST_MALL;
    public static String HTTP_HOST_UPGRADE = AppConfig.HOST_MAIN_STANDARD + "/shendun";
    public static final String HTTP_HOST_MALL_NEW = HOST_MALL;
    public final static String URL_POST_MSG_TURN_HOST = HOST_POST_MSG_Report;//消息上报网关
    /**
     * debug tag
     */
    public static boolean DEBUG = false;
    public static String TINKER_ID = "";//tinker包以此开头

    public static String PLATFORM = "";
    public static String APPLICATION_ID = "com.evrirex.parentsmeeting";

    //是否为发版，true为发版，false为测试包
    public static boolean isPulish = true;

    public static boolean isTestOn = false;

    public static String APP_CHECK_PERMISSION_NON_MUST = "app_check_permission_non_must";

    /**
     * 发现快速手写区域首个控件 visiable标记
     */
    public static String SP_DISCOVER_QUICK_HANDWRITING_VISIABLE_FLAG = "sp_discover_quick_handwriting_visiable_flag";

    /**
     * 是否为语音直播回放  true为语音直播，false为试听
     */
    public static Boolean LECTURELIVEBACK = true;
    /**
     * xueesarentsmeeting apk 里面聊天模块的路径
     */
    public static String CHAT_MODULE_PATH = "com.evrirex.parentsmeeting.modules.pschat.ChatEnter";

    /**
     * 是否正在添加拦截
     */
    public static Boolean IsInterceptor = false;
    /**
     * 是否正在进入直播间 表示
     */
    public static Boolean IsLive = false;
    /**
     * These five fields have no initializer and stay null until assigned. Appending one to a
     * string gives the text null, and calling a method on one throws NullPointerException.
     */
    public static String LIVEPLAYBACKSTUID;
    public static String LIVEPLAYBACKCLASSID;
    public static String LIVEPLAYBACKSTAGE;
    public static String LIVEPLAYBACKTEAMID;
    public static String LIVEPLAYBACKINFOS;

    /**
     * 多直播回放标记
     */
    public static Boolean isMulLiveBack = false;

    public static String APP_BASE_ACTIVITY_ONRESUME_FLAG = "app_base_activity_onresume_flag";
    public static String APP_BASE_ACTIVITY_LIFE_FLAG = "app_base_activity_life_flag";

    /**
     * TINKER补丁标记
     */
    public static String XES_TINKER_ID = "1110101";// TINKER ID
    public static String XES_LIVE_VIDEO_TUTOR_RESULT_HTML = "xes_live_video_tutor_result_html";

    public static String XES_fetchNetInfoSuccess = "fetchNetInfoSuccess";//数据上传并且拿到服务器返回的数据

    public static final String XES_HOME_ADVANCE_FIST_PAGE_SHOW = "xes_launch_advance_first_page_show";//第一次启动时有第一张广告页
    public static final String XES_HOME_GRADE_JUMP_TIPS_SHOW = "xes_home_grade_jump_tips_show";//设备的年级信息与服务端不同，进行提示

    public static final String FUTURE_COURSE_PRE_LOAD = "future_course_pre_load";//未来课程预加载

    //ams—log Tags
    public static String LOG_LOTTIE_ERROR = "xes_log_lottie_error";
    public static String LOG_PERM_ERROR = "xes_perm_error";
    public static String LOG_ACTIVITY_CREAT = "xes_activity_creat";
    public static String LOG_HOT_FIX = "hot_fix";

    public static String START_LOGIN_RELOGIN = "relogin";//重新登录
    public static String START_LOGIN_FROM_SPLASH = "tologin";//重新登录
    /**
     * START_LOGIN_TYPE, START_LOGIN_SPLASH, START_LOGIN_REG and TYPE_REGISTER all hold 1, so
     * comparing an int against any of them cannot tell these cases apart. Only START_LOGIN_LOG, at
     * 2, differs.
     */
    public static int START_LOGIN_TYPE = 1;
    public static int START_LOGIN_SPLASH = 1;
    public static int START_LOGIN_REG = 1;
    public static int START_LOGIN_LOG = 2;
    public static int TYPE_REGISTER = 1;//new type
    /**
     * Milliseconds: 15 * 60 * 1000 = 900000, which is 15 minutes. It is an int, so multiplying it
     * by more than 2386 in int arithmetic overflows before any widening to long.
     */
    public static int SESSION_TIME = 15 * 60 * 1000;
    /**
     * A plain static field, so it resets to false on every process start unless some code sets it
     * again.
     */
    public static boolean privacyOk = false;

    /**
     * SP KEY
     */
    public static final String SP_NOTIFICATION_ENABLE_KEY = "enablePushGuide";

    /** 发版号 **/
    public static String APP_SUB_VERSION_CODE;

    /** 包编译时间 **/
    public static long buildTime;

    /**
     * 不升级
     */
    public static boolean APP_NO_UPDATE = false;

    //隐私权保护政策
    public static final String SYJC_ABOUT_URL = "https://mp.example/syjc-yhsytkhyszc.html";

    /**
     * SP持久性存储PS SDK AppId和AppKey
     **/
    public static final String SP_PS_SDK_APP_ID = "sp_ps_sdk_app_id";
    public static final String SP_PS_SDK_APP_KEY = "sp_ps_sdk_app_key";

    public static final String SP_PROVINCE_LIST_KEY = "province_list_key";//省份列表标记

    public static final String SP_HOME_TAB_FLAG = "sp_home_tab_flag_";

    /**
     * Each guardian URL is HTTP_HOST_LOGIN_NEW plus a fixed path; for example, host h gives
     * h/guardian/setPassword. HTTP_HOST_LOGIN_NEW is a copy of HOST_DIANDU_LOGIN taken at
     * initialization, so reassigning either field later leaves these final URLs unchanged.
     */
    public static final String URL_GUARDIAN_SET_PASSWORD = HTTP_HOST_LOGIN_NEW + "/guardian/setPassword";
    public static final String URL_GUARDIAN_CHECK_PASSWORD = HTTP_HOST_LOGIN_NEW + "/guardian/checkPassword";
    public static final String URL_GUARDIAN_GET_CONTENT = HTTP_HOST_LOGIN_NEW + "/guardian/getContent";
    public static final String URL_GUARDIAN_UPDATE_STATUS = HTTP_HOST_LOGIN_NEW + "/guardian/updateStatus";
    public static final String URL_GUARDIAN_SEND_CODE = HTTP_HOST_LOGIN_NEW + "/guardian/send";
    public static final String URL_GUARDIAN_CHECK_CODE = HTTP_HOST_LOGIN_NEW + "/guardian/check";
    public static final String URL_GUARDIAN_LOCK = HTTP_HOST_LOGIN_NEW + "/guardian/lock";
    public static final String URL_GUARDIAN_LOCKTIME = HTTP_HOST_LOGIN_NEW + "/guardian/locktime";
    public static final String URL_GUARDIAN_OP_LOG = HTTP_HOST_LOGIN_NEW + "/guardian/opLog";
}
