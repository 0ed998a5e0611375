package com.renvatec.pepsdk.listener

import com.renvatec.pepsdk.data.PepGradeItem
import com.renvatec.sdk.nb_tools.data.SDKErrorCode

/**
 * Gets the whole textbook list, grade by grade, or the reason it could not be fetched.
 */
interface OnAllBookListCallback {

    fun onSuccess(list: List<PepGradeItem>)

    fun onFail(sdkErrorCode: SDKErrorCode)
}
