/*
 * Gathers the personal-centre constants: list-load modes, content type codes, preference keys, int
 * codes and the request URLs this module uses. Most URLs are built once, during class
 * initialization, by joining a host field from AppConfig or AppHostInfo with a fixed path. The
 * host values must therefore be set before this class first loads, and later host changes do not
 * reach these strings. Initialization also resolves a cache file path through LoadFileUtils with
 * the context from ContextManager. Several URL fields are static but not final, so other code can
 * reassign them.
 */
package com.evrirex.parentsmeeting.modules.personals.config;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppHostInfo;

/**
 * 常量的定义
 */
public class PersonalsConfig {


    /**
     * 信息列表加载类型：刷新
     */
    public static final int LOAD_REFRESH = 1;
    /**
     * 信息列表加载类型：加载更多
     */
    public static final int LOAD_MORE = 2;

    /**
     * The message-host URLs here and below are fixed at class load. For example, this field is
     * HTTP_HOST_MSG followed by "/url/parse".
     */
    public static final String URL_POST_MSG_PARSE_URL = AppConfig.HTTP_HOST_MSG + "/url/parse";

    /**
     * Marks messages as read on the message host. The single-item read at URL_POST_MSG_ONE_READ
     * uses HTTP_HOST_CENTER instead.
     */
    public static final String URL_POST_MSG_READ = AppConfig.HTTP_HOST_MSG + "/msg/readMsg";

    /**
     * A full literal with no host field, so unlike most URLs here it does not follow AppConfig
     * host settings.
     */
    public static final String URL_WX_NATURAL = "https://zt.edu-host.example/mall/certification/index.html";

    //微信版记录
    public static final String URL_WX_RECORD_PUBLIC = "https://zt.edu-host.example/mall/records/index.html";
    /**
     * Not final, so it can be reassigned at run time, and readers see the current value rather
     * than a constant.
     */
    public static String URL_WX_RECORD_TEACHER = AppConfig.HOST_APP_COMMENT+"/teaching-license-pc";


    /**
     * 信息列表加载类型：初始化加载
     */
    public static final int LOAD_INIT = 3;


    /**
     * 自己查看
     */
    public static final String SP_TEACHER_EVALUATE="teacher_evaluate";

    /**
     * 内容类型：视频
     */
    public static final String PERSONALS_MY_LIKE_CONTENT_VIDEO = "1";

    /**
     * 内容类型：文章
     */
    public static final String PERSONALS_MY_LIKE_CONTENT_ARTICLE = "2";
    /**
     * 内容类型：互发好友留言
     */
    public static final String PERSONALS_FRIEND_WORD = "2";
    /**
     * 内容类型：好友
     */
    public static final String PERSONALS_MY_LIKE_CONTENT_FRIEND = "5";
    /**
     * app 评价地址
     */
    public static final String URL_APP_EVALUATE = "https://weixin.edu-host.example/wjx/q/87931157/1";
    /**
     * 分享消息内容
     */
    public static final int MINE_ITEM_CONTENT = 2;


