/*
 * Holds at most one assessment service behind a lazily created singleton and forwards calls to it.
 * Callers prepare first, then call setRecorder and start. stop and cancel drop the reference, so
 * another prepare is needed before the next session.
 */
package com.garrora.imonkey.mkai.assess.service

import com.garrora.imonkey.mkai.assess.AssessConstants.ImplService
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.callback.AssessServiceResultCallback
import com.garrora.imonkey.mkai.assess.record.IMkAiRecorder
import com.garrora.imonkey.mkai.util.MkAiLogUtil

internal class AssessServiceManager {
    companion object {
        const val TAG = "AssessServiceManager"

        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AssessServiceManager() }
    }

    private var mAssessService: IAssessService? = null

    fun isPrepared(): Boolean {
        // True only when a service exists and reports itself valid; with no service this gives
        // false.
        return mAssessService?.invalid() == false
    }

    fun prepare(implService: ImplService) {
        MkAiLogUtil.i(TAG, "prepare")
        // A new service is built when none exists, the current one is invalid, or its ImplService
        // differs; the old one is freed first.
        if (mAssessService == null || mAssessService?.invalid() == true || mAssessService?.needReInit(
                implService
            ) == true
        ) {
            mAssessService?.free()
            mAssessService = null
            mAssessService = AssessServiceFactory.obtain(implService)
        } else {
            MkAiLogUtil.i(TAG, "prepare 当前服务未失效，且不需要重新初始化")
        }
    }

    fun setRecorder(recorder: IMkAiRecorder) {
        MkAiLogUtil.i(TAG, "setRecorder")
        // Stops and drops any previous recorder first; with no service, both calls do nothing.
        mAssessService?.releaseRecorder()
        mAssessService?.setRecorder(recorder)
    }

    fun start(
        content: String?,
        params: AssessParameters,
        callback: AssessServiceResultCallback
    ) {
        MkAiLogUtil.i(TAG, "start")
        mAssessService?.start(content, params, callback)
    }

    fun stop() {
        mAssessService?.stop()
        // The reference is dropped right away, but the service can still deliver its result or
        // timeout through the callback it was given.
        mAssessService = null
    }

    fun cancel() {
        mAssessService?.cancel()
        mAssessService = null
    }

    fun getServiceInfo(): ImplService? {
        return mAssessService?.getServiceInfo()
    }
}
