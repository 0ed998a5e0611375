package com.evrirex.common.blesdk.utils

import android.os.Build
import com.evrirex.common.blesdk.data.BLEMessage
import com.evrirex.lib.framework.utils.JsonUtil
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class BLESocketMessageUtil {
    companion object {

        /**
         * Builds a message carrying both method and params, with an empty result.
         */
        @Throws(JSONException::class)
        fun createMsg2Params(id: Int, method: String, params: String): String? {
            // params must be a valid JSON object string, or JSONException is thrown. result is an
            // empty object here, not null.
            val msg = BLEMessage(id = id, method = method, params = JSONObject(params), result = JSONObject())
            return JsonUtil.toJson(msg)?.toString()
        }

        /**
         * Builds a message with empty params and the given result (null when absent).
         */
        @Throws(JSONException::class)
        fun createMsg2PResult(id: Int, method: String, result: String?): String? {
            val msg = BLEMessage(id = id, method = method, params = JSONObject())
            // A null result stays null rather than becoming an empty object; invalid JSON throws.
            msg.result = result?.let { JSONObject(it) }
            return JsonUtil.toJson(msg)?.toString()
        }


        // Builds an error response for the given message id
        fun createErrorMsgWithMsgID(
            Tag: String,
            error_code: String,
            msg: String,
            msgID: Int = 0
        ): String {
            // Produces {jsonrpc, id, error: {data, message, code}}; msgID defaults to 0 when
            // omitted.
            val map = HashMap<String, String>()
            map["data"] = "\u8001\u65b9\u5f0f\u4e0a\u62a5\u9519\u8bef\uff1a$msg"
            map["message"] = Tag
            map["code"] = error_code

            val res = JSONObject()
            res.put("jsonrpc", "2.0")
            res.put("id", msgID)

            res.put("error", JsonUtil.toJson(map))
            // The error response is logged before it is returned.
            BLELog.reportLog(res.toString())
            return res.toString()
        }

        fun createErrorMsg2(error_code: String, msg: String): String {
            // Device info is serialized on its own and nested as a JSON string
            val map_info = HashMap<String, String>()
            map_info["os"] = "android"
            map_info["os_version"] = Build.VERSION.RELEASE
            map_info["manufacturer"] = Build.MANUFACTURER
            // Fields reported in params
            val map = HashMap<String, String>()
            map["message"] = msg
            map["code"] = error_code
            map["device_info"] = JsonUtil.toJson(map_info)

            val res = JSONObject()
            res.put("jsonrpc", "2.0")
            res.put("method", "messageError")
            // Has no id field, which in JSON-RPC 2.0 marks a notification rather than a reply.
            res.put("params", JsonUtil.toJson(map))

            BLELog.reportLog(res.toString())

            return res.toString()
        }
    }
}
