/*
 * Callback pair reporting a finished unzip's path or the error that stopped it.
 */
package com.garrora.publish.taldownload.listener

/**下载zip包监听
 * */
interface ZipListener {
    fun unZipSuccess(path : String)
    fun unZipFailed(e: Throwable)
}
