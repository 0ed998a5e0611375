/*
 * Declares only constants: string keys for locally stored flags and cached data, small integer
 * status codes, default ids held as strings, and HTTP endpoint URLs. Each URL is built when this
 * class is initialized by joining a host field of AppConfig with a path, so it keeps the host
 * value it saw then. Changing one host in AppConfig moves every URL built on it. The key strings
 * are what gets persisted: constant names can be renamed freely, but changing a key's string value
 * leaves data saved under the old text unread. A few fields are not final and can be reassigned at
 * run time.
 */
package com.evrirex.common.business.sharebusiness.config;

import com.evrirex.common.config.AppConfig;

public class ShareBusinessConfig {
	/**
	 * 设备ID是否已经生成。 1：已经 0：未生成
	 */
	public static final String SP_APP_DEVICE_UUID_PROCESS = "app_device_id_uuid_process";

	/**
	 * 不使用：设备ID已经收集。 1：已经 0：未收集
	 *
	 * @see #SP_APP_DEVICE_MAINPROCESS_COMMPLETE
	 */
	@Deprecated
	public static final String SP_APP_DEVICE_UUID_COLLECT = "app_device_id_uuid_collect";
	/**
	 * 主进程设备ID收集完成。 1：已经 0：未收集
	 */
	@Deprecated
	public static final String SP_APP_DEVICE_MAINPROCESS_COMMPLETE = "sp_app_device_mainprocess_commplete";

	public static final String SP_APP_DEVICE_NOTICE = "app_device_notice_flag";

	public static final String SP_EFFICIENT_FOOTER_ICON = "sp_efficient_footer_icon";

	public static final String APP_DOWNLOAD_FILE_LIST = "app_download_file_list";

	public static final String SP_EYE_PROTECT = "sp_eye_protect";

	/**
	 * 通知开关 1关 0开
	 */
	public static final String SP_NOTIFICATION_SWITCH = "sp_notification_switch";

	/**
	 * This key and the mobile-alert key below lack the "sp_" text that SP_NOTIFICATION_SWITCH
	 * carries. The SP_ field prefix therefore does not predict the stored string.
	 */
	public static final String SP_NOTIFICATION_WIFI = "notification_wifi";

	public static final String SP_NOTIFICATION_MOBILE_ALERT = "notification_mobile_alert";

	public static final String SP_NOTIFICATION_SHOW_TIPS = "sp_notification_show_tips";

	/**
	 * 第一次上报
	 */
	public static final String SP_NOTIFICATION_FIRST_REPORT = "sp_notification_first_report";

	/**
	 * 小米通道
	 */
	public static final String SP_APP_CHANEL = "app_Chanel";

	/**
	 * The device id has two distinct keys, the plain one and the one ending in "_new". Writing one
	 * does not update the other.
	 */
	public static final String SP_APP_DEVICE_UUID = "app_device_id_uuid";
	public static final String SP_APP_DEVICE_UUID_NEW = "app_device_id_uuid_new";
	public static final String SP_APP_DAILY_ENGLISHREAD_FLAG = "app_daily_englishread_flag";
	public static final String SP_APP_LEARNING_CHINESE_FLAG = "app_learning_chinese_flag";

	public static final String SP_APP_FIRST_BUY_SUCCESS = "app_first_buy_success";

	public static final String SP_APP_SETTING_ACTIVITY_RED_POINT_FLAG = "app_setting_activity_red_point_flag";

	public static final String APP_SPEECH_INIT = "app_speech_init";

	/** 注册反馈提示 */
	public static final String SP_REGISTER_FEEDBACK = "app_register_feedback";

	/**
	 * The field name says ENABLED but the stored key ends in "_enable". Code must go through the
	 * constant, because only the string value reaches storage.
	 */
	public static final String SP_APP_USER_BEHAVIOR_TRACK_ENABLED = "app_user_behavior_track_enable";

	/**
	 * 小米安装反馈
	 */
	public static final String SP_INSTALL_FEEDBACK_FINISH = "app_install_feedback_finish";

