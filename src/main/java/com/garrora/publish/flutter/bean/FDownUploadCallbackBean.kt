/*
 * Holds a transfer progress report read from JSON: progress out of max, a result code, and the url
 * and filePath involved.
 */
package com.garrora.publish.flutter.bean

import com.google.gson.annotations.SerializedName

/**
 * Keys absent from the JSON keep these defaults, while an explicit null stays null.
 */
data class FDownUploadCallbackBean(
    /**
     * 最大值
     */
    @SerializedName("max")
    var max: Long? = 0,
    /**
     * 当前进度
     */
    @SerializedName("progress")
    var progress: Long? = 0,
    /**
     * 结果
     */
    @SerializedName("result")
    var result: Int? = 0,
    /**
     * URL
     */
    @SerializedName("url")
    var url: String? = "",
    /**
     * 文件路径
     */
    @SerializedName("filePath")
    var filePath: String? = ""
)
