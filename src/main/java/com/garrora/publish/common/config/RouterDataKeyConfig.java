/*
 * Gathers the key names that pages put into and read from routing extras, grouped by feature, plus
 * the int and string values some of those keys carry. Sender and receiver name the same constant,
 * so the spelled key cannot drift between them. The class has no state or methods and every member
 * is a compile-time constant, so the Java compiler copies each literal into the calling classes,
 * and changing a value means rebuilding those callers. A few names share one string and so address
 * a single entry. A package-private annotation at the end groups request codes.
 */
package com.garrora.publish.common.config;

public class RouterDataKeyConfig {

    /**
     * These four login and jump keys use strings that are the upper-case constant names
     * themselves, as the MARKET_GOODS keys do, while most keys below are lower-case; keys are
     * matched as exact strings, so case matters.
     */
    public static final String NEED_JUMP_LOGIN = "NEED_JUMP_LOGIN";
    //登录后是否继续跳转
    public static final String IS_LOGIN_CONTINUE_JUMP = "IS_LOGIN_CONTINUE_JUMP";

    //继续跳转，未执行任务的判定参数
    public static final String CONTINUE_JUMP_NEXT_TASK = "CONTINUE_JUMP_NEXT_TASK";
    // 继续跳转，执行已执行完任务
    public static final int CONTINUE_JUMP_NEXT_TASK_DEFAULT = -1;
    // 继续跳转，执行已执行完任务。该任务执行完毕，找不到机型应执行任务
    public static final int CONTINUE_JUMP_NEXT_TASK_NO_NEXT = 0;
    //继续跳转，是否是跳转到pdf页
    public static final String CONTINUE_JUMP_NEXT_PAGE = "CONTINUE_JUMP_NEXT_PAGE";


    //******================跳转方式===============******
    public static final String KEY_FROM = "key_from";

    //*****==============mobileKaiWeb===================*****

    //可以在外部点击返回
    public static final String MK_KEY_ISSHOW = "key_isshow";

    //name
    public static final String MK_KEY_CHAPTER_TITLE = "key_chapter_title";

    //消息ID
    public static final String MK_KEY_CURRENT_ID = "key_current_id";

    /**
     * Holds key_title, a separate string from MK_KEY_CHAPTER_TITLE and MK_KEY_LECTURE_TITLE, so
     * each title travels as its own entry.
     */
    public static final String MK_KEY_TITLE = "key_title";

    //====课时key================================
    //仅仅SDK课时调用时候可以拿
    public static final String MK_KEY_LECTURE_ID = "key_lecture_id";
    /**
     * Lecture title and detail keys are separate entries from MK_KEY_LECTURE_ID, so each must be
     * put and read on its own.
     */
    public static final String MK_KEY_LECTURE_TITLE = "key_lecture_title";
    public static final String MK_KEY_LECTURE_DETAIL_BEAN = "key_lecture_detail_bean";
    //====课时key================================

    //====分级阅读key================================
    public static final String MK_KEY_LEVEL_ID = "key_level_id"; //备用数据，详细数据是MK_LEVEL_BEAN
    /**
     * The string here is key_raz_id, not key_raz_level_id, so readers must use this constant
     * rather than retype a string built from its name.
     */
    public static final String MK_KEY_RAZ_LEVEL_ID = "key_raz_id";
    public static final String MK_KEY_TASK_ID = "key_task_id";
    public static final String MK_KEY_RESOURCE_ID = "key_resource_id";


    /**
     * Chapter and unit ids use distinct strings, so both can be carried in the same extras without
     * overwriting each other.
     */
    public static final String MK_KEY_CHAPTER_ID = "key_chapter_id";
    //章节数据
    public static final String MK_KEY_CHAPTERDATA = "key_chatper_data";
    public static final String MK_KEY_UNIT_ID = "key_unit_id";
    /**
     * Holds the same string as KEY_FROM, so both names address one entry; a value put under either
     * one replaces a value put under the other.
     */
    public static final String MK_KEY_FROM = "key_from";
    //分等级学习标识字段 难度样式
    public static final String MK_KEY_DIFFICULT = "key_difficult";
    public static final String MK_KEY_DIFFICULTY_NAME = "key_difficulty_name";