    /**
     * 线上
     */
    public static final String URL_MYBALANCE_LIST = AppConfig.HTTP_HOST_OCENTER + "/App/MyInfos/ajaxGetFinance";
    /**
     * 我的帐户
     */
    public static final String URL_MY_ACCOUNT = AppConfig.HTTP_HOST_OCENTER + "/App/MyBalance/index";
    /**
     * 我的金币：记录列表、总数与到期提示、兑换商城链接、兑换详情链接、兑换记录
     * (the server paths are not in the tree: the ocenter host plus a path from each name)
     */
    public static final String URL_GET_MY_GOLD_LIST = AppConfig.HTTP_HOST_OCENTER + "/get/myGoldList";
    /**
     * The gold total, exchange links and exchange record share the ocenter host with the gold list
     * above.
     */
    public static final String URL_GET_MY_GOLD_TOTAL = AppConfig.HTTP_HOST_OCENTER + "/get/myGoldTotal";
    public static final String URL_GET_GOLD_EXCHANGE_URL = AppConfig.HTTP_HOST_OCENTER + "/get/goldExchangeUrl";
    public static final String URL_GET_GOLD_EXCHANGE_DETAIL_URL = AppConfig.HTTP_HOST_OCENTER + "/get/goldExchangeDetailUrl";
    public static final String URL_GET_GOLD_EXCHANGE_RECORD = AppConfig.HTTP_HOST_OCENTER + "/get/goldExchangeRecord";
    /**
     * 兑换赠课
     */
    public static final String URL_EXCHANGE_STATION = AppConfig.HTTP_HOST + "/FreeCourse/exchangeCourse";
    /**
     * 线上，兑换码赠课
     */
    public static final String URL_GET_GIFT_CARD_LIST = AppConfig.HTTP_HOST_OCENTER + "/App/StuGiftCard/getStuGiftCardNew";
    /**
     * 线上，激活兑换码
     */
    public static final String URL_POST_ACTIVE_GIFT_CARD = AppConfig.HTTP_HOST_OCENTER + "/App/ActiveGift/activeGcard";
    /**
     * 线上， 次数卡列表
     */
    public static final String URL_GET_NUM_CARD_LIST = AppConfig.HTTP_HOST_OCENTER + "/App/StuFrequencyCard/getStuFCards";
    /**
     * 线上， 即将到期次数卡列表
     */
    public static final String URL_GET_NUM_CARD_WILL_EXPRIED = AppConfig.HTTP_HOST_OCENTER + "/App/StuFrequencyCard/getExpiringStuFCards";

    /**
     * 用户反馈
     */
    public static final String URL_USER_FEEDBACK = AppConfig.HTTP_HOST_OPEN + "/StuFeedback/save";
    /**
     * Built on the API host, not the ocenter host used by the balance and card URLs above.
     */
    public static final String URL_SERVICE_CONTROL = AppConfig.HTTP_HOST_API + "/galaxyapi/My/Service/control";

    /**
     * 学号登陆控制
     */
    public static final String STUNUMBER_AND_PASS_SHOW_STATUS = AppConfig.HTTP_HOST_ACCOUNT + "/Apps/setting";
    /**
     * 线上服务
     */
    public static final String URL_HELP_CENTER = AppConfig.HTTP_HOST_API + "/customerservice/api/app/entries";
    /**
     * Shares the "/customerservice/api/app" prefix with URL_HELP_CENTER. Only the last segment
     * differs: "entries" versus "consults".
     */
    public static final String URL_CUSTOM_SERVICE_GET_URL = AppConfig.HTTP_HOST_API + "/customerservice/api/app/consults";

    /**
     * 消息推送
     */
    public static final String URL_KEFU_NOTIFICATION = AppConfig.HTTP_HOST_OPEN + "/kefu/notifications";
/**
 * 用户子账号信息删除
 */

    public static final String URL_USER_CHILD_COUNT_DELETE_NEW = AppConfig.HTTP_HOST_IM + "/chat/account/delete_sub_user";
    /**
     * 用户子账号信息绑定
     */
    public static final String URL_USER_CHILD_COUNT_BIND_NEW = AppConfig.HTTP_HOST_IM + "/chat/account/create_sub_user";


    /**
     * The coupon list sits on the ocenter host with the other account-asset URLs.
     */
    public static final String URL_STU_CASH_COUPON = AppConfig.HTTP_HOST_OCENTER + "/App/StuCoupon/getStuCoupons";

    /**
     * Uses the main HTTP_HOST, like URL_EXCHANGE_STATION.
     */
    public static final String URL_RECOMMEND_CONFIG = AppConfig.HTTP_HOST + "/InviteActivity/inviteActivity";

    /**
     * 我的信鸽，消息列表
     */