	/**
	 * 华为安装反馈
	 */
	public static final String SP_HUAWEI_INSTALL_FEEDBACK = "app_huawei_install_feedback";
	public static final String SP_HUAWEI_CHANNEL_INFO = "app_huawei_channel_info";

	/**
	 * OPPO应用商店安装反馈
	 */
	public static final String SP_OPPO_INSTALL_FEEDBACK = "app_oppo_install_feedback";

	/**
	 * 模块列表，替代首页后，保存到本地，直接取用
	 */
	public static final String APP_MODULE_LIST = "app_module_list";

	public static final String APP_SPEECH_VERSION_MD5 = "app_speech_version_md5";

	public static final String APP_TINKR_PATCH_ID = "app_tinker_patch_id";

	/**
	 * 启动广告的id
	 */
	public static final String APP_START_ADVERTISEMENT_ID = "app_start_advertisement_id";

	/**
	 * 启动广告的数据
	 */
	public static final String APP_START_ADVERT_ADVERTISEMENT_ENTITY_INFO = "app_start_advertisement_entity_info";
	/**
	 * The _v2 key is a separate entry from the unversioned one above, so data saved under one is
	 * not visible through the other.
	 */
	public static final String APP_START_ADVERT_ADVERTISEMENT_ENTITY_INFO_V2 = "app_start_advertisement_entity_info_v2";

	/**
	 * 分享邀请好友url
	 */
	public static final String SP_APP_CONFIG_INVITE_FRIENDS_URL = "app_config_invite_friends_url";

	/**
	 * 购买课程详情页时长上报
	 */
	public static final String SP_APP_CONFIG_BUY_COURSE_DETAIL_PAGE_DURSEC = "app_config_buy_course_detail_page_dursec";

	/**
	 * 用户的ip 所属归属地title
	 */
	public static final String APP_USER_IP_URL = "app_user_ip_url";

	public static final String SP_PUSH_NOTICE_IS_OPEN = "push_notice_is_open";

	public static final String SP_DOWNLOAD_SELECT = "download_select";

	public static final String SP_USER_ID = "user_login_id";
	// 存放用户昵称
	public static final String SP_USER_NAME = "user_login_name";
	public static final String SP_USER_PASSWORD = "user_password";
	public static final String SP_USER_LOGINNAME = "user_new_login_name";

	public static final String SP_VERSION="version";

	/**
	 * Login types are 1 and 2. No login type here uses 0, so a 0 read back matches neither
	 * constant.
	 */
	public static final String SP_LOGIN_TYPE = "login_type";
	public static final int LOGIN_TYPE_BY_PHONE = 1;
	public static final int LOGIN_TYPE_BY_PASSWORD = 2;

	/**
	 * 是否有阅读
	 */
	public static final int READING_NONE = 0;
	public static final int READING_HAVE = 1;

	/**
	 * 是否有客服未阅读
	 */
	public static final String USER_UN_READING_IS_CUSTOMER_SERVICE = "user_un_reading_is_customer_service";

	public static final String USER_UN_READING_IS_CUSTOMER_SERVICE_DAY_ALERT = "user_un_reading_is_customer_service_day_alert";

	/** 当前日期的提示*/
	public static final String SP_GROWTH_SYSTEM_TOAST_DATE = "sp_growth_system_toast_date";

	public static final String LIVE_LIBARTS = "libarts";
	public static final String LIVE_SCIENCE = "science";

	public static final int ROOM_UN_JOIN = 0;
	public static final int ROOM_JOIN = 1;

	/**
	 * Advertisement states start at 1, not 0: 1 is unchanged, 2 is none and 3 is changed. A
	 * default int of 0 therefore matches none of them.
	 */
	public static final int ADVERTISEMENT_UN_CHANGE = 1;
	public static final int NO_ADVERTISEMENT = 2;
	public static final int ADVERTISEMENT_CHANGE = 3;
	public static final String SP_IS_SHOW_APP_ALERT_ADVERTISEMENT = "is_show_app_alert_advertisement";
	public static final String SP_IS_SHOW_APP_FLOAT_ADVERTISEMENT = "is_show_app_float_advertisement";

