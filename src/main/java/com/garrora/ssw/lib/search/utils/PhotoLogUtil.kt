/*
 * Records photo-page events through aliLogs. These cover page launch start and end, camera
 * permission results, camera init errors, shutter and album taps, album results and paths, the
 * frame service reply for album images, and failed image saves. Every method sends one fixed event
 * name, with its arguments as named fields. No state is shared between calls, and nullable reasons
 * or messages are passed as they are.
 */
package com.garrora.ssw.lib.search.utils

import com.garrora.ssw.lib.ext.aliLogs

/**
 * desc: 拍照日志记录，阿里云Log
 */
object PhotoLogUtil {

    /**
     * 页面start
     */
    fun photoLaunchStart() {
        aliLogs("photo_launch_start")
    }

    /**
     * 页面end
     */
    fun photoLaunchEnd() {
        aliLogs("photo_launch_end")
    }

    /**
     * 相机权限被拒绝
     */
    fun cameraPermissionDeny(denyHint: String?) {
        aliLogs(
            "photo_camera_permission_deny",
            "deny_hint" to denyHint
        )
    }

    /**
     * 相机权限被允许
     */
    fun cameraPermissionGranted() {
        aliLogs("photo_camera_permission_granted")
    }

    /**
     * 相机权限被允许后，相机初始化异常
     */
    fun cameraInitErrorTips(errorMsg: String?, retryTime: Int, openSetting: Boolean) {
        // Unlike CameraLogUtil.cameraInitError, this event also carries open_setting alongside the
        // retry count and message.
        aliLogs(
            "photo_camera_init_error_tips",
            "retry_time" to retryTime,
            "error_msg" to errorMsg,
            "open_setting" to openSetting
        )
    }

    /**
     * 点击拍摄	是否被拦截
     */
    fun takePhoto(isIntercept: Boolean, reason: String? = null) {
        // reason defaults to null, so a call giving only isIntercept logs a null reason field.
        aliLogs(
            "photo_click_take_photo",
            "is_intercept" to isIntercept,
            "reason" to reason
        )
    }

    /**
     * 点击相册	是否被拦截
     */
    fun clickAlbum(isIntercept: Boolean, reason: String?) {
        aliLogs(
            "photo_click_album",
            "is_intercept" to isIntercept,
            "reason" to reason
        )
    }

    /**
     * 相册结果   是否被拦截
     */
    fun albumResult(isIntercept: Boolean, reason: String?) {
        aliLogs(
            "photo_on_album_result",
            "is_intercept" to isIntercept,
            "reason" to reason
        )
    }

    /**
     * 相册选择返回路径
     */
    fun albumFilePath(filePath: String?) {
        aliLogs(
            "photo_album_file_path",
            "file_path" to filePath
        )
    }

    /**
     * 相册拉起图片是空
     */
    fun albumFilePathUriNull() {
        // Sent with no fields, so the event name alone marks an album pick that returned no image.
        aliLogs("photo_album_file_path_uri_null")
    }

    /**
     * 通过相册采集到的图片	框选服务返回是否成功
     */
    fun frameServerResult(isSuccess: Boolean, reason: String?) {
        aliLogs(
            "photo_frame_server_result",
            "is_success" to isSuccess,
            "reason" to reason
        )
    }

    /**
     * 保存图片失败
     */
    fun saveBitmapError(isExternal: Boolean, reason: String?) {
        aliLogs(
            "photo_save_bitmap_error",
            "is_external" to isExternal,
            "reason" to reason
        )
    }

}
