/*
 * Holds the SDK settings as read-only values that can only be created through Builder. Unset
 * fields default to debug false, channel PB and environment 1. BookSdk reads the environment,
 * channel and debug flag when it parses the option. Builder.registerStage registers with
 * BookStageManager at call time rather than at build, so the registration stands even if build is
 * never called.
 */
package com.garrora.publish.sdk

import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.hostAbility.stage.IPBStageAbility

/**
 * 图书init方法的option
 */
class BookSdkOption private constructor(
    //是否开启调试模式
    val debug: Boolean,
    //环境变量
    val env: Int,
    //sdk 对应渠道
    val sdkChannel: SdkChannel
) {

    /**
     * 初始化sdk 的builder 模式
     */
    class Builder {

        private var debug: Boolean = false

        private var sdkChannel: SdkChannel = SdkChannel.PB

        /**
         * Defaults to 1, which BookSdk maps to ENV_MODE 1.
         */
        private var envMode: Int = 1

        /**
         * 开启debug模式
         */
        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this@Builder
        }

        /**
         * sdk渠道
         */
        fun setChannel(channel: SdkChannel): Builder {
            this.sdkChannel = channel
            return this@Builder
        }

        /**
         * 环境变量
         */
        fun setEnvMode(e: Int): Builder {
            this.envMode = e
            return this@Builder
        }

        /**
         * 注册能力
         */
        fun <T : IPBStageAbility> registerStage(stageClass: Class<T>, stage: T): Builder {
            // Registers immediately, independent of the option being built.
            BookStageManager.registerStage(stageClass, stage)
            return this@Builder
        }

        /**
         * Each call creates a new option from the current field values, so one builder can produce
         * several options.
         */
        fun build(): BookSdkOption {
            return BookSdkOption(debug, envMode, sdkChannel)
        }
    }
}
