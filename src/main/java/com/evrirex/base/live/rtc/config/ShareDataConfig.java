package com.evrirex.base.live.rtc.config;

/**
 * Keys of the rtc data cached locally.
 */
public class ShareDataConfig {

    /**
     * Tokens and engine of a group class, followed by the plan id.
     */
    public static String GROUP3V3_GROUP_CLASS_SHARE_CACHE = "group3v3_group_class_share_cache";
}
