/*
 * Gathers the constants the main module shares: page states, setting keys, store addresses,
 * activation card codes, book and order states, message types, login and tourist result codes, and
 * dialog types. Nothing here computes anything; callers compare against these values, so changing
 * one changes every comparison that uses it.
 */
package com.garrora.publish.business.main.constant;

public class MainConst {
    /**
     * Page load states. Each value is distinct, so a single int field can hold the current state.
     */
    public static final int PAGE_STATUS_LOADING = 0;
    public static final int PAGE_STATUS_SUCCESS = 1;
    public static final int PAGE_STATUS_ERROR = 2;
    public static final int ACTIVATION_POP = 1;//激活且弹窗



    /* 首页引导页问题*/
    public static final String BUBBLE_TIMES = "bubble_times";
    public static final int BUBBLE_NOT_SHOW_TIMES = 2;

    /**
     * These key strings are not final, so any code can reassign them at runtime, unlike the final
     * constants around them.
     */
    public static String DEFAULT_TEXT = "default_text";
    public static String RED_DOT = "red_dot";
    public static String LEARN_REPORT = "learn_report";
    //用户实体类
    public static String USER_INFO = "user_info";
    //用户信息状态 checkUpdate
    public static String USER_STATUS = "user_status";

    //我的页面开关
    public static final String SETTING_USER_GUIDE = "user_guide_20230523";
    public static final String SETTING_INTEREST_TAG = "interest_tag_20221210";
    public static final String SETTING_NEW_USER_GIFT = "new_user_gift_20230825";


    /**
     * 商城 地址
     */
    public static final String MAIN_SHOP_DETAILS = "https://store.example/web_ta_store/#/goodDetails";
    public static final String MAIN_SHOP_CAR = "https://store.example/web_ta_store/#/cart";

    /**
     * 我的页面:进入家长中心 和切换角色再 会用到
     */
    public static final String MY_PAGE_PARENT_CENTER_HAD_CLICK = "my_page_parent_center_had_click";
    public static final String MY_PAGE_USER_ROLE_CHANGE_HAD_CLICK = "my_page_user_role_change_had_click";

    public static final String MAIN_USERINFO_NICKNAME = "nickname";
    //学习理料埋点
    public static final String MAIN_STUDY_MATERIAL_CLICK_EVENT_ID = "click_learning_materials";
    public static final String MAIN_STUDY_MATERIAL_CLICK_EVENT_NAME = "我的-学习资料入口-click";
    public static final String MAIN_STUDY_MATERIAL_CLICK_EVENT_SOURCE = "my_page";
    /**
     * Values are in milliseconds: 60000 for one minute and 120000 for two.
     */
    public static final int TIME_MINUTE = 1000 * 60;
    public static final int TIME_MINUTE_2 = 1000 * 60 * 2;


    public static final String MY_ACTIVATE_AN_ACCOUNT = "activate_account";
    public static final String MY_ACTIVATE_AN_PASSWORD = "activation_password";
    public static final String MY_ACTIVATE_AN_SIGN_ORDER_ID = "sign_order_id";

    /**
     * Need-sign flags are the strings "1" and "0", while already-signed flags are the ints 1 and
     * 0. Compare each with the matching type, because "1" never equals 1.
     */
    public static final String MY_ACTIVATE_NEED_SIGN_CONTRACT_YES = "1";
    public static final String MY_ACTIVATE_NEED_SIGN_CONTRACT_NO = "0";
    public static final int MY_ACTIVATE_ALREADY_SIGN_CONTRACT_YES = 1;
    public static final int MY_ACTIVATE_ALREADY_SIGN_CONTRACT_NO = 0;

    //是否为中心卡片:0:否,1业务端0:配置卡密0主卡片1副卡片
    public static final int MY_ACTIVATE_CENTRAL_DISC = 0;
    public static final int MY_ACTIVATE_CENTRAL_DISC_BUSINESS = 1;
    //是否为自有卡密:1:自有卡密1:第三方卡密,配置
    public static final int MY_ACTIVATE_SELF_SUPPORT = 1;
    public static final int MY_ACTIVATE_SELF_SUPPORT_BUSINESS = 0;
    //中心卡密卡类型:默认配置0,流利说10"
    public static final int MY_ACTIVATE_CENTRAL_CARD_TYPE_DEFAULT = 0;
    public static final int MY_ACTIVATE_CENTRAL_CARD_TYPE_LEAP = 10;
    //是否为自有卡密:1:自有卡密1:第三方卡密,配置1MK2MobiRead3MobiAIDS4LEAP5LEAPPIC6LEAPANIM7DisneyAnim 8RAZ 9 ReadTree",
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_DEFAULT = 0;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_MK = 1;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_MOBIREAD = 2;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_MOBIAIDS = 3;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_LEAP = 4;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_LEAP_PIC = 5;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_LEAP_ANIM = 6;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_DISNEY_ANIM = 7;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_RAZ = 8;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_READTREE = 9;
    public static final int MY_ACTIVATE_SELF_CARD_TYPE_XT = 10;