    //========分级，合成学习返回时
    public static final String KEY_COCOS_VIEW_MODE = "cocos_view_mode";



    //*****===================云写作===================*****
    public static final String STUDY_COMPOSITION = "key_composition";
    /**
     * These three keys share the key_composition prefix with STUDY_COMPOSITION but are four
     * separate entries.
     */
    public static final String STUDY_COMPOSITION_UNIONID = "key_composition_unionId";
    public static final String STUDY_COMPOSITION_TYPE = "key_composition_type";
    public static final String STUDY_SHOW_COMPOSITION = "key_composition_show";

    //*****===================情景对话===================*****
    public static final String KEY_CLASSROOM_INDEX = "classroom_index";

    //*****=============精准教学(知识点)==============*****
    public static final String MK_WORD_ID = "mk_word_id";

    //*****=============课件==============*****
    /**
     *  课件类型
     *  0：本地，
     *  1：远程
     */
    public static final String MK_COURSEWARE_TYPE = "courseware_type";
    /**
     * 课件json 用于交互，另外评测服务分阶段使用
     */
    public static final String MK_COURSEWARE_JSON = "courseware_json";

    public static final String MK_IS_DISNEY = "key_is_disney";

    /**
     * 是否精准教学
     */
    public static final String MK_IS_CHILD_BOOK = "mk_is_child_book";

    /**
     * 登录的用户角色检查
     */
    public static final String LOGIN_USER_ROLE_CHECK = "login_user_role_check";


    /**
     * The intel keys from here to KEY_INTEL_CAMERA_DIALOG_SHOW are independent strings; setting
     * one puts nothing under the others.
     */
    public static final String KEY_INTEL_FILE_PATH = "key_intel_file_path";
    public static final String KEY_INTEL_VIDEO_MODE_TYPE = "key_intel_video_mode_type";

    public static final String KEY_INTEL_CAMERA_VIDEO_HELP_SHOW = "key_intel_camera_video_help_show";
    public static final String KEY_INTEL_CAMERA_DIALOG_SHOW = "key_intel_camera_dialog_show";

    public static final String MARKET_GOODS_SPU_ID = "MARKET_GOODS_SPU_ID";  //spuID
    public static final String MARKET_GOODS_DETAILS = "MARKET_GOODS_DETAILS";  //商品详情
    public static final String MARKET_GOODS_CONFIRM = "MARKET_GOODS_CONFIRM";  //确认订单

    public static final String EVALUATION_RESULT_FILE_ID_KEY = "evaluation_result_file_id_key";
    public static final String EVALUATION_RESULT_FILE_KEY = "evaluation_result_file_key";

    /**
     * 智能拍照
     */
    public static final String SCAN_RESULT_KEY = "san_result";
    /**
     * Its string differs from SCAN_RESULT_KEY, so a value written under one is not found when
     * reading the other.
     */
    public static final String KEY_INTEL_SCAN_RESULT = "key_intel_scan_result";
    public static final String SCAN_RESULT_KEY_FOR_FROM = "san_result_for_from";
    public static final String SCAN_RESULT_KEY_FOR_WEB = "san_result_for_web";
    /**
     * The two int values declared right after this key, 0 and 1, are the ones named as its flag
     * values.
     */
    public static final String SCAN_RESULT_FLAG_KEY = "scan_result_flag";

    public static final int SCAN_RESULT_FLAG_VALUE_CAMERA = 0;
    public static final int SCAN_RESULT_FLAG_VALUE_QUESTION = 1;

    //*****============H5传过来的打分数据================*****
    public static final String RAZ_RESULT_LIST_ID_KEY = "raz_result_list_id";
    public static final String RAZ_RESULT_TARGET_ID_KEY = "raz_result_target_id";
    /**
     * Its value 2 does not clash with the scan flag values 0 and 1, so all three stay distinct if
     * read from one place.
     */
    public static final int RAZ_RESULT_FLAG_VALUE = 2;

