/*
 * Keeps one shared set of assessment clients, one per ClientType, and forwards recording and
 * assessment calls to whichever client is currently selected. prepare builds the clients on first
 * use, or rebuilds those whose config changed, and then selects TAL. setClientType switches among
 * the clients already built. Until prepare has run, start, stop, cancel and the recorder calls do
 * nothing.
 */
package com.garrora.imonkey.mkai.assess.client

import android.content.Context
import androidx.collection.ArrayMap
import com.garrora.imonkey.mkai.assess.AssessConfig
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.callback.AssessInitCallback
import com.garrora.imonkey.mkai.assess.callback.AssessResultCallback
import com.garrora.imonkey.mkai.assess.record.IMkAiRecorder
import com.garrora.imonkey.mkai.numberConver.MkAiReplaceNumberHelper
import com.garrora.imonkey.mkai.util.MkAiLogUtil

class AssessClientManager private constructor() {

    private val clientMap = ArrayMap<ClientType, IAssessClient>()

    private val initClients = arrayOf(
        ClientType.TAL,
        ClientType.SING_SOUND,
        ClientType.TAL_ONLINE
    )


    private var clientType: ClientType = ClientType.TAL
    private var mAssessClient: IAssessClient? = null


    fun prepare(
        context: Context, config: AssessConfig,
        initCallback: AssessInitCallback
    ) {
        MkAiLogUtil.d("AssessManager", "prepare execute......")
        // The first call builds every type. Later calls keep each existing client unless
        // needReInit reports a config change; in that case the old client is freed and replaced
        // before prepare runs.
        if (clientMap.isEmpty()) {
            for (clientType in initClients) {
                clientMap[clientType] = createClient(clientType)
                clientMap[clientType]?.prepare(context, config, initCallback)
            }
        } else {
            for (entry in clientMap.entries) {
                var client = entry.value
                if (client.needReInit(config)) {
                    MkAiLogUtil.d("AssessManager", """${client::class.java.simpleName} prepare reInit free """)
                    client.free()
                    client = createClient(entry.key)
                    clientMap[entry.key] = client
                }
                // Every client, whether reused or new, is prepared again with the current config
                // and callback.
                client?.prepare(context, config, initCallback)
            }
        }
        // Each prepare resets the selection to TAL, so a type chosen earlier must be set again
        // afterwards.
        clientType =ClientType.TAL
        mAssessClient = clientMap[clientType]
        MkAiReplaceNumberHelper.instance.init(context)
    }


    /**
     * TAL is a bare AiLab2Client, while TAL_ONLINE and SING_SOUND each get their own fresh
     * AiLab2Client as proxy.
     */
    private fun createClient(clientType: ClientType): IAssessClient {
        when (clientType) {
            ClientType.TAL -> {
                return AiLab2Client()
            }
            ClientType.TAL_ONLINE -> {
                val talOnlineClient = TalOnlineClient()
                talOnlineClient.proxy = AiLab2Client()
                return talOnlineClient
            }
            ClientType.SING_SOUND -> {
                val singSoundClient = SingSoundClient()
                singSoundClient.proxy = AiLab2Client()
                return singSoundClient
            }
        }
    }

    fun isPrepared() = mAssessClient != null

    /**
     * The int goes through ClientType.findType, so the default 0 or any unknown value selects TAL.
     */
    fun setClientType(type: Int = 0) {
        clientType = ClientType.findType(type)
        mAssessClient = clientMap[clientType]
    }

    fun setClientType(type: ClientType = ClientType.TAL) {
        this.clientType = type
        mAssessClient = clientMap[type]
    }

    fun getClientName() = clientType.info

    fun setRecorder(recorder: IMkAiRecorder) {
        // The previous recorder is stopped and detached before the new one is attached.
        mAssessClient?.releaseRecorder()
        mAssessClient?.setRecorder(recorder)
    }

    fun start(
        content: String?, params: AssessParameters,
        callback: AssessResultCallback
    ) {
        mAssessClient?.start(content, params, callback)
    }

    fun readyStop() {
        mAssessClient?.readyStop()
    }

    fun stop() {
        mAssessClient?.stop()
    }

    fun cancel() {
        mAssessClient?.cancel()
    }

    /**
     * Only the selected client is freed. It stays in clientMap, and isPrepared returns false until
     * prepare or setClientType selects a client again.
     */
    fun free() {
        mAssessClient?.free()
        mAssessClient = null
    }

    fun getAssessConfig() = mAssessClient?.getAssessConfig()

    companion object {

        // A single process-wide instance, created on first access under a lock.
        val instance: AssessClientManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AssessClientManager() }
    }

}
