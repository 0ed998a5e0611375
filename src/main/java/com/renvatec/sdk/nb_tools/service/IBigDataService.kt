package com.renvatec.sdk.nb_tools.service

import com.renvatec.sdk.data.PdpSDKBookInfo
import org.json.JSONObject

/**
 * The big-data (UMS) statistics of the reader SDK: set up once, told of a new user, and handed log
 * texts and action events about a book.
 */
interface IBigDataService {
    fun init()

    fun updateUserId()

    fun onUmsLogUpload(text: String)

    fun onUmsAgentParamEventSyn(jsonObject: JSONObject, bookInfo: PdpSDKBookInfo)
}
