/*
 * Connects the IPBStageSensor analytics ability to the Sensors Analytics SDK. Each method gets
 * SensorsDataAPI.sharedInstance() and passes its arguments through unchanged, so event naming,
 * timers and user identity all follow that SDK's behaviour.
 */
package com.garrora.publish.lib.hostadapter.impl

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.garrora.publish.framework.hostAbility.stage.IPBStageSensor
import org.json.JSONObject

class IPBStageSensorImpl : IPBStageSensor {
    override fun track(eventName: String) {
        SensorsDataAPI.sharedInstance().track(eventName)
    }

    override fun track(eventName: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }

    /**
     * Timers are keyed by event name; the start, pause, resume and end calls for one event must
     * use the same name.
     */
    override fun trackTimerStart(eventName: String) {
        SensorsDataAPI.sharedInstance().trackTimerStart(eventName)
    }

    override fun trackTimerPause(eventName: String) {
        SensorsDataAPI.sharedInstance().trackTimerPause(eventName)
    }

    override fun trackTimerResume(eventName: String) {
        SensorsDataAPI.sharedInstance().trackTimerResume(eventName)
    }

    override fun trackTimerEnd(eventName: String) {
        SensorsDataAPI.sharedInstance().trackTimerEnd(eventName)
    }

    /**
     * Ends the timer for an event and sends the given properties with that event.
     */
    override fun trackTimerEnd(eventName: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().trackTimerEnd(eventName,properties)
    }

    override fun clearTrackTimer() {
        SensorsDataAPI.sharedInstance().clearTrackTimer()

    }

    override fun profileSet(properties: JSONObject) {
        SensorsDataAPI.sharedInstance().profileSet(properties)

    }

    /**
     * Links later events to userId until logout is called.
     */
    override fun login(userId: String) {
        SensorsDataAPI.sharedInstance().login(userId)
    }

    override fun logout() {
        SensorsDataAPI.sharedInstance().logout()
    }
}