	public static final String Intent_IsAlreadyLogin = "is_already_login";

	public static final String Intent_IsFromWatch = "is_from_watch";

	/**
	 * 年级默认ID
	 */
	public static final String DEFAULT_GRADE = "8";

	/**
	 * The grade and province defaults ("8", "11", "100") are ids held as strings. They compare
	 * only by string equality with ids written in the same text form.
	 */
	public static final String DEFAULT_HIGH_GRADE = "11";

	/**
	 * 省份默认ID
	 */
	public static final String DEFAULT_PEOVINCE_ID = "100";

	/**
	 * 是否新的db版本。 1：是
	 */
	public static final String SP_IS_NEW_DB_VERSION = "is_new_db_version";

	/**
	 * This and the URL fields below are full URLs made of an AppConfig host plus a path. Different
	 * fields use different hosts, such as HTTP_HOST, HTTP_HOST_NEW, HTTP_HOST_API,
	 * HTTP_HOST_UPGRADE, HTTP_HOST_OCPX, HTTP_HOST_IM and HTTP_HOST_MALL, so similar path text
	 * does not imply the same server.
	 */
	public static final String URL_STUDY_CENTER_RECORD_INFO = AppConfig.HTTP_HOST + "/StudyCenter/recordChapterList";

	/**
	 * 其面授课程课件列表
	 */
	public static final String URL_STUDY_RECOD_COURSE_STUDY = AppConfig.HTTP_HOST + "/MyCourse/recordChapterList";

	/**
	 * 其面授课程赠送课件列表
	 */
	public static final String URL_STUDY_CENTER_COURSE_GIVEVIDEO_LIST = AppConfig.HTTP_HOST + "/StudyCenter/recordGiveChapterList";

	/**
	 * 中学直播课问题列表
	 */
	public static final String URL_STUDY_COURSE_QUESTION_LIST = AppConfig.HTTP_HOST + "/MyCourse/getTestInfo";

	public static final String URL_GROUP_COLLECT = AppConfig.HTTP_HOST + "/Datum/collect";

	/**
	 * 录播课获取视频信息
	 */
	public static final String URL_STUDY_COURSE_GET_VIDEO = AppConfig.HTTP_HOST + "/Video/getVideoPath/";

	/**
	 * 课件播放完之后
	 */
	public static final String URL_STUDY_COURSE_FINISH = AppConfig.HTTP_HOST + "/MyCourse/gainStudyOperate";

	/**
	 * 直播回放视频列表
	 */
	public static final String URL_STUDY_LIVE_PLAYBACK_VIDEL_LIST = AppConfig.HTTP_HOST + "/LiveTutorial/liveTutoringStudy";

	/**
	 * 提交直播回放课视频答题结果
	 */
	public static final String URL_STUDY_DEDUCT_STU_GOLD = AppConfig.HTTP_HOST + "/MyCourse/getTestInfoForLiveTutoring";

	/**
	 * 直播课程回放
	 */
	public static final String URL_STUDY_LIVE_PLAYBACK_COURSE_LIST = AppConfig.HTTP_HOST_NEW + "/icenter/App/StudyCenter/MyPlans/liveCourseStudy";

	/**
	 * 新版加载其面授和课件列表
	 */
	public static final String URL_STUDY_NEW_RECORD_PLAYBACK_VIDEO_LIST = AppConfig.HTTP_HOST_NEW + "/icenter-go/newRecord/downloadList";

	/**
	 * Within the study endpoints, this is the only one on HTTP_HOST_API; the ones above use
	 * HTTP_HOST or HTTP_HOST_NEW.
	 */
	public static final String URL_STUDY_GET_LIVE_COURSE_TEST_INFO_FOR_PLAYBACK = AppConfig.HTTP_HOST_API + "/sci/LiveCourse/getLiveCourseTestInfoForPlayBack";

