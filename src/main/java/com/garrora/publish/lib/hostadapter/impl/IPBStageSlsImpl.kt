package com.garrora.publish.lib.hostadapter.impl

import com.garrora.publish.framework.base.KeyValue
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import com.garrora.publish.lib.hostadapter.sls.SLSAPMClientFactory
import com.garrora.publish.lib.hostadapter.sls.SLSClientFactory
import com.garrora.publish.lib.hostadapter.sls.SLSFunction
import java.util.concurrent.atomic.AtomicLong

class IPBStageSlsImpl : IPBStageSls {

    /**
     * Reads return the live counter, so increments by callers change SLSFunction directly. Writes
     * copy the value into the existing counter rather than replacing it, so later changes to the
     * passed AtomicLong are not seen.
     */
    override var autoIncrementId: AtomicLong?
        get() = SLSFunction.getInstance().autoIncrementId
        set(autoIncrementId) {
            autoIncrementId?.let { SLSFunction.getInstance().autoIncrementId.set(it.get()) }
        }

    override fun writeLog(slsClientType: IPBStageSls.SLSClientType, tag: String, classMethodName: String, msg: String, threadName: String, threadId: Long, typeStr: String, list: List<KeyValue>) {
        if(slsClientType == IPBStageSls.SLSClientType.APM){
            // APM 日志使用当前线程信息，且不带类方法名
            SLSAPMClientFactory().getAPMClient().writeLog(tag, "", msg, Thread.currentThread().name, Thread.currentThread().id, typeStr, list)
        } else if (slsClientType == IPBStageSls.SLSClientType.LOG){
            // LOG entries are written without the key-value list. Only APM entries carry it.
            SLSClientFactory().getSLSClient().writeLog(tag, classMethodName, msg, threadName, threadId, typeStr,
                emptyList()
            )
        }
    }
}
