/*
 * Adds the page id and device details (CPU name, device id, device name) to the caller's map,
 * changing that map in place, then sends it as a debug_speech_online analytics event. Any
 * exception while gathering or sending is reported as an exception event tagged with TAG.
 */
package com.garrora.speechonline.utils;

import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.DeviceUtils;

import java.util.Map;

public class SpeechUmsAgent {
    public static void umsAgentDebugOnline(Map<String, String> mData, String TAG) {
        try {
            mData.put("pageid", TAG);
            mData.put("cpu",DeviceUtils.getCpuName());
            mData.put("deviceId",DeviceUtils.getDeviceId());
            mData.put("deviceName", DeviceInfo.getDeviceName());
            UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "debug_speech_online", mData);
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(ContextManager.getApplication(), TAG + ":umsAgentDebugOnline", e);
        }
    }
}
