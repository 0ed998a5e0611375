/*
 * Holds the SDK's startup settings: app key, debug logging, animation, which buttons to show, and
 * the host callback. Builder collects the values with defaults and passes them to the constructor
 * by position, then sets the user id afterwards because the constructor has no parameter for it.
 * The user id stays mutable after build, through setUserId or the public _userId field.
 */
package com.renvatec.sdk.data

import com.renvatec.sdk.callback.PdpSDKCallback

data class PdpSDKConfig(
    /** 应用appkey  */
    val appKey: String?,
    /** true/false 是否开启日志 */
    val isDebug: Boolean,
    /** true/false 是否禁用动画 */
    private val disableAnimation: Boolean,
    /** true/false 是否显示分享按钮 */
    val showShareButton: Boolean,
    /** true/false 是否显示内容反馈按钮 */
    val showContentFeedback: Boolean,
    /** 是否显示护眼模式按钮 */
    val showEyeProtectionMode: Boolean,
    /** sdk callback */
    val sdkCallback: PdpSDKCallback?
) {

    /** 用户id  */
    var _userId: String? = null

    /**
     * Inverts the stored flag, so the builder's default disableAnimation of false means animation
     * is enabled.
     */
    val isEnableAnimation :Boolean get () = !disableAnimation

    /**
     * Recomputed on every read from AppInfo.APP_CODE, and disableAnimation does not change it; the
     * NB check comes first, so an NB app code yields 666 and any code matching neither check
     * yields 500.
     */
    val animationDuration: Long
        get() = when {
            PdpSdkUtils.isNbApp() -> 666 // NB环境
            PdpSdkUtils.isPep() -> 400 // PEP环境
            else -> 500 // 其它环境
        }

    /** 获取用户id  */
    fun getUserId(): String? {
        return _userId
    }

    /** 设置用户id  */
    fun setUserId(userId: String?) {
        _userId = userId
    }

    /**
     * Defaults are debug off, animation on, share and eye-protection buttons shown, content
     * feedback hidden, and no user id or callback; each setter returns this same builder so calls
     * can be chained.
     */
    class Builder(private var appKey: String?) {

        /** 是否开启debug模式  */
        private var isDebug: Boolean = false

        /** 是否关闭动画  */
        private var disableAnimation: Boolean = false

        /** 用户id  */
        private var userId: String? = null

        /** 是否显示分享按钮  */
        private var showShareButton: Boolean = true

        /** 是否显示内容反馈按钮  */
        private var showContentFeedback: Boolean = false

        /** 是否显示护眼模式按钮  */
        private var showEyeProtectionMode: Boolean = true

        /** sdk callback  */
        private var sdkCallback: PdpSDKCallback? = null

        /** 是否开启debug模式  */
        fun isDebug(isDebug: Boolean): Builder {
            this.isDebug = isDebug
            return this
        }

        /** 是否关闭动画  */
        fun disableAnimation(disableAnimation: Boolean): Builder {
            this.disableAnimation = disableAnimation
            return this
        }

        /** 用户id  */
        fun userId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        /** 是否显示分享按钮  */
        fun showShareButton(showShareButton: Boolean): Builder {
            this.showShareButton = showShareButton
            return this
        }

        /** 是否显示内容反馈按钮  */
        fun showContentFeedback(showContentFeedback: Boolean): Builder {
            this.showContentFeedback = showContentFeedback
            return this
        }

        /** 是否显示护眼模式按钮  */
        fun showEyeProtectionMode(showEyeProtectionMode: Boolean): Builder {
            this.showEyeProtectionMode = showEyeProtectionMode
            return this
        }

        /** sdk callback  */
        fun sdkCallback(sdkCallback: PdpSDKCallback?): Builder {
            this.sdkCallback = sdkCallback
            return this
        }

        /**
         * Arguments are positional and must follow the constructor's parameter order, since
         * adjacent Boolean flags could be swapped silently.
         */
        fun build(): PdpSDKConfig {
            return PdpSDKConfig(
                appKey, isDebug, disableAnimation,
                showShareButton, showContentFeedback,
                showEyeProtectionMode, sdkCallback
            ).also { it._userId = userId }
        }
    }
}
