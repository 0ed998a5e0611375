/*
 * Callback contract reporting whether preparing the assessment engine succeeded, or failed with a
 * code and message.
 */
package com.garrora.publish.assess.callback

/**
 * <p>语音测评初始化engine回调</p>
 *
 */
interface BookAssessAuthCallback {
    fun onSuccess()
    fun onFail(code: Int, msg: String?)
}