    /**
     * 消息设置：不接收的消息类型的读取与提交
     * (the server paths are not in the tree: the message host plus a path from each name)
     */
    public static final String URL_GET_MSG_SETTING_DISPLAY = AppConfig.HTTP_HOST_MSG + "/get/msgSettingDisplay";
    /**
     * Sends the rejected message types and pairs with URL_GET_MSG_SETTING_DISPLAY, which reads
     * them.
     */
    public static final String URL_POST_MSG_SETTING_REJECT = AppConfig.HTTP_HOST_MSG + "/post/msgSettingReject";
    /**
     * Reads unread counts; URL_POST_MSG_CLEAR_NUM below resets them on the same host.
     */
    public static final String URL_GET_MSG_STACK_COUNT = AppConfig.HTTP_HOST_MSG + "/msg/getUnreadNum";
    /**
     * Its path is only "/home" on the message host.
     */
    public static final String URL_GET_MSG_COLLECT_LIST = AppConfig.HTTP_HOST_MSG + "/home";

    /**
     * 我的信鸽，清除当前聊天室消息个数
     */

    public static final String URL_POST_MSG_CLEAR_NUM = AppConfig.HTTP_HOST_MSG + "/msg/clearUnreadNum";

    /**
     * Despite its name, the path ends in "/conversation/delete".
     */
    public static final String URL_POST_MSG_CLEAR_GROUP_NUM = AppConfig.HTTP_HOST_MSG + "/conversation/delete";

    /**
     * Pin and unpin are two separate endpoints under "/conversation", so the caller chooses the
     * URL from the wanted state.
     */
    public static final String URL_POST_PIN_MSG = AppConfig.HTTP_HOST_MSG + "/conversation/pin";

    public static final String URL_POST_UNPIN_MSG = AppConfig.HTTP_HOST_MSG + "/conversation/unpin";

    /**
     * 消息列表，服务通知列表，物流消息列表，课程消息列表
     */
    public static final String URL_GET_MSG_STACK_LIST = AppConfig.HTTP_HOST_MSG + "/msg/getMsgList";

    /**
     * The V4 list path and the per-user path below are separate endpoints next to
     * URL_GET_MSG_STACK_LIST.
     */
    public static final String URL_GET_MSG_INTERACTION_LIST = AppConfig.HTTP_HOST_MSG + "/msg/getMsgListV4";
    public static final String URL_GET_MSG_INTERACTION_LIST_BY_USER = AppConfig.HTTP_HOST_MSG + "/msg/getMsgListByUser";

    /**
     * Sends a message; voice messages use URL_POST_MSG_VOICE_SEND instead.
     */
    public static final String URL_SEND_MSG_INTERACTION = AppConfig.HTTP_HOST_MSG + "/msg/send";
    /**
     * 信鸽,消息验证
     */
    public static final String URL_GET_MSG_VERIFY_STATUS = AppConfig.HTTP_HOST_MSG + "/msg/getImageInfo";

    /**
     * 信鸽,留言单条已读
     */
    public static final String URL_POST_MSG_ONE_READ = AppConfig.HTTP_HOST_CENTER + "/msgcenter/setMsgRead";

    /**
     * Grades come from the account host, not the message host.
     */
    public static final String URL_GET_GET_GRADE_LIST = AppConfig.HTTP_HOST_ACCOUNT + "/Profile/grade";


    /**
     * The four entry-source codes are distinct, from 1 to 4, so a caller can switch on them.
     */
    public static final int GROUP_CLASS_ENGLISH_NAME_RECOMMEND = 1; //我的群课页面进入
    public static final int GROUP_CLASS_ENGLISH_NAME_BAR = 2; //群课地址条进入
    public static final int GROUP_CLASS_ENGLISH_NAME_SELECT = 3; // 选择新英文名页面进入
    public static final int GROUP_CLASS_ENGLISH_NAME_SEARCH = 4; // 搜索按钮点击进入

    /**
     * 用户性别
     */
    public static final int LIVE_GROUP_CLASS_USER_SEX_BOY = 1;
    /**
     * Codes 1 to 3. Code 3 stands for no sex set, so callers must not treat every value other than
     * 1 as girl.
     */
    public static final int LIVE_GROUP_CLASS_USER_SEX_GIRL = 2;
    public static final int LIVE_GROUP_CLASS_USER_SEX_NONE = 3;

