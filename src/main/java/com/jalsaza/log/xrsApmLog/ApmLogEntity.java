/*
 * A plain record of public parameters, tag, key, data text, a nullable Integer type and a JSON
 * content object.
 */
package com.jalsaza.log.xrsApmLog;

import com.jalsaza.log.xrsLog.XrsLogPublicParam;

import org.json.JSONObject;

public class ApmLogEntity {
    public XrsLogPublicParam pp;
    public String tag;
    public String key;
    public String data;
    public Integer type;
    public JSONObject content;
}
