/*
 * Shared constants for the H5 operation pages: integer codes for screen modes and close reasons,
 * string names for H5 message kinds, and keys used to look up page URLs in live-room properties.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.config;

/**
 * 描述 H5
 */
public class OperationH5Config {

    /**
     * h5消息的类型 收到消息虚拟按键盘
     */
    public static final int TYPE_FULL_SCREEN = 1, TYPE_SMALL_SCREEN = 2;
    /**
     * h5消息的类型 直播已经关闭
     */
    public static final int TYPE_TEACHER_CLOSE = 3,TYPE_STUDENT_CLOSE=2,TYPE_COUNTDOWN_CLOSE=1;
    /**
     * h5消息的类型
     */
    public static final String MESSAGE_LOADED = "loaded", MESSAGE_CALLBACK = "callback", MESSAGE_CLOSE = "close",
            MESSAGE_TOGGLEBAR = "togglebar",MESSAGE_SHOWBAR = "showbar",MESSAGE_HIDEBAR = "hidebar",
            MESSAGE_RECT_CHANGE="rect_change";
    /**
     * H5url1key
     */
    public static String LEC_OPERATION_H5_KEY = "lightliveH5Url";
    /**
     * OperationBackH5Bll passes this key with module id 1005 to getProperties to read the URL of
     * the H5 page it loads.
     */
    public static String LEC_OPERATION_H5_ACTIVITY_KEY = "lightLiveActivityUrl";
    /**
     * Like the other key fields, this is static but not final, so code can reassign it at runtime.
     */
    public static String LEC_CREATOR_INFO_URL_KEY = "creatorInfoUrl";
    public static String LEC_CREATOR_FOLLOW_URL_KEY= "creatorFollowUrl";


}
