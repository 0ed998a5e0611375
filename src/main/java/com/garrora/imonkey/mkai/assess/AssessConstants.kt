package com.garrora.imonkey.mkai.assess

class AssessConstants {
    companion object {
        const val EVALUATION_TAL = 1
        const val EVALUATION_ALI = 2 // 阿里云评测
        const val EVALUATION_TAL_ONLINE = 3 // 在线评测
        const val EVALUATION_KEY = "evaluation_key"
    }

    /**
     * 语种类型
     */
    enum class LanguageType {
        ENGLISH, // 英文
        CHINESE // 中文
    }

    /**
     * 网络类型
     */
    enum class NetType {
        OFFLINE, // 离线
        ONLINE //在线
    }

    /**
     * MULTIPLE/SENTENCE/WORD: 指定评测类型为语义拼音/词/句/多样性检测 (中文优先)
     * MULTI_REC: 英文多样性检测
     * SECTION:段落评测
     */
    enum class EvalType {
        WORD,
        SENTENCE,
        MULTIPLE,
        MULTI_REC,
        SECTION,
        ALPHA
    }

    /**
     * client
     */
    enum class ImplClient : Impl {
        AILAB, AILAB2
    }

    /**
     * service
     */
    enum class ImplService : Impl {
        AI_ORAL_EVAL, // 口练评测
        AI_ASR;   // 语音识别

        /**
         * Mutable state on an enum constant is shared process-wide by every user of that constant.
         */
        var hostUrl: String? = null
    }

    /**
     * 音频通道
     * DOUBLE：双通道
     * SINGLE：单通道
     */
    enum class AudioChannel {
        DOUBLE, SINGLE
    }

    /**
     * 口语识别实现类, 接口层
     */
    interface Impl
}
