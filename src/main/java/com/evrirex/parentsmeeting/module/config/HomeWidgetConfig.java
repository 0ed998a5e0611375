/*
 * Shared names for home widget tracking: three event ids for show, click and delete, plus four
 * parameter keys sent with those events.
 */
package com.evrirex.parentsmeeting.module.config;

public class HomeWidgetConfig {
    public static final String WIDGET_SHOW_BURY_ID = "show_9WJhPPWa"; //组建展示 公共桩
    public static final String WIDGET_CLICK_BURY_ID = "click_QazvNJaW"; //组建点击 公共桩
    public static final String WIDGET_CLICK_DELETE_BURY_ID = "click_ZjqUYAss"; //组建删除 公共桩
    public static final String WIDGET_TYPE = "widget_type"; //组建类型
    public static final String WIDGET_CLICK_AREA = "widget_click_area"; //组建点击区域
    public static final String WIDGET_MSG_TYPE = "widget_msg_type"; //组建消息类型
    public static final String WIDGET_SCHEME = "widget_scheme"; //组建跳转链接
}
