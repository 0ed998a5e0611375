/*
 * Holds one action string constant for a notification broadcast.
 */
package com.garrora.publish.common.utils;

/**
 * 通知广播
 */
public class BroadCastUtil {

    public final static String COM_TAL_PUBLISH_NOTIFY_CUSTOMER = "com.garrora.publish.notify_customer";

}
