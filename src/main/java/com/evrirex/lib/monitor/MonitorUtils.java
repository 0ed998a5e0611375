package com.evrirex.lib.monitor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * JSON text of the monitor's records.
 */
public class MonitorUtils {

    /**
     * Writes shared objects in full rather than as "$ref" links, as writeCrash does; "" for null.
     */
    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        return JSON.toJSONString(object, SerializerFeature.DisableCircularReferenceDetect);
    }
}
