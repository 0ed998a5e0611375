/*
 * Receives the cache-size string that getLocalDiskCacheSize computes on an IO thread.
 */
package com.garrora.publish.sdk

interface BookSdkLocalDiskCacheSize {
    fun onResult(result:String)
}