	public static final String URL_EXPERIENCE_LIVE_INFO = AppConfig.HTTP_HOST + "/science/AutoLive/getAutoLiveInfo";

	public static final String LIVE_BUSINESS_SESSIONID = "live_business_sessionid";

	public static final String URL_APP_ADVERTISEMENT = AppConfig.HTTP_HOST + "/AppAdverts/getPopAdverts";

	public static final String URL_APP_START_URL_APP_ADVERTISEMENT = AppConfig.HTTP_HOST + "/AppAdverts/getStartAdverts";

	public static final String URL_APP_DAILY_ENGLISH = AppConfig.HTTP_HOST_NEW + "/libarts/App/BeautyRead/hasChannel";

	/**
	 * 成长计划信息完成
	 */
	public static final String URL_GROWTH_SYSTEM_MISSION_COMPLETE = AppConfig.HTTP_HOST_API + "/usergrowth/v1/mission/complete";

	/**
	 * Uses the same host and the same /usergrowth/v1/mission path as the completion endpoint
	 * above, differing only in the last segment.
	 */
	public static final String URL_GROWTH_SYSTEM_MISSION_TOAST = AppConfig.HTTP_HOST_API + "/usergrowth/v1/mission/toast";

	/**
	 * 根据业务去后台增量更新，即通用上报时的部分更新逻辑
	 */
	public static final String CHECK_APP_UPDATE_BY_BUSINESS = AppConfig.HOST_BIG_LIVE + "/v1/student/version/preMGet";

	/**
	 * 检查更新
	 */
	public static final String URL_CHECK_UPDATE = AppConfig.HTTP_HOST_UPGRADE + "/upgrade/api/app/v1/checkUpdate";

	/**
	 * 检查增量更新
	 */
	public static final String URL_CHECK_PART_UPDATE = AppConfig.HTTP_HOST_UPGRADE + "/upgrade/api/app/v1/getPartialUpgradeInfo";

	/**
	 * 智能更新
	 */
	public static final String URL_UPDATE_GET_NEW_APP = AppConfig.HTTP_HOST + "/UsersAndroid/getApk";

	public static final String URL_APP_REQUEST_INIT_PARAMS = AppConfig.HTTP_HOST + "/Users/getAppConfig";

	/**
	 * EXAM_URL and the exam and speech key fields below are not final. Any assignment elsewhere
	 * replaces the value for every later reader. Unless reassigned, EXAM_URL keeps the HOST_LIVE
	 * value present when this class was initialized.
	 */
	public static String EXAM_URL = AppConfig.HOST_LIVE + "/LiveExam/examPaper";

	/**
	 * The general key "examPaperUrl" and the subject keys prefixed "live_" are different strings.
	 * Each subject's value is therefore stored apart from the general one.
	 */
	public static String SP_LIVE_EXAM_URL = "examPaperUrl";

	public static String SP_LIVE_EXAM_URL_SCIENCE = "live_examPaperUrlScience";
	public static String SP_LIVE_EXAM_URL_LIBARTS = "live_examPaperUrlLibarts";
	public static String SP_LIVE_EXAM_URL_CHS = "live_examPaperUrlChs";
	//含中英物化生等学科
	public static String SP_LIVE_EXAM_COMMON_URL = "live_examPaperUrl";
	public static String SP_SPEECH_URL = "speechEvalUrl";

	/**
	 * 即时语音收藏评测
	 */
	public static final String VOICE_RECORDSPEECH = AppConfig.HTTP_HOST + "/FreeStudy/recordSpeechLog";

	public static final String APP_INSTALL_FEEDBACK_URL = AppConfig.HTTP_HOST + "/Users/installFeedback";

	/**
	 * 获取补丁
	 */
	public static final String APP_GET_PATCH = AppConfig.HTTP_HOST + "/UsersAndroid/getPatchInfo";

	/**
	 * This and URL_OCPC_DEEPLINK share the HTTP_HOST_OCPX host and the /ocpc/index/ path,
	 * differing only in the final segment.
	 */
	public static final String URL_HUAWEI_CLIENTOCPD = AppConfig.HTTP_HOST_OCPX + "/ocpc/index/handle";//华为安装反馈

