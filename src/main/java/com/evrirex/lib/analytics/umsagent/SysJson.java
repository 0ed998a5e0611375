/*
 * Holds one log record's JSON with its creation time and orders records newest first, so a sorted
 * set's last element is the oldest.
 */
package com.evrirex.lib.analytics.umsagent;

import org.json.JSONObject;

public class SysJson implements Comparable<SysJson>{
    private JSONObject jsonObject;
    // 该事件生成的时间戳，便于排序，自动生成
    private Long time = System.currentTimeMillis();

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public int compareTo(SysJson another) {
        return (int) (another.time - this.time);
    }
}