    /**
     * 个人信息补充页路由key
     */
    public static final String MAIN_TO_PERFECT_MESSAGE_USER = "perfect_message_user_info";
    /**
     * Named as a stored-preference key rather than a page-to-page key; it holds a plain string
     * like the rest.
     */
    public static final String SP_KEY_CHINA_AREA_CONFIG = "sp_key_china_area_config";
    /**
     * Holds user-facing text, not a key name, so editing it changes a text value rather than the
     * name of any entry.
     */
    public static final String PERFECT_PERSIONAL_MESSAGE_CHOSE = "请选择";


    /**
     * 云智能 开始学习根据app_from区分   app_start来源
     */
    public static final String APP_START_FROM = "app_from";
    public static final String APP_START_FROM_PUSH = "app_from_push";

    /**
     * COLUMN_ID and MIN_COLUMN_ID are distinct strings, so both can travel in one set of extras.
     */
    public static final String COLUMN_ID = "column_id";
    public static final String MIN_COLUMN_ID = "min_column_id";
    /**
     * The strings drop the DISCOVER prefix of the constant names, so a search for the literal must
     * look for label_id and label_title.
     */
    public static final String DISCOVER_LABEL_ID = "label_id";
    public static final String DISCOVER_TITLE = "label_title";

    //*****===============选区点读================*****
    public static final String COURSE_PDF_SECOND_DATA = "pdf_second";
    public static final String COURSE_PDF_THREE_DATA = "pdf_three";
    public static final String COURSE_PDF_FOUR_DATA = "pdf_four";
    public static final String STUDY_CAMERA_NAME = "key_camera_name";
    /**
     * Holds display text rather than a key, like PERFECT_PERSIONAL_MESSAGE_CHOSE.
     */
    public static final String DATA_EMPTY = "数据为空";

    public static final String STUDY_CAMERA_SINGLE_TILE = "key_camera_single_tile";

    /**
     * 课程包传值漏洞，所有课程包内部，需要传递数据的key
     */
    public static final String AITEACHER_KEY_FROM = "from";
    /**
     * Its string is from, distinct from key_from held by KEY_FROM and MK_KEY_FROM, so the two do
     * not share an entry.
     */
    public static final String SELECTBOOS_EVALUE_ID = "evalue_id";

    //B停留时回到页面判断是否需要展示弹窗
    public static final String NOTIFICATION_IS_SHOW_TRIPS = "notification_is_show_trips";
    public static final String REWAKE_BACK = "rewake_back";

    //***web** ***
    public static final String WEB_URL_LOAD_KEY = "web_url_load_key";
    public static final String WEB_URL_TITLE_KEY = "web_url_title_key";
    public static final String WEB_RAZ_COLUMN_INFO_KEY = "web_raz_column_info_key";
    public static final String WEB_RAZ_COLUMN_INFO_KEY_ID = "web_raz_column_info_key_id";
    public static final String WEB_IMG_KEY = "web_url_img_key";
    /**
     * web页跳转处理，统一判断参数。
     * web是哪儿进来的，分别额外处理。
     */
    public static final String WEB_FROM_PAGE = "web_from_page";
    /**
     * web页面变换标题。
     */
    public static final String WEB_CHANGE_TITLE = "web_change_title";

    /**
     * 隐藏ActionBar 参数
     */
    public static final String HIDE_ACTIONBAR = "hide_actionbar";

    /**
     * web页面loadurl，判断是否该web页面loadUrl是否需要拼接sourceID
     * 旧APP使用于web页面，B用户云课堂「下载课程」按钮。新APP不用于web页面。
     */
    public static final String WEB_URL_IS_ADD_SOURCE_ID = "web_url_is_add_sourceid";

    /**
     * 讲评课评测H5页面返回时的result数据
     */
    public static final String MK_EVALUATION_TYPE = "evaluation_type";

    //阅读进化额外参数。自定义功能类型：0：其他，1：分级阅读
    public static final String MK_FUNCTION_TYPE = "mk_function_type";
    //页面类型
    public static final String MK_PAGE_TYPE = "mk_page_type";

    //commonBusinessKey
    public static final String KEY_COMMON_BUSINESS_DATA="key_common_business_data";
    //key_common_business_page
    public static final String KEY_COMMON_BUSINESS_PAGE="key_common_business_page";
    //APP学期切换处理
    public static final String MK_JSON_CONFIT = "key_json_config";

