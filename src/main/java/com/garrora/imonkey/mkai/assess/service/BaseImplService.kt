/*
 * Shares state and plumbing for assessment services: the recorder, the recording and validity
 * flags, and a Handler for delayed work. It also owns a lazily created result adapter that
 * subclasses reset with clearAdapter. Subclasses supply the adapter and the session logic.
 */
package com.garrora.imonkey.mkai.assess.service

import android.os.Handler
import com.garrora.imonkey.mkai.assess.AssessConstants.ImplService
import com.garrora.imonkey.mkai.assess.AssessConstants.LanguageType
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.adapter.BaseResultAdapter
import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult
import com.garrora.imonkey.mkai.assess.record.IMkAiRecorder
import java.util.concurrent.atomic.AtomicBoolean

internal abstract class BaseImplService(implService: ImplService) : IAssessService {

    protected var mImplService = implService
    protected val mIsRecording = AtomicBoolean(false)
    /**
     * Starts true, so a newly built service reports invalid until its start clears the flag.
     */
    protected val mInvalid = AtomicBoolean(true)
    private var mRecorder: IMkAiRecorder? = null
    private var mResultAdapter: BaseResultAdapter? = null

    /**
     * Handler() binds to the Looper of the constructing thread, so delayed runnables such as the
     * timeout run there.
     */
    protected var mHandler = Handler()

    protected fun getMRecorder(): IMkAiRecorder? {
        return mRecorder
    }

    protected fun setMRecorder(recorder: IMkAiRecorder?) {
        this.mRecorder = recorder
    }

    override fun releaseRecorder() {
        mRecorder?.stop()
        mRecorder = null
    }

    override fun setRecorder(recorder: IMkAiRecorder) {
        this.mRecorder = recorder
    }

    /**
     * Falls back to the unchanged content when there is no adapter or it returns null.
     */
    protected fun replaceContent(content: String, languageType: LanguageType?): String {
        var result = content
        getAdapter()?.replaceContent(content, languageType)?.let {
            result = it
        }
        return result
    }

    /**
     * Forwards to the adapter along with this service's ImplService; the result is null when the
     * adapter returns null.
     */
    protected fun adapt(
        result: String,
        data: String?,
        params: AssessParameters,
        modelVersion: String?,
        isEndMessage: Boolean
    ): AssessServiceResult? {
        return getAdapter()?.adapt(
            result,
            data,
            params,
            mImplService,
            modelVersion,
            isEndMessage
        )
    }


    /**
     * Built on first use after construction or clearAdapter, so each session can get a fresh
     * adapter.
     */
    private fun getAdapter(): BaseResultAdapter? {
        if (mResultAdapter == null) {
            mResultAdapter = createAdapter()
        }
        return mResultAdapter
    }

    protected abstract fun createAdapter(): BaseResultAdapter

    protected fun clearAdapter() {
        mResultAdapter = null
    }

    override fun getServiceInfo(): ImplService {
        return mImplService
    }

    override fun invalid(): Boolean {
        return mInvalid.get()
    }

    /**
     * A null argument never forces a re-init; any other ImplService does when it differs from the
     * current one.
     */
    override fun needReInit(implService: ImplService?): Boolean {
        implService?.let {
            return mImplService != it
        }
        return false
    }

    protected abstract fun supportOnline(): Boolean

}
