/*
 * Shared compile-time keys, labels, codes and a few mutable process-wide flags for the publish
 * app, grouped by feature in one flat holder plus one nested holder for scan-page tracking labels.
 * Nothing here runs logic: other code reads these values as preference keys, intent request codes,
 * message ids, log labels and resource-type prefixes, so changing a value changes what that code
 * stores, matches or sends. The non-final statics are plain mutable fields that start at fixed
 * values each time the process starts.
 */
package com.garrora.publish.common.utils;

public class Constants {


    /**
     * app 在前台：阿里支付，微信支付都会离开首页
     */
    public static final int APP_STATUS_NORMAL = 1;

    /**
     * app 彻底销毁
     */
    public static final int APP_STATUS_KILLED = 0;


    /**
     * Mutable and process-wide, not a constant; it starts false in every new process and only
     * other code ever flips it.
     */
    public static boolean APP_SDK_INIT = false;


    /**
     * Starts at APP_STATUS_KILLED (0), so until other code assigns APP_STATUS_NORMAL the app reads
     * as destroyed.
     */
    public static int APP_STATUS = APP_STATUS_KILLED;


    /**
     * Used as a marker in temporary image naming to tell a re-wake photo from a forced photo, per
     * the existing note; the value must stay stable for names already written.
     */
    public static final String IMAGE_TEMP_REWAKE_CAMERA = "rewakecamera"; //重唤拍照 ，强制拍照不重唤命名

    /**
     * Display labels for the camera study modes; code that matches on them depends on the exact
     * text.
     */
    public static final String STUDY_CAMERA_NAME_QUESTION = "拍照讲题";
    public static final String STUDY_CAMERA_NAME_CORRECT = "智能批改";
    public static final String STUDY_CAMERA_NAME_ARTICAL = "作文批改";
    public static final String STUDY_CAMERA_NAME_SCAN = "扫码学习";
    public static final String STUDY_CAMERA_NAME_TEXTBOOK="课本精讲";
    public static final String STUDY_CAMERA_NAME_REWAKE="激活商品";


    /**
     * WebView与VideoPlayer通信定义的actionId
     */
    public static final int WEBVIEW_INVP_INIT_SUCCESS = 200;
    /**
     * The action ids run 200 to 205 in sequence, one per message, so each must stay unique for
     * both sides to agree.
     */
    public static final int WEBVIEW_INVP_READY_SUCCESS = 201;
    public static final int WEBVIEW_INVP_DOT_ANSWER = 202;
    public static final int WEBVIEW_INVP_RESET_TIMER = 203;
    public static final int WEBVIEW_INVP_LOAD_FAILED = 204;
    public static final int WEBVIEW_INVP_WEB_CLOSE = 205;


    /**
     * Request code for the grade and area filter screen; it must differ from any other request
     * code used by the same caller.
     */
    public static final int REQUEST_FILTER_GRADE_AREA = 10010;


    /**
     * Setting keys read from stored settings; renaming them loses previously saved values.
     */
    public static final String SETTING_RECOMMAND_CONTROL = "search_recommend_20221210";
    public static final String SETTING_SMART_RECOMMEND = "is_intellect_recommend";

    /**
     * 微信平台申请的appid
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";


    //读取云配置标识
    public static final String CLOUD_CONFIG_CACHE="CloudConfigCache";

    //感思 AES秘钥
    public static final String   VIDEO_FID_TO_URL_AES_KEY_TEST = "YOUR_TEST_AES_KEY";
    /**
     * Kept alongside the test key; nothing in this holder chooses between the two.
     */
    public static final String   VIDEO_FID_TO_URL_AES_KEY_RELEASE = "YOUR_RELEASE_AES_KEY";
    //感思业务 appid
    public static final int  VIDEO_FID_TO_URL_APPID = 10000004;


    /**
     * 视频播放的资源请求key的字段key
     */
    public static final String VIDEO_PLAYER_TYPE_KEY_DEVICE = "bookVideoPlayerType";//视频播放器选用，1表示阿里，0表示ijk
    public static final String KV_ID_DEVICE = "kv_id_device";//设备id，可以用户设备的唯一标识

