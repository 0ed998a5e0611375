/*
 * Holds one download job: remote URL, expected md5, local path and name.
 */
package com.evrirex.common.cocos_download.impl

class MobbyDownloadRawWrapper(
    @JvmField var netPath: String,
    @JvmField var md5: String,
    @JvmField var targetFilePath: String,
    @JvmField var fileName: String)