	public static final String URL_OCPC_DEEPLINK = AppConfig.HTTP_HOST_OCPX + "/ocpc/index/deepLink";

	public static final String SP_APP_FROM_CHANNEL = "app_from_channel";

	public static final String SP_APP_FROM_PARAMS = "app_from_params";

	/**
	 * app_footer_icon 查询是否有数据更新地址
	 */
	public static final String URL_CHECK_FOOTER_ICON_UPDATE = AppConfig.HTTP_HOST + "/AppFooterIcon/getAppFooterIcon";
	/**
	 * The two chat endpoints use HTTP_HOST_IM, while the look-around config endpoint uses
	 * HTTP_HOST_MALL, so they can resolve to different servers.
	 */
	public static final String URL_IM_GET_SERVER_STATUS = AppConfig.HTTP_HOST_IM + "/chat/server/close";
	public static final String URL_GET_CHILDCOUNT = AppConfig.HTTP_HOST_IM + "/chat/account/get_sub_user";
	public static final String URL_GET_SHOW_LOOKAROUND = AppConfig.HTTP_HOST_MALL + "/app/config";

	/**
	 * 消息推送
	 */
	public static final String URL_POST_MSG_TURN = AppConfig.URL_POST_MSG_TURN_HOST + "/usertouch/switchstatus";

	/**
	 * 第一次安装检测
	 */
	public static final String SP_APP_LAUNCH_COUNT = "app_launch_count_70402";

	public static final String SP_APP_PATCH_CODE = "app_patch_code";

	public static final String SP_APP_SUB_VERSION = "sub_app_version";

	/**
	 * 是否从最小化恢复。 0：否 1：是
	 */
	public static final String SP_IS_FROM_OPEN = "isFromOpen";

	/**
	 * Live codes run contiguously from 100 to 104, kept apart from the small 0 to 3 codes used
	 * elsewhere in this class.
	 */
	public static final int LIVE_CLASS_END_CODE = 100;
	public static final int LIVE_TEACHER_NOT_PRESENT = 101;
	public static final int LIVE_USER_ERROR = 102;
	public static final int LIVE_USER_TIMEOUT = 103;
	public static final int LIVE_USER_KICK = 104;

	public static final String SP_NINE_HOME_USER_TYPE = "sp_nine_home_user_type";

	/** 是否显示990引导课*/
	public static final String SP_GUIDE_991_SHOW = "sp_guide_991_show";
	/**
	 * 是否显示新的990信息，
	 * 这个信息显示三次提示一次后消失，
	 * 参数为设置信息的版本号0/1，
	 * sp存储key是SP_NEW_991_TIP+version
	 */
	public static final String SP_NEW_991_TIP = "sp_new_991_tip_";

	/**
	 * 是否显示小图标提示消息
	 */
	public static final String SP_XESMALL_630_NEW_HOME = "sp_xesmall_630_new_home";

	/**
	 * The stored key ends in "_2", so a flag saved under the same text without that suffix is not
	 * read through this constant.
	 */
	public static final String SP_HAS_PRIVACY_SHOW_CLICK = "sp_has_privacy_show_click_2";

	/**
	 * Privacy click states are 0 for the default with no choice recorded, 1 for cancel and 2 for
	 * OK. The constants are declared out of numeric order.
	 */
	public static final int HAS_PRIVACY_SHOW_CLICK_CANCLE = 1;
	public static final int HAS_PRIVACY_SHOW_CLICK_OK = 2;
	public static final int HAS_PRIVACY_SHOW_DEFAULT = 0;

