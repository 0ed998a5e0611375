/*
 * Adds device details to a caller's property map and sends it as a speech debug analytics event,
 * reporting any failure as an exception event instead of throwing.
 */
package com.garrora.speechonline.speechrecognizer;

import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.DeviceUtils;

import java.util.Map;

public class SpeechUmsAgent {

    public static void umsAgentDebugOnline(Map<String, String> props, String key) {
        try {
            // Writes into the caller's map; an unmodifiable or null map throws here and ends in
            // the exception event.
            props.put("pageid", key);
            props.put("cpu", DeviceUtils.getCpuName());
            props.put("deviceId", DeviceUtils.getDeviceId());
            props.put("deviceName", DeviceInfo.getDeviceName());
            /*umsAgent log*/
            UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "debug_speech_online", props);
        } catch (Exception e) {
            UmsAgentManager.umsAgentException(ContextManager.getApplication(), key + ":umsAgentDebugOnline", e);
        }
    }
}
