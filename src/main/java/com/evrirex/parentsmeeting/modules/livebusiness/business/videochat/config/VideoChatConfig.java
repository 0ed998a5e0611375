package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.config;

/**
 * Settings of the link mic (video chat): the link types the notice carries and the log event.
 */
public class VideoChatConfig {
    /** 抢麦 (linkType 1) */
    public static final int MICRO_TYPE_GROUP = 1;
    /** 点名上麦 (linkType 2) */
    public static final int MICRO_TYPE_ORDER = 2;
    /** 连麦日志的事件 */
    public static String LIVE_LINK_MICRO = "live_link_micro";
}
