/*
 * Converts one ASR JSON message into an AssessServiceResult. It copies the duration, recognised
 * text and partial flag, and adds the service core info and whether this is the last message of
 * the stream.
 */
package com.garrora.imonkey.mkai.assess.adapter

import com.google.gson.JsonParser
import com.garrora.imonkey.mkai.assess.AssessConstants
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult
import com.garrora.imonkey.mkai.util.MkAiGsonUtil
import com.garrora.imonkey.mkai.util.MkAiLogUtil
import com.garrora.imonkey.mkai.util.MkAiUtil

class AiLabAsrAdapter : BaseResultAdapter() {
    companion object {
        const val TAG = "AiLabAsrAdapter"
    }

    override fun adapt(
        result: String,
        content: String?,
        params: AssessParameters,
        implService: AssessConstants.ImplService?,
        modelVersion: String?,
        endMessage: Boolean
    ): AssessServiceResult {
        // Nothing here catches errors, so input that is not a JSON object, or a missing duration,
        // result or is_partial key, throws out of adapt.
        val jsonObject = JsonParser.parseString(result).asJsonObject
        val message = AssessServiceResult()

        message.finalData = result
        // Taken as a whole number with no scaling.
        message.speechDuration = jsonObject["duration"].asLong
        message.assessInfo = MkAiUtil.getServiceCoreInfo(implService, modelVersion)
        message.result = jsonObject["result"].asString
        // Inverted: a partial message gives false.
        message.sentenceComplete = !jsonObject["is_partial"].asBoolean
        // The character count is the length of the text, or 0 if the text is null.
        message.resultCharNum = message.result?.length ?: 0
        message.endMessage = endMessage

        MkAiLogUtil.i(TAG, "数据解析结果:${MkAiGsonUtil.instance.objToJson(message)}")
        return message
    }
}
