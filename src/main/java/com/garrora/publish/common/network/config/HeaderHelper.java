/*
 * Static facade over the host-provided IPBStageNet stage: it looks the stage up lazily from
 * BookStageManager and forwards header and offset-time calls to it, falling back to an empty map,
 * a no-op or 0 while no stage is registered.
 */
package com.garrora.publish.common.network.config;

import com.garrora.publish.framework.hostAbility.BookStageManager;
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet;

import java.util.HashMap;
import java.util.Map;

public class HeaderHelper {

    private static String TAG = "HeaderHelper";
    private static IPBStageNet netStage = null;

    /**
     * 此方法会返回直接STAGE
     * @return
     */
    private static IPBStageNet checkInitStage() {
        // The lookup repeats on every call until it yields non-null, after which the stage stays
        // cached.
        if (netStage == null) {
            netStage = BookStageManager.INSTANCE.getStage(IPBStageNet.class);
        }
        return netStage;
    }

    public static Map<String, String> getHeaderParams() {
        checkInitStage();
        // A new empty HashMap per call, so a caller can change it without affecting others.
        return netStage != null ? netStage.getHeaderParams(false) : new HashMap<>();
    }

    public static Map<String, String> getHeaderParams(Boolean isSpecial) {
        checkInitStage();
        return netStage != null ? netStage.getHeaderParams(isSpecial) : new HashMap<>();
    }

    public static void updateOffsetTime(long calibrationTime) {
        checkInitStage();
        if(netStage!=null){
            netStage.updateOffsetTime(calibrationTime);
        }
    }

    public static long getOffsetTime() {
        checkInitStage();
        return netStage != null ? netStage.getOffsetTime() : 0;
    }
}
