/*
 * Integer codes for the logType of a business log record: system is -1, and page view, click, show
 * and launch are 0 to 3.
 */
package com.evrirex.base.live.framework.liveLog.busiLog;

public class LiveBusiLogConstants {

    public static int LOGTYPE_SYS = -1 ;
    public static int LOGTYPE_PV= 0 ;
    public static int LOGTYPE_CLICK = 1 ;
    public static int LOGTYPE_SHOW = 2 ;
    public static int LOGTYPE_LAUNCH = 3 ;

}
