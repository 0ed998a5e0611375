/*
 * Serializable holder for one assessment outcome: scores, per-word and per-phone data, status
 * codes, timing, and the config and parameters that produced it. clone builds a new instance field
 * by field. The words list is a new ArrayList but holds the same WordData objects, and the config,
 * parameters and strings are shared references. isValid depends only on code being non-zero.
 */
package com.garrora.imonkey.mkai.assess.bean

import com.garrora.imonkey.mkai.assess.AssessConfig
import com.garrora.imonkey.mkai.assess.AssessParameters
import java.io.Serializable

class AssessResult : Serializable {
    var finalData //最终的聚合结果，用字符串拼接而来的
            : String? = null
    var code = 0 //评测器总体code
    var coreCode = 0 //内核code
    var finalCode = 0 //最终结果code
    var totalScore = 0 //评测总得分
    var integrity = 0.0
    var speechDuration //测评音频时长
            : Long = 0

    //当前评测的结果的索引
    var resultIndex = -1
    var startTime: Long = 0 //开始评测的时间戳
    var endTime: Long = 0 //结束评测的时间戳
    var words:ArrayList<WordData>? = null
    /**
     * 服务端返回的sdk client数据
     */
    var assessInfo: String? = null
    var requestId: String? = null
    var eval_channel //评测器类型
            = 0
    var evalFinish = false

    var assessCore : AssessConfig? = null
    var finalAIResult : String? = null
    var assessOriginal : String? = null
    var assessParameter : AssessParameters? = null//评测配置
    var fluency : Int? = null //流利度

    class WordData : Serializable {
        var word: String? = null
        var score = 0
        var isOov = false
        var phones: ArrayList<Phone>? = null
    }

    data class Phone(var phone: String, var score: Int) : Serializable
    var singSoundScore = 0
    /**
     * Set to false when the result was built from realtime rather than final details.
     */
    var completeResult = true //是否是完整数据
    /**
     * 复制当前AssessResult的数据到一个新的AssessResult
     */
    fun clone(): AssessResult {
        val assessResult = AssessResult()
        assessResult.finalData = finalData
        assessResult.finalCode = finalCode
        assessResult.code = code
        assessResult.coreCode = coreCode
        assessResult.totalScore = totalScore
        assessResult.speechDuration = speechDuration
        assessResult.resultIndex = resultIndex
        assessResult.integrity = integrity
        assessResult.startTime = startTime
        assessResult.endTime = endTime
        // Copies the list but not its WordData items, so edits to a word's score or phones show in
        // both instances.
        assessResult.words = if (words == null) null else ArrayList(words!!)
        assessResult.requestId = requestId
        assessResult.assessInfo = assessInfo
        assessResult.supportRepeat = supportRepeat
        assessResult.assessCore = assessCore
        assessResult.assessParameter = assessParameter
        assessResult.completeResult = completeResult
        assessResult.evalFinish = evalFinish
        assessResult.finalAIResult = finalAIResult
        assessResult.assessOriginal = assessOriginal
        assessResult.singSoundScore = singSoundScore
        assessResult.eval_channel = eval_channel
        // Copied only when non-null; the new instance already defaults to null, so the outcome is
        // the same either way.
        if(fluency != null){
            assessResult.fluency = fluency
        }
        return assessResult
    }

    var supportRepeat = false
    /**
     * True for any non-zero code, negative values included.
     */
    val isValid: Boolean
        get() = code != 0
}
