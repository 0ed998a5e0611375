/*
 * Turns one raw engine result fragment into a single-element AssessResult array, tagged with the
 * request parameters, config and core info. The fragment is wrapped as a JSON object before
 * parsing. Duration, total score, result code, sentence index and the nbest word scores are then
 * copied onto the result. A bad nbest entry is logged and skipped, but any other failure is logged
 * and makes adaptArray return null.
 */
package com.garrora.imonkey.mkai.assess.adapter

import com.google.gson.JsonParser
import com.garrora.imonkey.mkai.assess.AssessConfig
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.bean.AssessResult
import com.garrora.imonkey.mkai.util.MkAiGsonUtil
import com.garrora.imonkey.mkai.util.MkAiLogUtil
import com.garrora.imonkey.mkai.util.MkAiUtil

class AiLabAdapter : BaseResultAdapter() {
    companion object {
        const val TAG = "AiLabAdapter"
    }

    /**
     * Synchronized on the adapter instance. A key missing from the parsed object falls back to 0,
     * or to -1 for new_sen_idx, instead of failing.
     */
    @Synchronized override fun adaptArray(result: String, content: String, params: AssessParameters, config: AssessConfig?): Array<AssessResult>? {
        try {
            val orgResult = AssessResult()
            orgResult.assessCore = config
            orgResult.assessParameter = params
            orgResult.assessInfo = getAssessInfo(params, config)
            // The raw fragment is kept with an assess_info member appended, so finalData is also a
            // bare member list rather than a whole JSON object.
            orgResult.finalData = "${result},\"assess_info\":\"${orgResult.assessInfo}\""
            // Every '[' and ']' anywhere in the fragment, including inside string values, is
            // removed, and the rest is wrapped in braces so it parses as an object.
            val json = "{${result.replace("[", "").replace("]", "")}}"
            val jsonObject = JsonParser.parseString(json).asJsonObject
            val speechDuration = jsonObject["speech_duration"]?.asDouble ?: 0.0
            // Scaled by 1000 and truncated, so 2.3456 becomes 2345.
            orgResult.speechDuration = (speechDuration * 1000).toLong()
            orgResult.totalScore = jsonObject["total_score"]?.asInt ?: 0

            val coreCode = jsonObject["result"]?.asInt ?: 0
            orgResult.code = getCode(coreCode)
            orgResult.coreCode = coreCode
            orgResult.finalCode = coreCode

            val resultIndex = jsonObject["new_sen_idx"]?.asInt ?: -1
            orgResult.resultIndex = resultIndex
            // Integrity is all or nothing: 100 for any index of 0 or more, 0 when new_sen_idx is
            // absent.
            orgResult.integrity = if (resultIndex > -1) 100.0 else 0.0

            orgResult.supportRepeat = true
            val words: ArrayList<AssessResult.WordData> = ArrayList()
            orgResult.words = words
            val nbestStr = jsonObject["nbest"]?.asString
            if (!nbestStr.isNullOrEmpty()) {
                // Entries are separated by ';', and only the part of each entry before its first
                // ',' is used, as "word:score". For example, "hi:80,x;yo:0" keeps hi with 80 and
                // drops yo.
                val split = nbestStr.split(";")
                for (str in split) {
                    val wordAndScore = str.split(",")[0]
                    val wordInfo = wordAndScore.split(":")
                    // An entry without ':' or with a non-integer score throws here and is skipped
                    // alone, leaving the other words intact.
                    try {
                        val wordData = AssessResult.WordData()
                        wordData.word = wordInfo[0]
                        wordData.score = wordInfo[1].toInt()
                        if (wordData.score != 0 && !wordData.word.isNullOrEmpty()) {
                            words.add(wordData)
                        }
                    } catch (e: Exception) {
                        MkAiLogUtil.e(TAG, "nbest 数据解析失败 $wordAndScore , error: ${e.message}", e)
                    }
                }
            }

            MkAiLogUtil.i(TAG, "数据转化结果 : ${MkAiGsonUtil.instance.objToJson(orgResult)}")
            return arrayOf(orgResult)
        } catch (e: Exception) {
            MkAiLogUtil.e(TAG, "数据转化失败 result: $result ,  error: ${e.message}", e)
        }

        return null
    }

    private fun getAssessInfo(parameter: AssessParameters, config: AssessConfig?): String {
        return MkAiUtil.getCoreInfo(config, parameter)
    }

    // Maps the engine's result code to the SDK's result code
    private fun getCode(code: Int): Int {
        // For example, engine code 6 yields 1, and an unlisted code such as 3 yields -2.
        return when (code) {
             1 -> 3
             2 -> 4
             4 -> 6
            -4 -> 2
            -30 -> -1
            5 -> 7
            6 -> 1
            else -> -2
        }
    }
}