    /**
     * Not final and computed from AppHostInfo.getHostStudentLive() at class load. Reading this
     * field runs the class initializer, unlike reading the literal int constants.
     */
    public static String GROUP_CLASS_ENGLSIH_NAME_URL = AppHostInfo.getHostStudentLive() + "/v1/student/namesuggest/getUrl";


    /**
     * Computed by a method call while the class initializes, so the first read of any non-constant
     * field here calls LoadFileUtils.geCacheFile with ContextManager.getContext(). A context that
     * is not yet available would make that call, and the class load, fail.
     */
    public static final String LIVE_UNITI_NET_PATH_L = LoadFileUtils.geCacheFile(ContextManager.getContext(), "subgroup").getAbsolutePath();


    /**
     * All SubUsers endpoints below share the account host and differ only in the last path
     * segment.
     */
    public static final String URL_POST_SUBUSERS_REVIEWSTATUS = AppConfig.HTTP_HOST_ACCOUNT + "/SubUsers/reviewStatus";

    /**
     * courseListAll and courseList at URL_POST_SUBUSERS_COURSELIST are separate paths.
     */
    public static final String URL_POST_SUBUSERS_COURSELISTALL = AppConfig.HTTP_HOST_ACCOUNT + "/SubUsers/courseListAll";

    public static final String URL_POST_SUBUSERS_BINDCOURSE = AppConfig.HTTP_HOST_ACCOUNT + "/SubUsers/bindCourse";

    public static final String URL_POST_SUBUSERS_AVATAR = AppConfig.HTTP_HOST_ACCOUNT + "/SubUsers/resetAvatar";

    public static final String URL_POST_SUBUSERS_INFO = AppConfig.HTTP_HOST_ACCOUNT + "/SubUsers/info";

    /**
     * create and modify are separate endpoints, so the caller picks one according to whether the
     * sub-user exists.
     */
    public static final String URL_POST_SUBUSERS_CREATE = AppConfig.HTTP_HOST_ACCOUNT + "/SubUsers/create";

    public static final String URL_POST_SUBUSERS_MODIFY = AppConfig.HTTP_HOST_ACCOUNT + "/SubUsers/modify";

    public static final String URL_POST_SUBUSERS_COURSELIST = AppConfig.HTTP_HOST_ACCOUNT + "/SubUsers/courseList";

    /**
     * The only URL here on the mall host.
     */
    public static final String URL_SHOPPING_CART_COUNT = AppConfig.HTTP_HOST_MALL + "/cart/getCartCount";

    /**
     * 卡包中查询快递状态
     */
    public static String URL_POST_INQUERY_EXPRESS_STATE = AppConfig.HTTP_HOST_API + "/express/Express/Getchange";
    /**
     * 卡包中更新快递红点提醒状态
     */
    public static String URL_POST_UPDATE_EXPRESS_RED_DOT_STATE = AppConfig.HTTP_HOST_API + "/express/Express/Readchange";


    /**
     * 获取我的成就值
     */
    public static final String URL_GET_MY_ACHIEVE = AppConfig.HTTP_HOST_API + "/usergrowth/v1/user/entry";
    /**
     * 获取我的稻草
     */
    public static String URL_POST_MINE_NEW_TASK_PROGRESS_INFO = AppConfig.HTTP_HOST_API + "/usergrowth/v1/mission/getUserDetailProgress";

    /**
     * 收藏数量网络请求
     */
    public static final String URL_GET_COLLECT_NUM = AppConfig.HTTP_GALAXY + "/Follow/Follow/getTotal";
    /**
     * 收藏列表网络请求
     */
    public static final String URL_GET_COLLECT_LIST = AppConfig.HTTP_GALAXY + "/Like/Like/lists";


    /**
     * 卡包-我的收藏
     */
    public static String URL_MINE_COLLECTIONS =  AppConfig.HOST_POST_MSG_Report + "/app/mine/collections";


