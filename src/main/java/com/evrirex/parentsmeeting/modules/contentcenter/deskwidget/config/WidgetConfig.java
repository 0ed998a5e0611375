/*
 * Holds the base address for desktop widget data and the string codes for each card kind. All of
 * these fields are public static and not final, so any caller can reassign them at runtime.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.deskwidget.config;

/**
 * 桌面小组件的卡片配置
 */
public class WidgetConfig {

    public static String WIDGET_URL = "https://api.widget-service.example/mall/widget/";

    public static String MIDDLE_CARD = "1";
    public static String SMALL_CARD_AUDIO = "2";
    public static String SMALL_CARD_TOOL = "3";
    public static String SMALL_CARD_DAKA = "4";
    public static String SMALL_CARD_MANOR = "5";
    public static String MICRO_CARD_AUDIO = "7";
    public static String MICRO_CARD_NOTICE = "6";
}
