/*
 * Routes each tracking call to one implementation chosen on first use: a tracker that discards
 * events when CommonUtils reports a sensor tracker, otherwise one that forwards events to
 * SensorsHelper.
 */
package com.garrora.ssw.lib.data

import com.garrora.ssw.lib.SLog
import com.garrora.ssw.lib.common.CommonUtils
import org.json.JSONObject

/**
 * 数据收集 <br></br>
 * 1、调用qa的本地统计sdk <br></br>
 * 2、不调用QA的本地统计sdk <br></br>
 *
 */

object DataTrackFactory : IDataTrack {
    /**
     * The choice is made once, so a later change in hasSensorTracker does not switch it.
     */
    private val impl: IDataTrack by lazy {
        if (CommonUtils.hasSensorTracker()) SensorDataRemoteTracker() else SensorDataTracker()
    }

    override fun onDataTrack(eventName: String, params: JSONObject?) {
        SLog.d("TtSy", "eventName:$eventName impl:$impl")
        impl.onDataTrack(eventName, params)
    }

    override fun onDataTrack(eventName: String, params: Map<String, Any>?) {
        SLog.d("TtSy", "eventName:$eventName impl:$impl")
        impl.onDataTrack(eventName, params)
    }
}
