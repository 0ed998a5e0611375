/*
 * Describes one file download request: the url to fetch, the file name and extension to save it
 * under, an optional custom path, and the owning module.
 */
package com.garrora.publish.flutter.bean

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys onto camelCase properties.
 */
data class FDownloadBean(
    /**
     * 自定义下载路径
     */
    @SerializedName("customDownloadPath")
    var customDownloadPath: String? = "",
    /**
     * 扩展名
     */
    @SerializedName("ext_name")
    var extName: String? = "",
    /**
     * 要下载的文件名
     */
    @SerializedName("file_name")
    var fileName: String? = "",
    /**
     * 归属到哪个flutter Module
     */
    @SerializedName("flutter_module_name")
    var flutterModuleName: String? = "",
    /**
     * 文件所属模块
     */
    @SerializedName("module")
    var module: Int? = 0,
    /**
     * 要下载的URL
     */
    @SerializedName("url")
    var url: String? = ""
)
