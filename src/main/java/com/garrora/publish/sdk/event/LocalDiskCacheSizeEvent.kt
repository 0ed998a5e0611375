package com.garrora.publish.sdk.event

/**
 * @Description: 获取缓存大小
 */
@Deprecated("please use BookSdk.getLocalDiskCacheSize(callBack:BookSdkLocalDiskCacheSize?) instead.")
data class LocalDiskCacheSizeEvent (var cacheSizeResult:String = "")
