/*
 * Data holder for one JSON-RPC style message, defaulting to version "2.0" and id 1.
 */
package com.evrirex.common.blesdk.data

import org.json.JSONObject

data class BLEMessage(
    var jsonrpc: String = "2.0",
    var id: Int = 1,
    var method: String = "",
    var params: JSONObject? = null,
    var result: JSONObject? = null,
)
