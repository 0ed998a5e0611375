/*
 * Default engine-preparation callback that only logs each outcome at error level; subclasses call
 * super to keep that log.
 */
package com.garrora.publish.assess.callback

import com.garrora.publish.framework.logger.BookLogger

open class WeakBookAssessAuthCallback : BookAssessAuthCallback {
    protected val assessTAG = "WeakBookAssessAuthCallback"
    override fun onSuccess() {
        BookLogger.e(assessTAG, "assess prepare--onSuccess: ")
    }

    override fun onFail(code: Int, msg: String?) {
        BookLogger.e(assessTAG, "assess prepare--onFail--code=$code,msg=$msg")
    }
}