    /**
     * Equity type codes skip 6, so 5 is followed by 7.
     */
    public static final int MY_ACTIVATE_EQUITY_TYPE_FREE_CHARGE_VERSION = 1;
    public static final int MY_ACTIVATE_EQUITY_TYPE_PAY_SEPARATELY_VERSION = 2;
    public static final int MY_ACTIVATE_EQUITY_TYPE_OFFICIAL_VERSION = 3;
    public static final int MY_ACTIVATE_EQUITY_TYPE_EXPERIENCE_VERSION = 4;
    public static final int MY_ACTIVATE_EQUITY_TYPE_ANY_TIME_ASK = 5;
    public static final int MY_ACTIVATE_EQUITY_TYPE_VIP_BENEFITS = 7;
    /**
     * 返回地址*
     */
    public static final int RETURN_FROM_BOOK_ORDER = 131;
    public static final int RETURN_FROM_USER_INFO_EDIT = 132;
    public static final int RETURN_FROM_MAILS = 133;

    /**
     * 书本状态
     */
    public static final int MY_NOT_OPEN_CARD_STATUS = 0;
    public static final int MY_IN_USE_STATUS = 1;
    public static final int MY_HAVE_EXPIRED_STATUS = 2;
    public static final int MY_OPEN_CARD = 10000;
    public static final int MY_GO_USE = 10001;
    public static final int MY_GO_RENEW = MY_GO_USE + 1;

    /* 订单状态*/
    public static final String activeStatusAll = "0";
    public static final String activeStatusUnpay = "1";
    public static final String activeStatusUnsend = "2";
    public static final String activeStatusUnget = "3";
    public static final String activeStatusFinish = "4";


    /**
     * 我的页面消息支持
     */
    public static final int MSG_TYPE_DEFAULT = 0;//默认
    public static final int MSG_TYPE_TEXT = 1;//图片+文字
    public static final int MSG_TYPE_IMAGE = 2;//公告栏
    public static final int MSG_TYPE_SUPPORT = 2;//当前支持的最大type

    //绘本用户微信登录
    public static final String WX_MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";

    public static final int LINK_TYPE_WX_CHART = 1;
    public static final int LINK_TYPE_H5 = 2;


    /**
     * Tourist update codes use 100 for success and 110 and 111 for failures. Login codes use 101
     * to 106, so 105 marks a successful token set even though it sits in the error range.
     */
    public static final int TOURIST_UPDATE_SUCCESS_CODE = 100;//成功返回码
    public static final int TOURIST_UCENTER_RESPONSE_ERROR = 110;//UCenter update error
    public static final int TOURIST_UDC_RESPONSE_ERROR = 111;//UDC error

    public static final int LOGIN_ERROR_UDC_CODE_IS_INVALID = 101;
    public static final int LOGIN_ERROR_UDC_RESPONSE_ERROR = 102;
    public static final int LOGIN_ERROR_UCENTER_RESPONSE_DATA_IS_INVALID = 103;
    public static final int LOGIN_ERROR_UCENTER_RESPONSE_ERROR = 104;
    public static final int LOGIN_ERROR_UCENTER_TOKEN_SET_SUCCESS = 105;
    public static final int LOGIN_ERROR_UCENTER_TOKEN_SET_FAIL = 106;


    public static final int DEVICE_TYPE_ANDROID = 2;//设备类型:ANDROID

    /**
     * 机启弹窗次数
     */
    public static final int BOOK_AUTO_FIVE = 3000;//三千毫秒

    /**
     * 用户身份弹窗类型
     */
    public static final int USER_TYPE_DIALOG_CLOSE = 0;//关闭
    public static final int USER_TYPE_STUDENT = 1;
    public static final int USER_TYPE_PARENT = 2;
}
