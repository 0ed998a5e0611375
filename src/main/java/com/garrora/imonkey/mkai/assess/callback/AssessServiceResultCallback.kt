/*
 * Listener for a service session: connection details, results paired with a timeout flag, errors
 * and speech volume.
 */
package com.garrora.imonkey.mkai.assess.callback

import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult

interface AssessServiceResultCallback {

    /**
     * signatureNonce is the only connection value allowed to be null.
     */
    fun onServiceConnected(
        url: String,
        requestId: String,
        signatureNonce: String?,
        modelVersion: String
    )

    fun onServiceResultCall(result: AssessServiceResult, timeout: Boolean)
    /**
     * Both url and errorMessage may be null here, unlike in onServiceConnected.
     */
    fun onServiceErrorCall(url: String?, errorCode: Int, errorMessage: String?)
    fun onSpeechVolumeUpdate(volume: Double)
}
