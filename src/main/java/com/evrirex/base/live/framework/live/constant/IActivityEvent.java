/*
 * Holds three public static string constants, readable without creating an instance.
 */
package com.evrirex.base.live.framework.live.constant;

public class IActivityEvent {

    //媒体播放器---多学科切换
    public static String ACTIVITY_EVENT = "media_player";
    public static String MULTI = "multi";
    public static String MULTI_CHANGE = "multi_change";
}
