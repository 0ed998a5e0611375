package com.garrora.publish.monkeybook.utils

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 大视频（如 1560x960，中间 1280x720 为安全区）在屏幕上的摆放计算。
 */
object BigVideoUtils {

    /**
     * 视频区域相对容器的边距和实际大小。边距为负时视频超出容器，超出部分被裁掉。
     */
    data class VideoPadding(val start: Int, val top: Int, val width: Int, val height: Int)

    /**
     * 缩放视频：安全区必须整体可见，且视频不会放大到超过铺满屏幕所需的大小；视频居中。
     * 返回 PaddingStart, PaddingTop, VideoRealWidth, VideoRealHeight。
     */
    @JvmStatic
    fun calculatePadding(
        screenWidth: Int,
        screenHeight: Int,
        videoWidth: Int,
        videoHeight: Int,
        safeWidth: Int,
        safeHeight: Int
    ): VideoPadding {
        val sw = screenWidth.toFloat()
        val sh = screenHeight.toFloat()
        val fitSafe = min(sw / safeWidth, sh / safeHeight)
        val cover = max(sw / videoWidth, sh / videoHeight)
        val scale = min(fitSafe, cover)
        val realWidth = (videoWidth * scale).roundToInt()
        val realHeight = (videoHeight * scale).roundToInt()
        return VideoPadding(
            (screenWidth - realWidth) / 2,
            (screenHeight - realHeight) / 2,
            realWidth,
            realHeight
        )
    }
}
