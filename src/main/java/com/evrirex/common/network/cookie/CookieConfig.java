/*
 * Constants for the cookie code: the host syncWebLogin writes to, the cookie keys, and the debug
 * event name for reports.
 */
package com.evrirex.common.network.cookie;

public class CookieConfig {

    // cookie 域名
    public static final String COOKIE_XES_HOST = ".learnapp.example";

    public final static String COOKIE_KEY_WX = "wx";

    public final static String COOKIE_KEY_STUID = "stu_id";

    public final static String COOKIE_KEY_ISAPP = "is_app";

    public static String DEBUG_SYNC_COOKIE = "debug_sync_cookie";

}
