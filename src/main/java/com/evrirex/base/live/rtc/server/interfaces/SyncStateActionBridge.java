/*
 * Posts an RTC state string to the plugin event bus as a "sync_state" event tagged with the caller
 * class, under the key rtcStateChange.
 */
package com.evrirex.base.live.rtc.server.interfaces;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

public class SyncStateActionBridge {

    public static void syncStatus(Class caller, String state){
        PluginEventData eventData = PluginEventData.obtainData(caller, "sync_state");
        eventData.putString("rtcStateChange", state);
        PluginEventBus.onEvent("sync_state_event", eventData);
    }


}
