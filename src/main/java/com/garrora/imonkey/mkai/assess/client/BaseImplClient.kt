/*
 * Shared groundwork for assessment clients: holds the recorder, the config, a recording flag and a
 * result adapter that subclasses supply through createAdapter. replaceContent and adaptArray send
 * text and raw results through that adapter. needReInit compares a new config against the held one
 * to decide whether the client must be rebuilt.
 */
package com.garrora.imonkey.mkai.assess.client

import com.garrora.imonkey.mkai.assess.AssessConfig
import com.garrora.imonkey.mkai.assess.AssessConstants
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.adapter.BaseResultAdapter
import com.garrora.imonkey.mkai.assess.bean.AssessResult
import com.garrora.imonkey.mkai.assess.record.IMkAiRecorder
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseImplClient : IAssessClient {

    var proxy: IAssessClient? = null

    protected var mRecorder: IMkAiRecorder? = null
    protected var mConfig: AssessConfig? = null
    protected val mIsRecording = AtomicBoolean(false)
    protected var useProxy = false

    private var mResultAdapter: BaseResultAdapter? = null

    override fun releaseRecorder() {
        // Stops the old recorder before dropping the reference.
        if (mRecorder != null) mRecorder?.stop()
        mRecorder = null
    }

    override fun setRecorder(recorder: IMkAiRecorder) {
        mRecorder = recorder
    }

    protected fun replaceContent(
        content: String,
        languageType: AssessConstants.LanguageType?
    ): String {
        val replaceContent = adapter?.replaceContent(content, languageType)
        // If there is no adapter, or it returns null, the text is used unchanged.
        return if (replaceContent == null) content else replaceContent
    }

    protected fun adaptArray(
        result: String,
        content: String,
        params: AssessParameters
    ): Array<AssessResult>? {
        return adapter?.adaptArray(result, content, params, mConfig)
    }

    /**
     * Built by createAdapter on first use and cached; clearAdapter forces a rebuild on the next
     * access.
     */
    private val adapter: BaseResultAdapter?
        private get() {
            if (mResultAdapter == null) {
                mResultAdapter = createAdapter()
            }
            return mResultAdapter
        }


    protected fun clearAdapter() {
        mResultAdapter = null
    }

    protected abstract fun createAdapter(): BaseResultAdapter

    protected abstract fun supportOnline(): Boolean

    /**
     * Returns false only when languageType and implClient both match and, for clients where
     * supportOnline() is true, netType matches as well. For example, the same language and client
     * with a changed netType gives true only for online-capable clients.
     */
    override fun needReInit(config: AssessConfig?): Boolean {
        var needInit = true
        if (mConfig?.languageType == config?.languageType) {
            if (mConfig?.implClient == config?.implClient) {
                if (supportOnline() && mConfig?.netType != config?.netType) {
                    return needInit
                }
                needInit = false
            }
        }
        return needInit
    }

    override fun getAssessConfig(): AssessConfig? {
        return mConfig
    }

}
