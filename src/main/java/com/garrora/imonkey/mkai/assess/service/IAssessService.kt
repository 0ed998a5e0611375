/*
 * Lifecycle contract for one assessment service: attach a recorder, start a session, end it with
 * stop or cancel, release with free, and report validity and kind.
 */
package com.garrora.imonkey.mkai.assess.service

import com.garrora.imonkey.mkai.assess.AssessConstants.ImplService
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.callback.AssessServiceResultCallback
import com.garrora.imonkey.mkai.assess.record.IMkAiRecorder

internal interface IAssessService {
    fun releaseRecorder()
    fun setRecorder(recorder: IMkAiRecorder)
    fun start(
        content: String?,
        params: AssessParameters,
        callback: AssessServiceResultCallback?
    )

    /**
     * In AiLabOralEvalService these Booleans are false only when a step throws.
     */
    fun stop(): Boolean
    fun cancel(): Boolean
    fun free(): Boolean
    fun needReInit(implService: ImplService?): Boolean
    fun invalid(): Boolean
    fun getServiceInfo(): ImplService
}
