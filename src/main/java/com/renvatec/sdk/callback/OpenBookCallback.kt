package com.renvatec.sdk.callback

import com.renvatec.sdk.nb_tools.data.SDKErrorCode

/**
 * The outcome of PdpSDKManager.openBook: the id of the opened book, or why it could not be opened.
 */
interface OpenBookCallback {

    fun onSuccess(bookId: String)

    fun onFail(sdkErrorCode: SDKErrorCode)
}
