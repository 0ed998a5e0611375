/*
 * Named action bundle that stores typed values in one HashMap under string keys. Putters box each
 * value and return this for chaining, as in obtainData(name).putInt("k", 1), and getters cast back
 * and give 0, false or null for a missing key. All types share one key space, so a later put under
 * the same key replaces the earlier value.
 */
package com.evrirex.base.live.framework.pluginaction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PluginActionData {

    private String actionName;
    private Map<String,Object> data;
    private String paramName;

    public PluginActionData(String actionName) {
        this.actionName = actionName;
        data = new HashMap<>();
    }

    public String getActionName() {
        return actionName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamName() {
        return paramName;
    }

    public static PluginActionData obtainData(String actionName) {
        return new PluginActionData(actionName);
    }

    public PluginActionData putInt(String key,int value) {
        data.put(key,value);
        return this;
    }

    public PluginActionData putString(String key,String value) {
        data.put(key,value);
        return this;
    }

    public PluginActionData putLong(String key,long value) {
        data.put(key,value);
        return this;
    }

    public PluginActionData putBoolean(String key,boolean value) {
        data.put(key,value);
        return this;
    }

    public PluginActionData putByteArray(String key,byte[] value) {
        data.put(key,value);
        return this;
    }

    /**
     * Same as putFloat; both store a boxed Float.
     */
    public PluginActionData putfloat(String key,float value) {
        data.put(key, value);
        return this;
    }
    
    public PluginActionData putFloat(String key,float value) {
        data.put(key, value);
        return this;
    }

    public PluginActionData putStringList(String key,List<String> value) {
        data.put(key, value);
        return this;
    }


    public int getInt(String key) {
        Object val = data.get(key);
        // The cast unboxes the stored object, so the value must have been put with the matching
        // type: a key put with putInt and read with getLong throws ClassCastException.
        return val == null ? 0 : (int) val;
    }

    public String getString(String key) {
        Object val = data.get(key);
        return val == null ? null : (String) val;
    }

    public long getLong(String key) {
        Object val = data.get(key);
        return val == null ? 0 : (long) val;
    }

    /**
     * Falls back to defaultVal only when the key is absent, not when its value has another type.
     */
    public long getLong(String key, long defaultVal) {
        Object val = data.get(key);
        return val != null ? (long) val : defaultVal;
    }

    public boolean getBoolean(String key) {
        Object val = data.get(key);
        return val == null ? false : (boolean) val;
    }

    public float getFloat(String key) {
        Object val = data.get(key);
        return val == null ? 0 : (float) val;
    }

    public byte[] getByteArray(String key) {
        Object val = data.get(key);
        // Unlike the other getters, a value of another type yields null instead of an exception.
        return val instanceof byte[] ? (byte[]) val : null;
    }

    public List<String> getStringList(String key){
        Object val = data.get(key);
        // The list cast is unchecked, so element types are not verified here.
        return val == null ? null : (List<String>) val;
    }



}
