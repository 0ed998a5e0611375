/*
 * Sends camera events through aliLogs, each under one fixed event name with its arguments as named
 * fields. The object keeps no state, so its methods can be called in any order.
 */
package com.garrora.ssw.lib.search.utils

import com.garrora.ssw.lib.ext.aliLogs

/**
 * desc: 相机日志记录，阿里云
 */
object CameraLogUtil {

    /**
     * camera_result	相机结果	focus_model 聚焦模式，camera_action 相机动作
     */
    fun cameraResult(focusModel: String?, cameraAction: String?) {
        // Null focus or action values are sent as empty strings. The other methods here pass their
        // nullable values on unchanged.
        aliLogs(
            "camera_result",
            "focus_model" to (focusModel ?: ""),
            "camera_action" to (cameraAction ?: "")
        )
    }

    /**
     * camera_init_error	相机初始化异常	retry_time :重试次数
     */
    fun cameraInitError(errorMsg: String?, retryTime: Int) {
        aliLogs(
            "camera_init_error",
            "retry_time" to retryTime,
            "error_msg" to errorMsg
        )
    }

    /**
     * camera_preview_data_null	预览数据为空
     */
    fun previewDataNull(reason: String? = null) {
        aliLogs(
            "camera_preview_data_null",
            "reason" to reason
        )
    }

    /**
     * 闪光灯事件
     */
    fun lightEvent(isOpen: Boolean, isSuccess: Boolean, msg: String? = "") {
        // The action field carries a fixed text chosen by isOpen rather than the boolean itself,
        // so opening and closing are told apart by label.
        aliLogs(
            "camera_flash_light_action",
            "action" to (if (isOpen) "打开闪光灯" else "关闭闪光灯"),
            "is_success" to isSuccess,
            "message" to msg
        )
    }

}
