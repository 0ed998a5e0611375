/*
 * Receives cleanDisk's result, true only when both directory deletions succeed.
 */
package com.garrora.publish.sdk

interface BookSdkCleanDiskCallback {
    fun onResult(result:Boolean)
}
