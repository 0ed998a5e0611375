/*
 * Data holder that UnifyLog serialises to JSON: sys carries device, app, session and timing
 * fields, bus carries the event id, payload and extras, and the top-level eventid repeats
 * bus.eventid. Most string fields start as empty strings rather than null. SysLog.copy lets each
 * record start from a shared template without changing it.
 */
package com.evrirex.lib.unifylog;

import java.util.HashMap;
import java.util.Map;

public class UnifyLogEntity {
    public SysLog sys = new SysLog();
    public BusLog bus = new BusLog();
    public String eventid;

    public static class BusLog {
        public String eventCode;
        public String eventLevel;
        public String eventDesc;
        /**
         * Payload object; UnifyLog stores the caller's map here, and it stays an empty string if
         * none is set.
         */
        public Object data = "";
        public String eventid = "";
        /**
         * Side values kept apart from the payload, such as the "analysis" entry taken out by
         * writeLibArt.
         */
        public Map<String, String> extras = new HashMap<>();
    }

    public static class SysLog {
        public String eventCode;
        public String eventLevel;
        public String eventDesc;
        public String lt = "";//时间戳(毫秒)
        public String date = "";// 时间
        public String loguniId = "";//日志唯一id
        public String type = "";//日志类型
        public String loglevel = "";//日志等级
        public String ch = "";//app渠道标
        public String session_id = "";//会话id
        public String vn = "";//同version
        public String app_id = "";//应用id
        public String st = "";//应用类型
        public String ver = "";//版本号
        public String devid = "";//设备ID
        public String app_clientid = "";//友盟设备号
        public String user_id = "";//用户id
        public String usertype = "";//用户类型（学生，老师，家长，员工）
        public String imsi = "";
        public String r = "";// 分辨率
        public String sn = "";//设备sn
        public String cr = "";// 运营商标识
        public String os = "";//系统
        public String lan = "";//语言
        public String clientIdentifier = "";
        public String ac = "";
        public String deviceModel = "";//设备型号
        public String dm = "";
        public String gps = "";
        public String lbs = "";
        public String access_subtype = "";
        public String ci = "";
        public String imei = "";
        public String br = "";
        public String per = "";//设备性能：2-高，1-中，0-低
        public String screen_inches = "";//设备屏幕尺寸

        /**
         * Copies every field one by one, except eventLevel and eventDesc, which stay null in the
         * copy; since the fields are immutable strings, copying the references is enough to keep
         * the template apart.
         */
        public SysLog copy() {
            SysLog copy = new SysLog();
            copy.lt = this.lt;
            copy.date = this.date;
            copy.loguniId = this.loguniId;
            copy.type = this.type;
            copy.loglevel = this.loglevel;
            copy.ch = this.ch;
            copy.session_id = this.session_id;
            copy.vn = this.vn;
            copy.app_id = this.app_id;
            copy.st = this.st;
            copy.ver = this.ver;
            copy.devid = this.devid;
            copy.app_clientid = this.app_clientid;
            copy.user_id = this.user_id;
            copy.usertype = this.usertype;
            copy.imsi = this.imsi;
            copy.r = this.r;
            copy.sn = this.sn;
            copy.cr = this.cr;
            copy.os = this.os;
            copy.lan = this.lan;
            copy.clientIdentifier = this.clientIdentifier;
            copy.ac = this.ac;
            copy.deviceModel = this.deviceModel;
            copy.dm = this.dm;
            copy.gps = this.gps;
            copy.lbs = this.lbs;
            copy.access_subtype = this.access_subtype;
            copy.ci = this.ci;
            copy.imei = this.imei;
            copy.br = this.br;
            copy.eventCode = this.eventCode;
            copy.per = this.per;
            copy.screen_inches = this.screen_inches;
            return copy;
        }
    }
}
