/*
 * Converts one SingSound JSON result string into a single-element AssessResult array. It also
 * rebuilds a ProcessDataBean from a fixed JSON template, which is serialized into finalAIResult.
 * Each detail entry becomes a WordData with its phones on the AssessResult, and a MultiRecItem
 * plus a Word in the bean. Rules chosen by core type set evalFinish and totalScore inside the
 * loop, and later steps can override the score. generateFinalData runs last on the filled result,
 * and any exception during parsing or mapping is printed and turned into a null return.
 */
package com.garrora.imonkey.mkai.assess.adapter

import com.google.gson.Gson
import com.garrora.imonkey.mkai.assess.AssessConfig
import com.garrora.imonkey.mkai.assess.AssessConstants
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.bean.AssessResult
import com.garrora.imonkey.mkai.assess.bean.Detail
import com.garrora.imonkey.mkai.assess.bean.Fluency
import com.garrora.imonkey.mkai.assess.bean.MultiRecItem
import com.garrora.imonkey.mkai.assess.bean.ProcessDataBean
import com.garrora.imonkey.mkai.assess.bean.Word
import com.garrora.imonkey.mkai.eval.SingSoundResult
import com.garrora.imonkey.mkai.util.MkAiGsonUtil
import com.garrora.imonkey.mkai.util.MkAiLogUtil

class SingSoundAdapter : BaseResultAdapter() {
    val TAG = "EVAL-SingSoundAdapter"
    var gson: Gson = Gson()
    /**
     * JSON template parsed into a new ProcessDataBean on every call, so lists and fluency from one
     * result never carry into the next; its multirec and words arrays are replaced before filling.
     */
    var finalString: String = """{"code":1001,"data":{"core_type":"en.multirec.score","fluency":{"overall":0},"grade_tight":1,"integrity":0,"model_version":"evl.engeneral.child.off.v2.13.0","multirec":[],"pron_score":0,"rank":100,"repeat_count":0,"speech_duration":3422,"total_score":0,"volume":30.0,"words":[]},"msg":"","requestId":""}"""


