package com.evrirex.parentsmeeting.modules.livevideo.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播/回放的一条打点日志：logtype 为事件名，sno 为步骤号，stable 为稳定性标记，
 * 其余为字符串键值。getData() 交给 LiveAndBackDebug 的 umsAgentDebug* 上报。
 */
public class StableLogHashMap {

    private final Map<String, String> data = new HashMap<>();

    public StableLogHashMap() {
    }

    public StableLogHashMap(String logtype) {
        data.put("logtype", logtype);
    }

    public StableLogHashMap put(String key, String value) {
        data.put(key, value);
        return this;
    }

    public String get(String key) {
        return data.get(key);
    }

    public StableLogHashMap addSno(String sno) {
        data.put("sno", sno);
        return this;
    }

    public StableLogHashMap addStable(String stable) {
        data.put("stable", stable);
        return this;
    }

    public StableLogHashMap addInteractionId(String interactionId) {
        data.put("interactionid", interactionId);
        return this;
    }

    public StableLogHashMap addEx(String ex) {
        data.put("ex", ex);
        return this;
    }

    public StableLogHashMap addEx(boolean ex) {
        return addEx(ex ? "Y" : "N");
    }

    public StableLogHashMap addExY() {
        return addEx("Y");
    }

    public StableLogHashMap addExN() {
        return addEx("N");
    }

    public StableLogHashMap addExpect(String expect) {
        data.put("expect", expect);
        return this;
    }

    public StableLogHashMap addExtraData(String extraData) {
        data.put("extra", extraData);
        return this;
    }

    /** 当前进程已用内存（MB）。 */
    public StableLogHashMap addUseMemMb() {
        Runtime runtime = Runtime.getRuntime();
        long used = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
        data.put("usememmb", String.valueOf(used));
        return this;
    }

    public Map<String, String> getData() {
        return data;
    }
}
