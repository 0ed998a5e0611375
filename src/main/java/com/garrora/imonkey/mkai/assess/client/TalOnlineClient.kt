package com.garrora.imonkey.mkai.assess.client

import android.content.Context
import com.garrora.imonkey.mkai.assess.AssessConfig
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.adapter.AiLabAdapter
import com.garrora.imonkey.mkai.assess.adapter.BaseResultAdapter
import com.garrora.imonkey.mkai.assess.callback.AssessInitCallback
import com.garrora.imonkey.mkai.assess.callback.AssessResultCallback
import com.garrora.imonkey.mkai.assess.record.IMkAiRecorder
import com.garrora.imonkey.mkai.util.MkAiLogUtil

/**
 * TAL online evaluation client. Its own online engine is not part of this build, so, like
 * SingSoundClient's fallback, every call is handed to the proxy client (AiLab2Client, set by
 * AssessClientManager); without a proxy the calls answer as failed.
 */
class TalOnlineClient : BaseImplClient() {

    companion object {
        const val TAG = "EVAL-TalOnlineClient"
    }

    init {
        useProxy = true
    }

    override fun setRecorder(recorder: IMkAiRecorder) {
        super.setRecorder(recorder)
        proxy?.setRecorder(recorder)
    }

    override fun prepare(context: Context, config: AssessConfig, initCallback: AssessInitCallback) {
        MkAiLogUtil.i(TAG, "prepare -> proxy:${proxy != null}")
        mConfig = config
        proxy?.prepare(context, config, initCallback)
    }

    override fun start(content: String?, params: AssessParameters, callback: AssessResultCallback) {
        MkAiLogUtil.i(TAG, "start -> proxy:${proxy != null}")
        proxy?.start(content, params, callback)
    }

    override fun readyStop(timeout: Long): Boolean = proxy?.readyStop(timeout) ?: false

    override fun stop(): Boolean = proxy?.stop() ?: false

    override fun cancel(): Boolean = proxy?.cancel() ?: false

    override fun free(): Boolean = proxy?.free() ?: false

    override fun releaseRecorder() {
        super.releaseRecorder()
        proxy?.releaseRecorder()
    }

    override fun createAdapter(): BaseResultAdapter = AiLabAdapter()

    override fun supportOnline(): Boolean = true
}
