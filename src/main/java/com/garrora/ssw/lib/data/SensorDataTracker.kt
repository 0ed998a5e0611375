/*
 * Forwards each event name and its parameters, null included, unchanged to
 * SensorsHelper.onCommonEvent; the two overloads differ only in parameter type.
 */
package com.garrora.ssw.lib.data

import com.garrora.track.SensorsHelper
import org.json.JSONObject

/**
 * 调用神策tracker
 *
 */

internal class SensorDataTracker : IDataTrack {

    override fun onDataTrack(eventName: String, params: JSONObject?) {
        SensorsHelper.onCommonEvent(eventName, params)
    }

    override fun onDataTrack(eventName: String, params: Map<String, Any>?) {
        SensorsHelper.onCommonEvent(eventName, params)
    }


}
