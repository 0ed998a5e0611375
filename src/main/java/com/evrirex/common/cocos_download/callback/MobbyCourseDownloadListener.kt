/*
 * Callback contract for courseware download cancellation, success, progress percentage and
 * failure.
 */
package com.evrirex.common.cocos_download.callback

interface MobbyCourseDownloadListener {

    fun downloadCancel()

    fun downloadSuccess()

    fun downloadLoading(percent: Double)

    fun downloadFail()
}
