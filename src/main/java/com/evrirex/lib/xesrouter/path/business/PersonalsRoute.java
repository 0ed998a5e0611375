/*
 * Route path strings for the personal-center module. They cover profile, settings, scanner,
 * coupons, feedback, messages, balance, class groups, help and customer service pages.
 */
package com.evrirex.lib.xesrouter.path.business;

/**
 * Three paths, for class group list, help center and customer service, sit under /personal rather
 * than PERSONALS_MODULE's /personals. A prefix check against the module string would not match
 * them.
 */
public interface PersonalsRoute {
    /**
     * 个人中心模块
     */
    String PERSONALS_MODULE = "/personals";
    //个人中心
    String MINE_V2FRAGMENT = "/personals/mine_fragment";
    //个人资料
    String MINE_INFO_ACTIVITY = "/personals/editUserInfo/xrsmodule";
    //设置
    String SETTING_ACTIVITY = "/personals/setting/xrsmodule";
    //二维码扫描
    String QR_SCANNER_ACTIVITY = "/personals/scanner/xrsmodule";
    //优惠券
    String CASH_COUPON_ACTIVITY = "/personals/coupon/xrsmodule";
    //英文名设置
    String SETTING_ENGLISH_NAME_ACTIVITY = "/personals/englishname";
    //反馈
    String FEED_BACK_ACTIVITY = "/personals/feedBack/xrsmodule";
    //消息列表
    String MSG_COLLECT_ACTIVITY = "/personals/msgCollect/xrsmodule";
    //余额
    String MINE_BALANCE_ACTIVITY = "/personals/balance/xrsmodule";

    //班群列表
    String CLASS_GROUP_LIST_ACTIVITY = "/personal/classGroupList";

    //图片列表
    String IMAGE_LIST_ACTIVITY = "/personals/bigimagelist";

    // 帮助中心
    String HELP_CENTER_ACTIVITY = "/personal/CustomerServiceCenter/xrsmodule";

    // 在线客服
    String CUSTOMER_SERVICE_CENTER_ACTIVITY = "/personal/CustomerServiceSobot";

    ///我的喜爱-百科喜爱列表
    String MY_LIKE_ACTIVITY = "/personals/mylike/xrsmodule";
}
