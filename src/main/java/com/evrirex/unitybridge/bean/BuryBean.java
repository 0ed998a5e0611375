/*
 * Holds an event id, a type flag and string info pairs; info starts as an empty ArrayMap.
 */
package com.evrirex.unitybridge.bean;

import android.util.ArrayMap;

import java.util.Map;

public class BuryBean {
    public String buryId;
    public int type;//0:普通埋点1:牛点
    public Map<String, String> info = new ArrayMap<>();
}
