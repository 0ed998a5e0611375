/*
 * Serializable, mutable set of per-evaluation settings. Every property has a default, so a
 * no-argument instance can be set up field by field.
 */
package com.garrora.imonkey.mkai.assess

import java.io.Serializable
import java.util.Date

class AssessParameters : Serializable {
    /**
     * MULTIPLE/SENTENCE/WORD: 指定评测类型为语义拼音/词/句/多样性检测 (中文优先)
     * MULTI_REC: 英文多样性检测
     * SECTION:段落评测
     */
    var coreType: AssessConstants.EvalType? = null
    /**
     * These nullable numbers start as null, which stays distinct from zero.
     */
    var rateScale: Double? = null
    var gradeTight: Int? = null
    var extra: String? = null
    var saveFilePath: String? = null
    var vadStSilSec: Float = 0.0f
    var vadMaxSec: Float = 0.0f
    var vadPauseSec: Float = 0.0f
    var supportPhninfo: Boolean = false
    var supportPhonics: Boolean = false
    var supportRepeat: Boolean = false
    var voicelessPenal: Int = 0
    var isPinyin: Boolean = false

    var output_end_silence: Boolean = false

    //缩比，压缩未朗读影响
    var suffixPenalQuick: Float = 1.0f

    //重复朗读时，是否拼接上一次的尾部数据
    var repeatDataMerge: Boolean = true

    //自定义参数，用于优化键值，键用-隔开
    var userInfo: String = ""

    /**
     * Defaults to 10 unless the caller overrides it.
     */
    var nbest: Int = 10

    //双通道切换
    var evalChannel: Int = -1

    var date: Date? = null
}
