/*
 * Reports a student entering the live room. A fixed set of parameters plus the device's current
 * memory use percentage is sent through the given DLLogger's log2SnoPv, under event type
 * student_liveroom. Any exception, including one from a null logger or from the memory lookup, is
 * caught and printed, so the caller never sees a failure.
 */
package com.evrirex.base.live.framework.utils;

import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.common.util.memory.MemoryUtil;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.HashMap;

/**
 * 直播间日志
 */
public class LiveRoomLog {
    private static final String EVENTTYPE = "student_liveroom";

    /**
     * 进入直播间日志
     */
    public static void inliveRoom(DLLogger liveAndBackDebug) {
        try {
            HashMap<String, String> logParams = new HashMap<>();
            logParams.put("logtype", "inliveroom");
            logParams.put("stable", "2");
            logParams.put("sno", "199");
            logParams.put("currentMemory", String.valueOf(MemoryUtil.getRamInfo(ContextManager.getContext()).getUseMemPercent()));
            liveAndBackDebug.log2SnoPv(EVENTTYPE, logParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
