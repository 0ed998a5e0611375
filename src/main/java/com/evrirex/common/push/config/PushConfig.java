package com.evrirex.common.push.config;

import com.evrirex.common.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送相关接口与配置
 */
public class PushConfig {
    /** 上报推送客户端信息 */
    public static final String URL_PUSH_CLIENT_INFO = AppConfig.HTTP_HOST_PUSH_MANAGER + "/client/info";
    /** 推送到达、展示、点击统计 */
    public static final String URL_PUSH_CLIENT_STATISTICS = AppConfig.HTTP_HOST_PUSH_MANAGER + "/client/statistics";
    /** 常驻通知栏内容 */
    public static final String URL_PERMANENT_NOTIFICATION_MSG = AppConfig.URL_POST_MSG_TURN_HOST + "/permanentNotification/msg";
    /** 常驻通知栏课程跳转 */
    public static final String URL_PERMANENT_NOTIFICATION_JUMP = AppConfig.URL_POST_MSG_TURN_HOST + "/permanentNotification/jump";

    /** 这些页面在前台时不弹作业类推送 */
    public static final List<String> homeWorkFilterList = new ArrayList<>();
}
