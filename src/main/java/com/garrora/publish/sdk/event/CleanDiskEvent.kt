package com.garrora.publish.sdk.event

/**
 * @Description: 清理缓存
 */
@Deprecated("please use BookSdk.cleanDisk(callBack: BookSdkCleanDiskCallback?) instead.")
data class CleanDiskEvent (var isClean:Boolean = false)
