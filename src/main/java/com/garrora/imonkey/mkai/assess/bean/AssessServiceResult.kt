/*
 * Serializable carrier of one service reply: its result and identifying strings, duration, flags
 * for sentence completion and the end marker, and the assembled final data; it has no behaviour,
 * only mutable fields with defaults.
 */
package com.garrora.imonkey.mkai.assess.bean

import java.io.Serializable

class  AssessServiceResult : Serializable {
    var result //服务结果
            : String? = null
    var assessInfo //服务端返回的sdk client数据
            : String? = null
    var requestId: String? = null
    var speechDuration //服务端返回的时长
            : Long = 0
    var sentenceComplete: Boolean = false
    var endMessage //是否收到终止符
            = false
    var resultCharNum //result有效结果的长度
            = 0
    var finalData //整理后的最终结果
            : String? = null
    var signatureNonce //sdk生成的communicationKey uuid
            : String? = null
}