	public static final String COURSE_SELECT_QUICK_TIP = "course_select_quick_tip";
	public static final String SP_LOGIN_PHONE_NUMBER = "login_phone_number";
	/**
	 * Ends in an underscore, the same prefix form documented on SP_NEW_991_TIP, so the full key is
	 * this text plus an appended suffix. SP_OCPC_OPEN_INSTALL_SOURCE_ID below is a complete key.
	 */
	public static final String SP_OCPC_OPEN_INSTALL_CACHE = "sp_ocpo_openinstall_cache_type_";
	public static final String SP_OCPC_OPEN_INSTALL_SOURCE_ID = "sp_ocpo_openinstall_soure_id";
	public static final String SP_ROLE_CHANGE_TIP_SHOW = "sp_role_change_tip_show";

	public static final String SP_LOGIN_PHONE_CODE = "login_phone_code";

	/**
	 * 功能介绍页面，角色选择提示
	 */
	public static final String SP_ROLE_DIALOG_NOTICE_SHOW = "sp_role_dialog_notice_show";

	public static final String SP_VOICE_BULLET_ID = "sp_voice_bullet_id";

	/**
	 * Numeric suffixes such as _632, _630 and _v910 are part of the stored key strings. A key with
	 * a different suffix is a separate entry, and data held under it is not read through these
	 * constants.
	 */
	public static final String SP_GRADE_SELECT_KEY_ENTITY = "course_select_grade_sift_entity_632";
	public static final String SP_PROVINCE_SELECT_KEY = "province_select_key";
	public static final String SP_PROVINCE_SELECT_KEY_ID = "province_select_key_id";

	/**
	 * 默认年级和省份信息
	 */
	public static final String SP_PROVINCE_SELECT_KEY_TOURIST = "province_select_key_tourist";
	public static final String SP_PROVINCE_TOURIST_SELECT_KEY_ID = "province_tourist_select_key_id";
	public static final String COURSE_SELECT_GRADE_SIFT_SELECT_NAME_NEW = "course_select_grade_sift_select_name_new_630";
	public static final String COURSE_SELECT_GRADE_SIFT_SELECT_SIMILARID_NEW = "course_select_grade_sift_select_similarid_632";
	public static final String COURSE_SELECT_GRADE_SIFT_SELECT_NAME_TOURIST = "course_select_grade_sift_select_name_tourist";

	/**
	 * 小学app年级省份列表的缓存key，用于保存小学app启动后获取年级省份列表并排序后的年级列表信息和用户选择课程信息
	 */
	public static final String SP_XES_GRADE_SELECT_KEY_ENTITY = "sp_xes_grade_sift_entity_v910";
	public static final String SP_XES_PROVINCE_SELECT_KEY_ENTITY = "xes_province_select_key_json_v910";
	public static final String SP_XES_PROVINCE_SELECT_KEY_ID = "xes_province_select_key_id_v910";
	public static final String SP_XES_TOURIST_SELECT_GRADE_SIFT_ID = "sp_xes_tourist_select_grade_sift_id_v910";
	public static final String SP_XES_TOURIST_PROVINCE_SELECT_KEY_ENTITY = "xes_tourist_province_select_key_tourist_v910";
	public static final String SP_XES_TOURIST_PROVINCE_SELECT_KEY_ID = "xes_tourist_province_tourist_select_key_id_v910";
	public static final String SP_XES_USER_SELECT_GRADE_SIFT_ID = "sp_xes_user_select_grade_sift_id_v910";
	public static final String SP_XES_PURCHASING_COURSE_ENTITY="sp_xes_purchasing_course_entity_v915";//选课确认信息
	public static final String SP_XES_GRADE_NET_DEFAULT_GRADE_ENTITY="sp_xes_grade_net_default_grade_entity_v915";//网络请求默认课程数据

	/**
	 * Ends in an underscore, the same prefix form as SP_NEW_991_TIP, so the stored key is this
	 * text followed by an appended suffix.
	 */
	public static final String SP_XES_TINKER_PATCH_INFO = "sp_xes_tinker_patch_info_";
	/**
	 * 存放用户的交换站开通状态, long(ms)值，默认值为0
	 */
	public static final String SP_APP_USER_EXCHANGE_STATION_STATUS = "sp_app_user_exchange_station_status";

	public static final String SP_CHAT_MESSAGE_OPEN = "sp_chat_message_open";
}
