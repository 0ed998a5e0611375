package com.garrora.ssw.lib.data

import org.json.JSONObject

/**
 * 数据统计  <br></br>
 * 1、调用qa提供的统计 <br></br>
 * 2、不调用qa提供的统计 <br></br>
 *
 */

interface IDataTrack {

    /**
     * Two overloads let callers pass properties as either a JSONObject or a Map.
     */
    fun onDataTrack(eventName: String, params: JSONObject? = null)

    fun onDataTrack(eventName: String, params: Map<String, Any>? = null)

}
