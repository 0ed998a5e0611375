/*
 * Holds the red-point message endpoints, each formed by appending a path to
 * AppConfig.URL_POST_MSG_TURN_HOST, along with the function ids. The ids are Strings, the same
 * type as the functionId keys in RedPointLinkageManager and the functionId body field that
 * DigitRedPointMsgHttpManager sends.
 */
package com.evrirex.common.redpoint.http;

import com.evrirex.common.config.AppConfig;

public class DigitRedPointMsgConfig {

    /**
     * Message-status endpoint used by getDigitRedPointMsgInfo. Unlike the other three paths, its
     * path carries a v2 segment.
     */
    public static final String URL_DIGIT_REDPOINT_MSG = AppConfig.URL_POST_MSG_TURN_HOST + "/usertouch/v2/msgStatus";
    /**
     * Target of syncDigitRedPointStaus, which posts functionId, consumeType and optional business
     * and message ids.
     */
    public static final String URL_DIGIT_REDPOINT_SYNCHRONIZEMSGSTATUS = AppConfig.URL_POST_MSG_TURN_HOST + "/usertouch/synchronizeMsgStatus";
    /**
     * Target of resetUserBadageNum, which posts an empty body from a thread-pool task.
     */
    public static final String URL_PUSH_RESETUSERBADAGENUM = AppConfig.URL_POST_MSG_TURN_HOST + "/usertouch/resetUserBadageNum";
    /**
     * Target of syncClient, which also posts an empty body.
     */
    public static final String URL_PUSH_SYNCCLIENT = AppConfig.URL_POST_MSG_TURN_HOST + "/usertouch/syncClient";


    /**
     * 我的
     */
    public static final String FUNCTIONID_HOME_MINE = "1004";
    /**
     * Compared as text, "-1004" is a separate key from "1004".
     */
    public static final String FUNCTIONID_HOME_MINE_ALL = "-1004";  //"我的"模块父类
    public static final String FUNCTIONID_HOME_ROOT = "-1";  //消息列表根节点



    /**
     * 系统消息
     */
    public static final String FUNCTIONID_ID_SYS_SERVER = "102";

    /**
     * 优惠券
     */
    public static final String FUNCTIONID_ID_COUPON = "110";

    public static final String FUNCTIONID_ID_ACTIVE = "101";
    /**
     * 余额
     */
    public static final String FUNCTIONID_ID_BALANCE = "111";

    /**
     * 购物车
     */
    public static final String FUNCTIONID_ID_CART = "109";

    /**
     * 修改班级
     */
    public static final String FUNCTIONID_ID_CHANGECOURSE = "107";

    /**
     * 提交重试
     */
    public static final String FUNCTIONID_ID_RESUBMIT = "108";

    /**
     * 物流
     */
    public static final String FUNCTIONID_ID_EXPRESS = "106";


    /**
     * 订单列表
     */
    public static final String FUNCTIONID_ID_ORDER = "105";

    /**
     * 消息盒子
     */
    public static final String FUNCTIONID_ID_INTER_MSG = "104";

    /**
     * 联报年级转换
     */
    public static final String FUNCTIONID_ID_RRADE = "103";

    /**
     * 学习卡
     */
    public static final String FUNCTIONID_ID_STUDYCARD = "112";

    /**
     * 学习币
     */
    public static final String FUNCTIONID_ID_STUDYCOIN = "113";

    public static final String FUNCTIONID_ID_UDC = "116";


    public static final String FUNCTIONID_ID_MEETWX = "117";


    public static final String FUNCTIONID_ID_CUSTOMER = "115";
    public static final String FUNCTIONID_ID_CLASS = "114";
    public static final String FUNCTIONID_ID_MESSAGE = "119";
    public static final String FUNCTIONID_ID_MESSAGE_OLD_LEAD_NEW = "136";

}
