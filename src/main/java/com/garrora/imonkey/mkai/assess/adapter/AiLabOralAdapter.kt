/*
 * Converts one oral-service JSON response into an AssessServiceResult. The request id and service
 * core info are always set. Text, character count and voice length come from the nested data
 * object. A problem inside data is logged and leaves those fields at their defaults, and the
 * end-of-stream flag is set either way.
 */
package com.garrora.imonkey.mkai.assess.adapter

import com.google.gson.JsonParser
import com.garrora.imonkey.mkai.assess.AssessConstants
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult
import com.garrora.imonkey.mkai.util.MkAiGsonUtil
import com.garrora.imonkey.mkai.util.MkAiLogUtil
import com.garrora.imonkey.mkai.util.MkAiUtil
import kotlin.math.roundToLong

class AiLabOralAdapter : BaseResultAdapter() {
    companion object {
        const val TAG = "AiLabOralAdapter"
    }

    override fun adapt(
        result: String,
        content: String?,
        params: AssessParameters,
        implService: AssessConstants.ImplService?,
        modelVersion: String?,
        endMessage: Boolean
    ): AssessServiceResult {
        MkAiLogUtil.i("AiLabAsrAdapter", "adapt: $result")
        val jsonObject = JsonParser.parseString(result).asJsonObject
        val message = AssessServiceResult()

        message.finalData = result
        // This is read outside the try, so a missing requestId throws out of adapt.
        message.requestId = jsonObject["requestId"].asString
        message.assessInfo = MkAiUtil.getServiceCoreInfo(implService, modelVersion)
        // Fields are assigned in order, so a failure part way keeps the earlier ones. For example,
        // a missing TotalCharNum leaves result set but count and duration unset.
        try {
            val data = jsonObject["data"].asJsonObject
            message.result = data["AsrResult"].asString
            message.resultCharNum = data["TotalCharNum"].asInt
            // Scaled by 1000 and rounded, not truncated: 0.0126 becomes 13.
            message.speechDuration = (data["VoiceLen"].asFloat * 1000).roundToLong()
        }catch (e : Exception) {
            MkAiLogUtil.e(TAG, "数据解析失败", e)
        }

        message.endMessage = endMessage

        MkAiLogUtil.i(TAG, "数据解析结果:${MkAiGsonUtil.instance.objToJson(message)}")
        return message
    }
}
