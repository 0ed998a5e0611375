package com.evrirex.unitybridge.bean

/**
 *desc   :app版本信息
 */
data class AppVersionModeBean(
    /**
     * App的版本名称
     */
    var appVersion: String = "",

    /**
     * App是否为正式版
     */
    var isRelease: Boolean = false
)
