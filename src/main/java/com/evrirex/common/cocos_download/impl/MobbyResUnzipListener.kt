/*
 * Callback pair that receives the combined outcome of a batch unzip.
 */
package com.evrirex.common.cocos_download.impl

interface MobbyResUnzipListener {
    fun unzipSuccess()
    fun unzipFail()
}
