/*
 * Keeps a target resolution and frame rate, and fits a requested config to what one camera reports
 * through camera2. The setVideoConfig overloads replace the stored config. getBestVideoConfig uses
 * the stored config as its default request but does not store its result. Whenever the camera
 * cannot be queried, the requested config comes back unchanged.
 */
package com.evrirex.local.webrtc.camera.core.config

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import android.util.Size

/**
 * 视频配置管理器
 * 负责视频质量参数的管理
 */
class VideoConfigManager {

    // 视频配置数据类
    data class VideoConfig(
        val width: Int,
        val height: Int,
        val fps: Int
    ) {
        companion object {
            // 预设配置
            val LOW = VideoConfig(320, 240, 15)      // 低质量
            /**
             * MEDIUM is also what DEFAULT points to, so a new manager starts at 640x480 at 24 fps.
             */
            val MEDIUM = VideoConfig(640, 480, 24)   // 中等质量（当前默认）
            val HIGH = VideoConfig(1280, 720, 30)    // 高质量（720p）
            val ULTRA = VideoConfig(1920, 1080, 30)  // 超高质量（1080p）
            val DEFAULT = MEDIUM                      // 默认配置
        }
    }

    private var videoConfig: VideoConfig = VideoConfig.DEFAULT

    /**
     * 设置视频质量配置
     */
    fun setVideoConfig(config: VideoConfig) {
        videoConfig = config
    }

    /**
     * 使用宽、高、帧率设置视频质量
     */
    fun setVideoConfig(width: Int, height: Int, fps: Int) {
        videoConfig = VideoConfig(width, height, fps)
    }

    /**
     * 获取当前配置
     */
    fun getCurrentConfig(): VideoConfig {
        return videoConfig
    }

    /**
     * 获取最佳视频配置（根据摄像头能力）
     * 注意：此方法返回的配置已经过摄像头能力验证
     */
    fun getBestVideoConfig(
        context: Context,
        cameraId: String?,
        preferredConfig: VideoConfig = videoConfig
    ): VideoConfig {
        // Without a camera, the request is returned unvalidated.
        if (cameraId == null) return preferredConfig

        return try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)

            // 获取支持的输出尺寸
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            map?.let {
                val outputSizes = it.getOutputSizes(SurfaceTexture::class.java)
                // This return leaves getBestVideoConfig itself, not only the let block. It hands
                // back the whole requested config when no SurfaceTexture sizes are listed.
                val supportedSizes = outputSizes?.map { size -> Size(size.width, size.height) } ?: return preferredConfig

                // 选择最接近目标尺寸的支持分辨率
                val bestSize = findClosestSize(supportedSizes, Size(preferredConfig.width, preferredConfig.height))
                // Uses the highest upper bound among the auto-exposure FPS ranges and falls back
                // to the requested fps. For example, ranges [15,15] and [15,30] with a request of
                // 60 give 30, while a request of 24 stays 24.
                val maxFps = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
                    ?.maxByOrNull { it.upper }
                    ?.upper
                    ?: preferredConfig.fps

                // 确保帧率不超过摄像头支持的最大值
                val actualFps = minOf(preferredConfig.fps, maxFps)

                VideoConfig(
                    width = bestSize.width,
                    height = bestSize.height,
                    fps = actualFps
                )
            } ?: preferredConfig
        } catch (e: Exception) {
            // Any failure to read the characteristics is logged, and the request is used as is.
            Log.e(TAG, "获取相机配置失败", e)
            preferredConfig
        }
    }

    /**
     * 查找最接近的尺寸
     */
    private fun findClosestSize(supportedSizes: List<Size>, targetSize: Size): Size {
        // 首先尝试找到大于等于目标尺寸的最小分辨率
        val largerSizes = supportedSizes.filter { size ->
            size.width >= targetSize.width && size.height >= targetSize.height
        }

        // Among sizes at least as wide and tall as the target, takes the smallest area. If none
        // exist, takes the size with the nearest area, and uses 640x480 only for an empty list.
        // For example, target 1280x720 with 1920x1080, 1280x960 and 640x480 gives 1280x960. Target
        // 1920x1080 with only 1280x720 and 640x480 gives 1280x720.
        if (largerSizes.isNotEmpty()) {
            return largerSizes.minByOrNull { it.width * it.height }!!
        }

        // 如果没有更大的分辨率，选择最接近的
        return supportedSizes.minByOrNull { size ->
            kotlin.math.abs(size.width * size.height - targetSize.width * targetSize.height)
        } ?: Size(640, 480)
    }

    companion object {
        private const val TAG = "VideoConfigManager"
    }
}
