/*
 * Sends a debug analytics event named "debug_speech_online" after adding page and device details
 * to the caller's data.
 */
package com.garrora.speech.delegate;

import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.DeviceUtils;

import java.util.Map;

public class SpeechUmsAgent {

    /**
     * Writes four keys straight into the caller's map, overwriting any existing values under those
     * keys, so the caller sees the added entries afterwards. The map must be mutable; an immutable
     * or null map throws, and that failure goes to the exception reporter instead of reaching the
     * caller.
     */
    public static void umsAgentDebugOnline(Map<String, String> mData, String TAG) {
        try {
            mData.put("pageid",TAG);
            mData.put("cpu", DeviceUtils.getCpuName());
            mData.put("deviceId",DeviceUtils.getDeviceId());
            mData.put("deviceName", DeviceInfo.getDeviceName());
            UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "debug_speech_online",mData);
        } catch (Exception e) {
            // The exception event is tagged with the caller's TAG plus the method name, so
            // failures can be traced back to the calling page.
            UmsAgentManager.umsAgentException(ContextManager.getApplication(),TAG+":umsAgentDebugOnline", e);
        }
    }
}
