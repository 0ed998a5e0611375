/*
 * Discards every event, so nothing is recorded locally when an external sensor tracker is present.
 */
package com.garrora.ssw.lib.data

import org.json.JSONObject

/**
 * 不在本地记录事件
 */

internal class SensorDataRemoteTracker : IDataTrack {
    override fun onDataTrack(eventName: String, params: Map<String, Any>?) {
    }

    override fun onDataTrack(eventName: String, params: JSONObject?) {
    }

}