    // 视频播放器类型
    public static final int VIDEO_PLAYER_TYPE_IJK = 0;
    /**
     * These values match the meaning given for VIDEO_PLAYER_TYPE_KEY_DEVICE: 0 for the ijk player,
     * 1 for the Ali player.
     */
    public static final int VIDEO_PLAYER_TYPE_ALI = 1;

    // 视频播放器方向
    public static final int VIDEO_PLAYER_HORIZONTAL = 1;
    /**
     * Orientation codes start at 1, so 0 is not a valid orientation here.
     */
    public static final int VIDEO_PLAYER_VERTICAL = 2;

    // 登出弹窗来源
    public static final int UDC_LOG_OUT_DIALOG_FROM_USER_UTILS = 101;
    /**
     * Each log-out dialog source has a distinct code (101, 202, 303, 404), so the receiver can
     * tell where the dialog was requested.
     */
    public static final int UDC_LOG_OUT_DIALOG_FROM_LOGOUT_BROADCAST_RECEIVER = 202;
    public static final int UDC_LOG_OUT_DIALOG_FROM_TAL_USER_SESSION = 303;
    public static final int UDC_LOG_OUT_DIALOG_FROM_LOGIN_ACTIVITY = 404;

    //home homepage
    public static final String HOMEPAGE_VALUE="homepage";

    /**
     * The fully qualified class name as a string lets code refer to the main activity without a
     * compile-time reference; moving or renaming that class breaks lookups silently.
     */
    public static final String CLASS_FOR_MAIN_ACTIVITY = "com.garrora.publish.book.activity.MainActivity";

    public static final String  BOOK_RE_WAKE_ACTIVITY_VALUE="bookReWakeActivity";


    /**
     *支付
     */
    //是否已经展示过优惠券列表
    public static final String ALREADY_SHOW_COUPON_LIST = "already_show_coupon_list";


    //课本识别 AITEACHER KEY 定义来源
    /**
     * 1:激活界面穿透过来
     * 2:扫码穿透过来
     */
    public static final String AITEACHER_KEY_FROM_REWAKE = "1";
    /**
     * These source markers are strings, not ints, so they must be compared with equals.
     */
    public static final String AITEACHER_KEY_FROM_SCAN = "2";


    /**
     * Four-letter resource type keys, all sharing the GT prefix, matched against incoming type
     * values; the same scheme continues with the PDF, audio, video and courseware keys below.
     */
    public static final String GTKD_KEY  = "GTKD";  //课堂详情
    public static final String GTOP_KEY  = "GTOP";  //在线支持
    public static final String GTRV_KEY  = "GTRV";  //播放复习资料
    public static final String GTSC_KEY  = "GTSC";  //播放课程 *直播课程*录播课程 区分不清 没有注解的都是 直播课  播放 跳转专辑课程详情页  然后领课 实际上第一步用户是进行  *录播课程 播放
    public static final String GTPW_KEY  = "GTPW";  //用户点击  一直播放旧有逻辑不变
    public static final String GTTP_KEY  = "GTTP";  //试吃后试听视频
    public static final String GTBC_KEY  = "GTBC";  //点击拍照讲题

    public static final String PDF_KEY  = "GTEB";  //  播放pdf的key

    /**
     * Card types are the strings "1", "2" and "3", compared as text rather than numbers.
     */
    public static final String CARD_TYPE_LIKEREAD="1"; //看读卡
    //收听卡 MobiMissionCard转为字符串的常量
    public static final String CARD_TYPE_MOBIREAD = "2";
    //视听卡 JSON字段 type 的值
    public static final String CARD_TYPE_MOBIAIDS = "3";




    /**
     * Source tag for a PDF opened from a scan result, as opposed to PDF_COLUMN_LIST_SOURCE for one
     * opened from a list.
     */
    public static final String  PDF_DETAIL_SOURCE ="pdfscan_result_pdf_page";

