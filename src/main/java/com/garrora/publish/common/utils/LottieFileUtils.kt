package com.garrora.publish.common.utils

import com.garrora.publish.framework.hostAbility.BookStageHelper

/**
 * 内置 lottie 动画文件（assets）
 */
object LottieFileUtils {

    private const val LOADING_JSON = "loading.json"
    private const val SDK_LOADING_JSON = "booksdk_loading.json"

    /**
     * 加载中动画：外部渠道（sdk 接入）用 sdk 的加载动画
     */
    fun getLoadingJson(): String {
        return if (BookStageHelper.isChannelExternal()) SDK_LOADING_JSON else LOADING_JSON
    }
}
