/*
 * Builds underscore-joined identifier strings for an assessment engine and its SDK from
 * configuration enums. Each segment comes from comparing one enum value and falling back to a
 * default otherwise. A null config or service therefore yields the default segments. The service
 * variants append an optional caller-supplied version.
 */
package com.garrora.imonkey.mkai.util

import com.garrora.imonkey.mkai.assess.AssessConfig
import com.garrora.imonkey.mkai.assess.AssessConstants.EvalType
import com.garrora.imonkey.mkai.assess.AssessConstants.ImplClient
import com.garrora.imonkey.mkai.assess.AssessConstants.ImplService
import com.garrora.imonkey.mkai.assess.AssessConstants.LanguageType
import com.garrora.imonkey.mkai.assess.AssessConstants.NetType
import com.garrora.imonkey.mkai.assess.AssessParameters

object MkAiUtil {

    fun getCoreInfo(config: AssessConfig?, params: AssessParameters): String {
        val implClient = if (config?.implClient == ImplClient.AILAB2) {
            "TAL1"
        } else {
            "TAL0"
        }

        // Version uses the same AILAB2 check as the client tag, so TAL1 always pairs with 2.9.0
        // and TAL0 with 1.0.0.
        val version = if (config?.implClient == ImplClient.AILAB2) {
            "2.9.0"
        } else {
            "1.0.0"
        }

        val evalType = if (params.coreType == EvalType.SENTENCE) {
            "snt"
        } else {
            "multiRec"
        }

        val netType = if (config?.netType == NetType.OFFLINE) {
            "offline"
        } else {
            "online"
        }

        val langType = if (config?.languageType == LanguageType.CHINESE) {
            "cn"
        } else {
            "en"
        }
        // E.g. AILAB2, Chinese, sentence and offline give "TAL1_cn_snt_offline_2.9.0"; a null
        // config with a non-sentence core type gives "TAL0_en_multiRec_online_1.0.0".
        return "${implClient}_${langType}_$evalType" + "_${netType}_$version"
    }

    fun getServiceCoreInfo(implService: ImplService?, version: String?): String {
        val implClient = if (implService == ImplService.AI_ORAL_EVAL) {
            "TAL3"
        } else {
            "TAL2"
        }

        val evalType = if (implService == ImplService.AI_ORAL_EVAL) {
            "oral"
        } else {
            "asr"
        }

        val langType = "cn"

        val netType = "online"
        // A null or empty version adds nothing, so no trailing underscore appears, e.g.
        // "TAL2_cn_asr_online".
        val v = if (version.isNullOrEmpty()) "" else "_" + version
        return "${implClient}_${langType}_${evalType}_$netType" + v
    }

    fun getSdkInfo(config: AssessConfig?): String {
        val version = if (config?.implClient == ImplClient.AILAB2) {
            "2.9.0"
        } else {
            "1.0.0"
        }

        val clientType = "TAL"
        // Gives "TAL_2.9.0" for AILAB2 and "TAL_1.0.0" otherwise, including for a null config.
        return "${clientType}_$version"
    }

    fun getServiceSdkInfo(implService: ImplService?, version: String?): String {
        val clientType = if (implService == ImplService.AI_ORAL_EVAL) {
            "oral"
        } else {
            "asr"
        }

        val v = if (version.isNullOrEmpty()) "" else "_" + version
        return "TAL_$clientType$v"
    }
}