    /**
     *是否已经显示了直播抽奖提示框
     */
    public static final String IS_GIFT_PAGE_SHOW = "isGiftPageShow";

    /**
     *是否已经显示了 市场平台 商品详情 指引
     */
    public static final String MARKET_SHOW_GOODS_DETAIL_GUIDE = "hasShowGoodsDetailGuide";

    /**
     * 没有点击问客服
     */
    public static final int NO_HAS_ASK_SERVICE = 0;

    /**
     * 点击了问客服
     */
    public static final int HAS_ASK_SERVICE = 1;

    /**
     * 微信课本摄影相机开启提醒
     */
    public static final String CAMERA_SHOW_NOTICE = "cameraShowNotice";
    /**
     * 微信课本摄影相机智能批改开启提醒
     */
    public static final String CAMERA_INTEL_SHOW_NOTICE = "cameraIntelShowNotice";


    /**
     * 分页 pagesize
     */
    public static final int PAGE_SIZE = 20;

    /**
     * 设备类型是否支持直播不准的标志
     * */
    public static boolean isCreateElegantBusFail = false;






    // ====================================读取云配置===================================================

    //缓存协作组件列表
    public static final String COCOS_COMPONENT_LIST = "cocosComponentList";

    /**
     * Companion key to COCOS_COMPONENT_LIST that stores when the cached list was saved, for
     * comparison against INVALID_COMPONENT_DURATION.
     */
    public static final String COCOS_COMPONENT_LIST_TIME = "cocosComponentListTime";
    // 协作组件 上次更新时间
    public static final String COCOS_COMPONENT_LIST_UPDATE_TIME = "cocos_component_list_update_time";
    //缓存当前的环境，用于登录后提示app是否已注销，需要重启
    public static final String CURRENT_ENV = "currentEnv";
    /**
     * Paired with CURRENT_ENV for a custom environment selection.
     */
    public static final String CUSTOM_ENV = "customEnv";

    // 重置组件列表时间维度，失效时长（即刷新时间间隔）
    // 12小时： 43,200,000毫秒  10分钟： 600,000毫秒
    public static final long INVALID_COMPONENT_DURATION =  1000 * 60 * 10;; // 600,000毫秒

    // 作文提交类型
    // 开始阅读
    public static final String LEARN_FINISH_TYPE_BEGIN = "0";
    // 完成提交
    public static final String LEARN_FINISH_TYPE_FINISH = "1";
    // 未完成点保存
    public static final String LEARN_FINISH_TYPE_UNFINISH = "2";

    //pdf打开来源：列表
    public static final String PDF_COLUMN_LIST_SOURCE ="plearning_materials_page";

    /**
     * PDF点击下载 日志
     */
    public static final String PDF_DOWNLOAD_EVENT_ID = "click_pdf_download";
    /**
     * Event id, name and the two action values are logged together for one PDF download prompt.
     */
    public static final String PDF_DOWNLOAD_EVENT_NAME = "学习资料-pdf下载-click";
    public static final String PDF_DOWNLOAD_EVENT_ACTION_ALLOW = "allow";
    public static final String PDF_DOWNLOAD_EVENT_ACTION_CANCEL = "cancel";


    /**
     * Groups the tracking labels that tell scan-related pages apart in event logs.
     */
    public static class ScanResult {

        //扫码后，通过标签区分不同页面埋点
        public  static final String TRACK_SCAN_PAGE = "scan_page";  // 扫码结果汇总页
        public static final String TRACK_STUDY_PAGE = "study_page";  // 学习首页
        public static final String TRACK_TASK_CARDS_PAGE = "task_cards_page";   // 任务卡页面(来自查看答题卡明细)
        public static final String TRACK_PHOTOGRAPH_CHECK_PAGE = "photograph_check_page";  // 上报成功后的检查页面(旧答题卡接口)
    }

    /**
     * Same four-letter GT key scheme as the resource type keys above.
     */
    public static final String AUDIO_KEY = "GTAD";
    public static final String VIDEO_KEY = "GTVD";
    public static final String COURSEWARE_KEY = "GTCW";
}