    //MK_CUSTOM_CONFIG_JSON
    public static final String MK_CUSTOM_CONFIG_JSON = "mk_custom_config_json";


    /**
     * 分等级阅读预警数据
     */
    public static final String MK_LEVEL_BEAN = "key_level_bean";

    /**
     * 分等级阅读隐藏右下角viewpoint
     */
    public static final String MK_IS_SHOW_TAB = "key_is_show_tab";
    /**
     * 分等级- -raz分级url
     */
    public static final String MK_RAZ_URL = "key_raz_url";

    /**
     * 分等级阅读隐藏回退按钮
     */
    public static final String MK_IS_HiDDEN_BACK_ICON = "key_is_hidden_back_icon";

    /**
     * AI老师场景
     */
    public static final String MK_SCENE_TYPE = "key_scene_type";


    /**
     * raz跳转key
     */
    public static final String KEY_IS_FROM_SCHEMA = "key_is_from_schema";
    /**
     * jsebridge 返回使用
     */
    public static final String MK_IS_LEAP = "key_is_leap";
    public static final String MK_IS_LEAP_PICTURE = "key_is_leap_picture";
    /**
     * 阅读友榜单二期
     */
    public static final String MK_KEY_IS_READ_TREE = "mk_key_is_read_tree";
    /**
     * 阅读进化科目背景
     */
    public static final String MK_KEY_SUBJECT_BGIMG_H = "key_subject_bgimg_h";
    public static final String MK_KEY_SUBJECT_BGIMG_V = "key_subject_bgimg_v";
    public static final String MK_KEY_SUBJECT_BGCOLOR = "key_subject_bgcolor";
    /**
     * P2 自定义功能，填入自定义功能ID
     */
    public static final String MK_IS_USE_RESOURCE_ID = "key_is_use_resource_id";

    /**
     * 阅读进化精准教学作品区显示iconview
     */
    public static final String MK_MY_WORKS="key_my_works";


    /**
     * 店铺跳转专用key
     */
    public static final String KEY_GRADE_LEADS_BEAN = "grade_leads_Bean";

    public static final String KEY_IS_GRADE_SKIP = "is_grade_skip";
    public static final String KEY_LEARN_MODE = "learn_mode";

    /**
     * 城市省份数据跳转专用key
     */
    public static final String KEY_FILTER_PROVINCE = "key_filter_province";
    /**
     * Each filter has a plain key and a matching _NAME key; they are separate strings, so a
     * receiver that needs the display name must read the _NAME entry.
     */
    public static final String KEY_FILTER_CITY = "key_filter_city";
    public static final String KEY_FILTER_GRADE = "key_filter_grade";
    public static final String KEY_FILTER_PROVINCE_NAME = "key_filter_province_name";
    public static final String KEY_FILTER_CITY_NAME = "key_filter_city_name";
    public static final String KEY_FILTER_GRADE_NAME = "key_filter_grade_name";
    public static final String KEY_IS_NEW_GIFT = "key_is_new_gift";
    public static final String KEY_HOT_SOURCE_BEAN = "key_hot_source_bean";
    /**
     * 回到首页跳转的from key
     */
    public static final String MAIN_INTENT_FROM_KEY = "main_intent_from_key";
    /**
     * Only 1 and 3 are named for MAIN_INTENT_FROM_KEY; no constant here uses 2.
     */
    public static final int MAIN_INTENT_FROM_LOGIN = 1;
    public static final int MAIN_INTENT_FROM_STUDY_BACK_DETAIL = 3;

    /**
     * 回到场景跳转的from key
     */
    public static final String STUDY_CONTENT_FROM_KEY = "studycontent_intent_from_key";
    /**
     * Five distinct values 0 to 4 follow for STUDY_CONTENT_FROM_KEY; MAIN_INTENT_SHOW_SHELF and
     * MAIN_INTENT_FROM_LOGIN are both 1, and MAIN_INTENT_SHOW_SELECT_BOOK and
     * MAIN_INTENT_FROM_STUDY_BACK_DETAIL are both 3, so a value only has meaning together with the
     * key it was read from.
     */
    public static final int MAIN_INTENT_SHOW_HOME = 0;
    public static final int MAIN_INTENT_SHOW_SHELF = 1;
    public static final int MAIN_INTENT_SHOW_MINE = 2;
    public static final int MAIN_INTENT_SHOW_SELECT_BOOK = 3;
    public static final int MAIN_INTENT_SHOW_DISCOVER = 4;