    /**
     * Repeats the "/super-community" prefix literally instead of using HOST_COMMUNITY, so a change
     * to that prefix must be made in both places.
     */
    public static final String URL_GET_COMMUNITY_MESSAGE = AppConfig.HTTP_HOST_API + "/super-community/comments/user/messages/list";
    //睿云卡包
    public static String UEL_MINE_APP_BASE_API = AppConfig.HTTP_HOST_API + "/appbaseapi/v3/my/homeAggregation";

    /**
     * 老带新接口
     */
    public static String URL_POST_MINE_APP_OLD_LEAD_NEW = AppConfig.HOST_POST_MSG_Report+"/user/relation/getUserTotalTuition";

    /**
     * Already carries a query string, so any further parameter must be appended with "&", not "?".
     */
    public static String URL_RENEWAL_CENTER = AppConfig.HOST_APP_COMMENT+"/renewalcenter/app?source_id=597571007";

    /**
     * The class-group URLs split across two API prefixes. Most use "/classchatapi", while the
     * entry, my-card and access-list URLs use "/classentityapi".
     */
    public static String URL_GET_CLASS_GROUP_LIST = AppConfig.HTTP_HOST_API+"/classchatapi/home/getClassList";
    public static String URL_GET_CLASS_GROUP_COUNT = AppConfig.HTTP_HOST_API+"/classchatapi/home/getClassNum";
    public static String URL_GET_CLASS_GROUP_ROOM = AppConfig.HTTP_HOST_API+"/classchatapi/classroom/main";
    /**
     * The entry call is on classentityapi, while quitting (URL_GET_CLASS_GROUP_OUT_OF_ROOM) is on
     * classchatapi.
     */
    public static String URL_GET_CLASS_GROUP_ENTRY = AppConfig.HTTP_HOST_API+"/classentityapi/api/v1/classRoom/entry";
    public static String URL_GET_CLASS_GROUP_OUT_OF_ROOM = AppConfig.HTTP_HOST_API+"/classchatapi/classroom/quit";
    public static String URL_GET_CLASS_GROUP_CHAT_INFO = AppConfig.HTTP_HOST_API+"/classchatapi/chat/getChatInfo";
    public static String URL_GET_CLASS_LIST_MINE = AppConfig.HTTP_HOST_API+"/classchatapi/classlist/getList";
    public static String URL_GET_CLASS_SUBSCRIBE_LIVE = AppConfig.HTTP_HOST_API+"/classchatapi/classroom/orderLive";
    public static String URL_GET_CLASS_ROOM_DOTASK = AppConfig.HTTP_HOST_API+"/classchatapi/classroom/doTask";
    public static String URL_GET_CLASS_READ_BLOCK_BOARD = AppConfig.HTTP_HOST_API+"/classchatapi/classroom/readBlackboard";


    /**
     * Chat history for a classroom on classchatapi, alongside URL_GET_CLASS_GROUP_CHAT_INFO.
     */
    public static String URL_GET_CLASS_ROOM_CHAT_HISTORY = AppConfig.HTTP_HOST_API+"/classchatapi/chat/getChatMessageForClassroom";

    /**
     * The card URL and the access-list URL below both sit under
     * "/classentityapi/api/v1/classRoom".
     */
    public static String URL_GET_CLASS_ROOM_MY_CARD = AppConfig.HTTP_HOST_API+"/classentityapi/api/v1/classRoom/myCard";

    public static String URL_GET_CLASS_ROOM_MY_ACCESS_LIST = AppConfig.HTTP_HOST_API+"/classentityapi/api/v1/classRoom/myCardAccessList";

    /**
     * Review status for the main user. The sub-user form is URL_POST_SUBUSERS_REVIEWSTATUS.
     */
    public static String URL_USER_REVIEW_STATUS = AppConfig.HTTP_HOST_ACCOUNT + "/Users/reviewStatus";


    /**
     * The "#" starts a URL fragment, so text appended to this string lands in the fragment and not
     * in a query.
     */
    public static String HTTP_CUSTOMER_URL = AppConfig.HOST_APP_COMMENT+"/serviceh5/service/#/home";

