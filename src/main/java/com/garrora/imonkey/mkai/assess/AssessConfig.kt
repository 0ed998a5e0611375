/*
 * Serializable engine settings. Language and client are required, while channel defaults to single
 * and network type defaults to offline.
 */
package com.garrora.imonkey.mkai.assess

import java.io.Serializable

/**
 * @Description: 识别内核配置
 */
open class AssessConfig(
    var languageType: AssessConstants.LanguageType,
    var implClient: AssessConstants.ImplClient,
) : Serializable {
    var dictionaryPath: String? = null
    var channel: AssessConstants.AudioChannel = AssessConstants.AudioChannel.SINGLE

    var netType: AssessConstants.NetType = AssessConstants.NetType.OFFLINE
    var extra: String? = null
}
