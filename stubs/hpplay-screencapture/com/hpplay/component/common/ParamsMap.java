// Stand-in for the lelink component parameter map (com.hpplay.component.common.ParamsMap).
package com.hpplay.component.common;

import java.util.HashMap;

/**
 * Named parameters handed to a component.
 */
public class ParamsMap extends HashMap<String, Object> {

    /** The value under the key, or the default when it is absent. */
    public Object getParam(String key, Object defaultValue) {
        Object value = get(key);
        return value != null ? value : defaultValue;
    }

    public Object getParam(String key) {
        return get(key);
    }

    /** 0 when absent or not a number. */
    public int getIntParam(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value != null ? Integer.parseInt(value.toString()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getStringParam(String key) {
        Object value = get(key);
        return value != null ? value.toString() : null;
    }

    /** False when absent. */
    public boolean getBooleanParam(String key) {
        Object value = get(key);
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
