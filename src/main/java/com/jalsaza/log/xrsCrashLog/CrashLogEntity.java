/*
 * A crash log entry; CrashLog.log(int, String) stores the text in data and the caller's flag in
 * type.
 */
package com.jalsaza.log.xrsCrashLog;

import com.jalsaza.log.xrsLog.XrsLogPublicParam;

import org.json.JSONObject;

public class CrashLogEntity {
    public XrsLogPublicParam pp;
    public String tag;
    public String key;
    public String data;
    public Integer type;
    public JSONObject content;
}