    /**
     * 信鸽  消息免打扰接口
     */
    public static String URL_POST_MSG_CHANGE = AppConfig.HTTP_HOST_ACCOUNT+"/NoDisturb/operation";

    /**
     * 信鸽 消息免打扰列表获取
     */
    public static String URL_POST_MSG_LIST = AppConfig.HTTP_HOST_ACCOUNT+"/NoDisturb/searchByUserId";

    /**
     *  信鸽 系统消息日历提醒设置接口
     */
    public static String URL_POST_MSG_CALENDAR_LIST = AppConfig.HTTP_HOST_API+"/mall/me/activity/notify";

    /**
     * 不良信息举报和提示
     */
    public static String URL_POST_ABOUT_ILLEGAL = AppConfig.HOST_MAIN_STANDARD+"/mall/app/about/illegal";


    /**
     * Withdraw, voice send and resource play all post to the message host under "/msg".
     */
    public static final String URL_POST_MSG_WITHDRAW = AppConfig.HTTP_HOST_MSG + "/msg/msgWithdraw";

    public static final String URL_POST_MSG_VOICE_SEND = AppConfig.HTTP_HOST_MSG + "/msg/voiceMsgSend";

    /**
     * Plays a resource from a voice card or gift; it sits next to the voice send endpoint.
     */
    public static final String URL_POST_MSG_VOICE_CARD_GIFT_PLAY = AppConfig.HTTP_HOST_MSG + "/msg/playResource";

    /**
     * A preference key string. Renaming it leaves values saved under the old key unread.
     */
    public static final String SP_CHAT_MESSAGE_OPEN = "sp_chat_message_open";

    /**
     * A literal page address that does not depend on any host setting.
     */
    public static final String URL_CONTRACT_HTML =  "https://h5.edu-host.example/5ee89463e4a4a2ab64ecc592.html";

    /**
     * Renaming this key makes earlier saved content unreachable under the new key.
     */
    public static final String SP_ABOUT_ILLEGAL_JSON="sp_about_illegal_20211118";


    /**
     * Must stay declared above the three URLs built from it, since Java rejects a simple-name
     * forward reference in a static initializer. For example, URL_DELETE_ACCOUNT becomes
     * HOST_MAIN_STANDARD + "/account/Destory/user".
     */
    public static final String HOST_DELETE_ACCOUNT = AppConfig.HOST_MAIN_STANDARD + "/account/Destory";
    /**
     * 获取注销账户的展示开关
     */
    public static final String URL_GET_DELETE_ACCOUNT_SWITCH_STATUS = AppConfig.HOST_MAIN_STANDARD + "/mall/app/destory/switchStatus";
    /**
     * 获取注销账户的注销原因信息列表
     */
    public static final String URL_GET_DELETE_ACCOUNT_REASON = HOST_DELETE_ACCOUNT + "/reason";
    /**
     * 注销账户
     */
    public static final String URL_DELETE_ACCOUNT = HOST_DELETE_ACCOUNT + "/user";
    /**
     * Same base as the reason and delete URLs, ending in "/content".
     */
    public static final String URL_GET_DELETE_ACCOUNT_CONTENT = HOST_DELETE_ACCOUNT + "/content";
    /**
     * 获取个人账户中课程统计：包括在线课程和线下课程
     */
    public static final String URL_GET_DELETE_ACCOUNT_COURSES_STATISTICS = AppConfig.HOST_MAIN_STANDARD + "/mall/app/courses/statistics";

    /**
     * Same ordering rule as HOST_DELETE_ACCOUNT. URL_COMMUNITY_WORK_DETAIL resolves to
     * HTTP_HOST_API + "/super-community/api/work/detail".
     */
    public static final String HOST_COMMUNITY = AppConfig.HTTP_HOST_API + "/super-community";
    /**
     * 跳转微社群
     */
    public static final String URL_COMMUNITY_WORK_DETAIL = HOST_COMMUNITY+"/api/work/detail";


}
