/*
 * Constants for the advert module. The inquiry (questionnaire) endpoints and the ad search
 * endpoint are built by appending a path to AppConfig.HTTP_HOST_ADS. Integer advert-type codes are
 * passed to advert requests, and two string codes describe advert content types.
 */
package com.evrirex.parentsmeeting.module.advertmanager.config;

import com.evrirex.common.config.AppConfig;

public class AdvertmanagerConfig {

    /**
     * 调查问卷接口-START
     */
    public static final String URL_ADVERTMANAGER_ADS_INQUIRY_START = AppConfig.HTTP_HOST_ADS + "/app/inquiry/start";
    /**
     * Shares the same ads host as the START endpoint; only the path differs.
     */
    public static final String URL_ADVERT_MANAGER_ADS_INQUIRY_PAGE = AppConfig.HTTP_HOST_ADS + "/app/inquiry/page/info";
    public static final String URL_ADVERT_MANAGER_ADS_INQUIRY_ANSWER = AppConfig.HTTP_HOST_ADS + "/app/inquiry/answer";
    public static final String URL_ADVERT_MANAGER_ADS_INQUIRY_STEP = AppConfig.HTTP_HOST_ADS + "/app/inquiry/step";
    public static final String URL_ADVERT_MANAGER_ADS_INQUIRY_RECEIVE = AppConfig.HTTP_HOST_ADS + "/app/inquiry/page/receive";
    /**
     * 调查问卷接口-END
     */

    public static final int ADVERT_TYPE_NEW_USER = 2;
    /**
     * Integer codes such as ADVERT_TYPE_NEW_USER are sent as the advert type in requests.
     */
    public static final int ADVERT_PAY_SUCCESS = 4;
    public static final int ADVERT_APP_START = 7;
    public static final int ADVERT_SYNCHRONIZATION_SLIDESHOW = 10;
    public static final int ADVERT_SPECIAL_SLIDESHOW = 11;
    /**
     * Unlike the integer advert codes, these content-type codes are strings and must be compared
     * as strings.
     */
    public final static String ADVERT_TYPE_IMAGE = "1";
    @Deprecated
    public final static String ADVERT_TYPE_COURSE = "6";
    public static final int ADVERT_INVITE_FRIENDS = 30;      //邀请好友
    public static final int ADVERT_INVITE_FRIENDS_NEW = 44;  //邀请好友(新版)

    public static final int ADVERT_APP_INDEX_POP = 16;

    public static final int ADVERT_FIFTY_ENGLISH = 19;
    public static final int ADVERT_HOME_BANNER= 36;

    public static final int ADVERT_TYPE_TASK_CENTER_PAGE = 24;          //任务中心页面弹窗
    public static final int ADVERT_TYPE_TASK_CENTER_PENDANT = 25;          //任务中心页面挂件

    /**
     * 广告管理系统接口
     */
    public static final String URL_ADVERTMANAGER_ADS_V1_SEARCH = AppConfig.HTTP_HOST_ADS + "/v1/search";
}
