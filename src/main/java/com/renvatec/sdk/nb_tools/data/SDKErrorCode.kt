package com.renvatec.sdk.nb_tools.data

/**
 * Why an SDK call failed: a code and a text for the user or the log.
 */
sealed class SDKErrorCode(val code: Int, val desc: String) {

    /** The SDK was used before it was initialised. */
    object SDKNotInit : SDKErrorCode(1001, "SDK未初始化")

    /** Any other failure, described by its message. */
    class CustomError(code: Int = -1, val errmsg: String) : SDKErrorCode(code, errmsg)

    override fun toString(): String = "SDKErrorCode(code=$code, desc=$desc)"
}
