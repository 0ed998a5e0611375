package com.renvatec.sdk.bookreader.data

import com.valletix.sdk.evaluate.data.EvalResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Evaluation(
    var id: Int = 0,
    var evaluation: String ?= null,
    var text: String ?= null,//原文
    var trans: String ?= null,//原文翻译
    var audio_end: Long = 0,//评测音频结束时间点
    var followScore: Float ?= null, // 跟读分数
    var reciteScore: Float ?= null, // 背诵分数
    var followEvaluation: EvalResult?=null,    // 跟读评测内容
    var reciteEvaluation: EvalResult?=null,     // 背诵评测内容
) {
    var audio_start: Float = 0f //评测音频开始时间点
        get() {
            return field
        }
    /**
     * With audio_end 2500 and audio_start 2.5, audio_start truncates to 2, so this returns
     * 2500 - 2000 = 500.
     */
    fun getAudioDuration(): Long {
        return audio_end - audio_start.toLong() * 1000
    }
}