    /**
     * 标记是否需要版本更新提示
     */
    public static final String NEW_VERSION = "new_version";
    public static final String SHOW_UPLOAD_LOG = "show_upload_log";
    public static final String SHOW_AIO_SHARE = "show_aio_share";
    public static final String SHOW_SHARE = "show_share";

    //活动Keys
    public static final String MAIN_KEY_CONFIG_DATA = "config_data";
    public static final String MAIN_KEY_CONFIG_FIRST = "config_data_first";

    //来自于哪个地方
    public static final String MAIN_KEY_FROM_STUDY = "study";
    /**
     * These hold short plain words with no key_ prefix, and MAIN_KEY_FROM_CHAPTER holds
     * chapter_id, a different string from MK_KEY_CHAPTER_ID.
     */
    public static final String MAIN_KEY_FROM_PLAN = "plan";
    //通过章节进入
    public static final String MAIN_KEY_FROM_CHAPTER = "chapter_id";

    //活动页 stageId
    public static final String MAIN_KEY_BOX_ID = "boxId";
    public static final String MAIN_KEY_BOOK_ID = "bookId";

    //评测云课用的key
    public static final String COURSE_PDF_UNIONID_BEAN = "unionid_bean";

    /**
     * Int popup types; each is distinct from the other.
     */
    public static final int POPUP_TYPE_UPDATE = 1;
    public static final int POPUP_TYPE_PROCESS = 2;

    /**
     * These are Strings, so they must be compared with equals, and they never equal the int
     * POPUP_TYPE constants unless one side is converted, for example with String.valueOf.
     */
    public static final String POPUP_TYPE_UPDATE_NO_STAR = "1";
    public static final String POPUP_TYPE_UPDATE_STAR = "2";


    /**
     * 视频播放
     */
    public static final String VIDEO_PLAY_DATA_KEY = "video_play_data_key";
    public static final String VIDEO_PLAY_ORIGIN_IS_WEBVIEW = "video_play_origin_is_webview";
    //B停留单课时播放Key
    public static final String VIDEO_PLAY_SINGLE_ONE_KEY = "video_play_single_one_key";

    /**
     * 声音播放场景.场景加入播放器，播放器有三种展现形式整个App只能存在一个 列表 迷你 沉浸
     * 迷你出现在学习泳道和二级页面（包括页面状态流），列表状态出现在pop lab,学伴列表
     * 播放器内置播放集列表，这个列表中只需要一维列表
     * 播放状态与播放器添加进avplayer里。
     */
    public static final String XT_PLAYER_VIEW_TYPE = "xt_player_view_type";//播放器类型
    public static final String XT_PLAYER_INDEX = "xt_player_index";//播放器展开页面列表所在位置
    public static final String XT_HAS_ALBUM_DATA = "xt_has_album_data";
    // 从学伴列表进入时记录
    public static final int XT_VIEW_TYPE_PLAYER = 1; //播放列表页面
    /**
     * The list view is 0, the player view 1 and the notification 2, so the three view types are
     * distinct even though they are not declared in numeric order.
     */
    public static final int XT_VIEW_TYPE_LIST = 0; //课程列表页面
    //从通知栏信息进入时记录
    public static final int XT_VIEW_TYPE_NOTIFICATION = 2;

    //请求码
    @interface REQUEST_CODE {
        /**
         * Members of an annotation type are implicitly public static final, so these read as
         * REQUEST_CODE.REQUEST_CODE_COMMON_REFRESH_WEB. The type has no modifier, so it is visible
         * only inside com.garrora.publish.common.config. Keep the codes distinct so results can be
         * told apart.
         */
        int REQUEST_CODE_COMMON_REFRESH_WEB = 1;
        int REQUEST_CODE_MARKET_GOODS_DETAILS_ADD_CART = 101;
    }
}