    /**
     * Synchronized on the adapter instance, so concurrent calls run one at a time while sharing
     * the gson and finalString fields.
     */
    @Synchronized
    override fun adaptArray(
        result: String,
        content: String,
        params: AssessParameters,
        config: AssessConfig?
    ): Array<AssessResult>? {
        try {
            val singSoundResult = gson.fromJson(result, SingSoundResult::class.java)
            val processDataBean = gson.fromJson(finalString, ProcessDataBean::class.java)//演化后的最终数据
            val assessResults: ArrayList<AssessResult> = ArrayList()

            processDataBean.data?.multirec = ArrayList()
            processDataBean.data?.words = ArrayList()
            val assessResult = AssessResult()
            assessResult.eval_channel = 2//评测器类型
            assessResult.words = ArrayList()
            assessResult.resultIndex = 0 //查看结果是第X题 按照做题顺序从 0 开始计数
            // True only when final details were present; otherwise realtime details are
            // substituted below and the result is marked partial.
            assessResult.completeResult = singSoundResult.details != null
            if(singSoundResult.details == null){
                singSoundResult.details = singSoundResult.realtimeDetails
            }
            var totalScore = 0.0
            var valueScoreNum = 0
            // resultIndex ends as the last detail's index, e.g. 3 details leave it at 2; with no
            // details it stays 0.
            singSoundResult.details?.forEachIndexed { idx,it ->
                totalScore += it.score
                if (it.score > 0) {
                    valueScoreNum++
                }
                // chnChar, when present, overwrites charX, so both the word text and the multirec
                // rec use it.
                if (it.chnChar != null) {
                    it.charX = it.chnChar
                }
                val word = AssessResult.WordData()
                word.word = it.charX
                word.score = it.score
                word.isOov = false
                word.phones = ArrayList<AssessResult.Phone>()
                assessResult.words?.add(word)
                assessResult.resultIndex = idx



                val multiRecItem = MultiRecItem()
                multiRecItem.totalScore = it.score
                multiRecItem.start = it.start
                multiRecItem.end = it.end
                multiRecItem.idx = idx
                multiRecItem.rec = it.charX
                processDataBean.data?.multirec?.add(multiRecItem)

                val words = Word()
                words.details = ArrayList<Detail>()
                // Each phone feeds two outputs: a Detail in the bean's Word and a Phone on the
                // WordData.
                it.phone?.forEach { it ->
                    val detail = Detail()
                    detail.score = it.score
                    detail.word = it.charX
                    detail.start = it.start
                    detail.end = it.end
                    detail.is_oov = 0
                    words.details?.add(detail)
                    word.phones?.add(AssessResult.Phone(it.charX, it.score))
                }
                processDataBean.data?.words?.add(words)

                // For WORD and ALPHA the last detail's score wins and the result is finished;
                // MULTI_REC and other types take the last score without setting evalFinish.
                if (params.coreType === AssessConstants.EvalType.WORD) {
                    assessResult.evalFinish = true
                    assessResult.totalScore = it.score
                } else if (params.coreType === AssessConstants.EvalType.SENTENCE) {
                    // valueScoreNum counts positive scores seen so far and is compared with the
                    // full list size, so SENTENCE finishes only on the last iteration and only if
                    // every detail scored above zero.
                    if (valueScoreNum == singSoundResult.details.size) {
                        assessResult.evalFinish = true
                    }
                } else if (params.coreType === AssessConstants.EvalType.ALPHA) {
                    assessResult.evalFinish = true
                    assessResult.totalScore = it.score
                } else if (params.coreType === AssessConstants.EvalType.MULTI_REC) {
                    assessResult.totalScore = it.score
                } else {
                    assessResult.totalScore = it.score
                }
            }
            if (params.coreType === AssessConstants.EvalType.SENTENCE) {
                // Integer average over all details including zero scores, e.g. scores 80, 0 and 70
                // give 150 / 3 = 50.
                assessResult.totalScore = if (totalScore > 0) (totalScore / singSoundResult.details.size).toInt() else 0
            }
            singSoundResult.fluency?.overall?.let {
                assessResult.fluency = it.toInt()
                processDataBean.data?.fluency = Fluency(it.toInt())
            }
            // A present overall score replaces any totalScore computed above, including the
            // SENTENCE average.
            singSoundResult.overall?.let {
                assessResult.totalScore = it.toInt()
                assessResult.singSoundScore = it.toInt()
            }
            //存储最终评测结果
            assessResult.finalAIResult = gson.toJson(processDataBean)
            assessResult.code = 1
            assessResult.coreCode = 1
            assessResult.supportRepeat = false
            // Must run after totalScore and resultIndex are final, since generateFinalData reads
            // them; finalCode, speechDuration, requestId and assessInfo are not set in this
            // method, so they carry the field defaults.
            assessResult.finalData = generateFinalData(assessResult, content)
            assessResult.assessCore = config
            assessResult.assessParameter = params
            MkAiLogUtil.i(TAG, "数据转化结果 : " + MkAiGsonUtil.instance.objToJson(assessResult))
            assessResults.add(assessResult)
            return assessResults.toTypedArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, so callers get null instead of an array.
        return null
    }

    //按照TAL评测的格式拼接最终结果字段
    private fun generateFinalData(
        assessResult: AssessResult,
        nbest: String?
    ): String {
        // Builds comma-separated key-value pairs without enclosing braces; string values are
        // quoted but inserted as-is, so a null requestId or assessInfo appears as the text null.
        var text = ""
        text += "\"result\":" + assessResult.finalCode + ", "
        text +=
            "\"nbest\":[\"" + (if (nbest == null) "" else nbest) + "\"], "
        text += "\"total_score\":" + assessResult.totalScore + ", "
        // Divides by 1000 as a float, e.g. 3422 becomes 3.422.
        text += "\"speech_duration\":" + assessResult.speechDuration / 1000.0f + ", "
        text += "\"new_sen_idx\":" + assessResult.resultIndex + ", "
        text += "\"request_id\":\"" + assessResult.requestId + "\", "
        val assessInfo = assessResult.assessInfo
        text += "\"assess_info\":\"$assessInfo\""
        return text
    }
}
