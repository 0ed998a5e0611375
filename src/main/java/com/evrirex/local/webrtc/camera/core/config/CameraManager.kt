/*
 * Picks a camera through WebRTC's Camera2Enumerator, builds a capturer for it and keeps the chosen
 * device name in currentCameraId. isFrontFacingCamera reads that name, so it only gives a real
 * answer after createVideoCapturer has run. getCameraId asks the platform camera service directly
 * and leaves currentCameraId unchanged.
 */
package com.evrirex.local.webrtc.camera.core.config

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import org.webrtc.Camera2Enumerator
import org.webrtc.VideoCapturer

/**
 * 摄像头管理器
 * 负责摄像头的枚举、选择和配置
 */
class CameraManager {

    /**
     * Set only by createVideoCapturer. It is null before the first call and after a call that
     * found no camera.
     */
    var currentCameraId: String? = null
        private set

    /**
     * 创建摄像头捕获器
     */
    fun createVideoCapturer(context: Context, preferFrontCamera: Boolean = true): VideoCapturer? {
        val enumerator = Camera2Enumerator(context)
        val deviceNames = enumerator.deviceNames

        // 优先使用前置摄像头（如果需要）
        if (preferFrontCamera) {
            // Takes the first front-facing device whose capturer can be created. A device whose
            // capturer comes back null is skipped, not treated as a failure.
            for (deviceName in deviceNames) {
                if (enumerator.isFrontFacing(deviceName)) {
                    val capturer = enumerator.createCapturer(deviceName, null)
                    if (capturer != null) {
                        currentCameraId = deviceName
                        Log.d(TAG, "使用前置摄像头: $deviceName")
                        return capturer
                    }
                }
            }
        }

        // 使用后置摄像头
        for (deviceName in deviceNames) {
            // Runs when preferFrontCamera is false, and also as the fallback when no front
            // capturer could be made. For example, a phone with only a back camera gets that
            // camera even with preferFrontCamera true.
            if (!enumerator.isFrontFacing(deviceName)) {
                val capturer = enumerator.createCapturer(deviceName, null)
                if (capturer != null) {
                    currentCameraId = deviceName
                    Log.d(TAG, "使用后置摄像头: $deviceName")
                    return capturer
                }
            }
        }

        // 不优先前置且没有可用的后置摄像头时，使用第一个可用设备
        if (!preferFrontCamera) {
            // Every device the back pass skipped is front-facing, so this pass falls back to a
            // front camera. With preferFrontCamera true both facings were already tried, so it is
            // skipped.
            for (deviceName in deviceNames) {
                val capturer = enumerator.createCapturer(deviceName, null)
                if (capturer != null) {
                    currentCameraId = deviceName
                    Log.d(TAG, "使用摄像头: $deviceName")
                    return capturer
                }
            }
        }

        // Cleared so that isFrontFacingCamera returns false after a failed search.
        currentCameraId = null
        Log.e(TAG, "没有找到可用的摄像头")
        return null
    }

    /**
     * 获取相机ID
     */
    fun getCameraId(context: Context, preferFront: Boolean): String? {
        return try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager
            val cameraIds = cameraManager.cameraIdList

            for (cameraId in cameraIds) {
                val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)

                // Cameras with no reported facing never match either branch. The first matching ID
                // in list order wins.
                if (preferFront && facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    return cameraId
                }
                if (!preferFront && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    return cameraId
                }
            }

            // If nothing matches, returns the first ID, or null when the list is empty. Any
            // exception from the service also yields null.
            cameraIds.firstOrNull()
        } catch (e: Exception) {
            Log.e(TAG, "获取相机ID失败", e)
            null
        }
    }

    /**
     * 检查当前是否为前置摄像头
     */
    fun isFrontFacingCamera(context: Context): Boolean {
        val currentId = currentCameraId ?: return false
        val enumerator = Camera2Enumerator(context)
        return enumerator.isFrontFacing(currentId)
    }

    companion object {
        private const val TAG = "CameraManager"
    }
}
