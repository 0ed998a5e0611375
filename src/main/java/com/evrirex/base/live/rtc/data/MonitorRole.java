package com.evrirex.base.live.rtc.data;

/**
 * Kinds of monitor role. The trailing comma after RECORD adds no constant.
 */
public enum MonitorRole {
    TEACHER,//老师
    TUTOR,//辅导老师
    FAMILY,//家长
    SERVICE,//巡视人员（小结、打断）
    RECORD,//录播
}
