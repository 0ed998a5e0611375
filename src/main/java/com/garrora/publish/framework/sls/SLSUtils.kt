/*
 * Forwards log writes and an auto-increment counter to the SLS stage fetched from
 * BookStageManager, through a lazily created singleton. Every call looks the stage up again, so
 * nothing is cached here. When no such stage is registered, log writes are dropped and the counter
 * reads as a fresh zero AtomicLong.
 */
package com.garrora.publish.framework.sls

import com.garrora.publish.framework.base.KeyValue
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import java.util.concurrent.atomic.AtomicLong

class SLSUtils {
    companion object{
        const val TAG = "SLSUtils"
        @JvmStatic
        fun getInstance() = InnerViewHolder.mInstance
    }

    /**
     * Kotlin initializes this holder object on first access, so the singleton is created on the
     * first getInstance call.
     */
    private object InnerViewHolder {
        val mInstance = SLSUtils()
    }

    /**
     * Without a stage, each read returns a new AtomicLong(0) that nothing else holds, and a set
     * does nothing.
     */
    var autoIncrementId:AtomicLong
        get() = BookStageManager.getStage(IPBStageSls::class.java)?.autoIncrementId ?: AtomicLong(0)
        set(value) {
            BookStageManager.getStage(IPBStageSls::class.java)?.autoIncrementId = value
        }

    fun writeCommonLog(slsClientType: IPBStageSls.SLSClientType,
                       tag:String? = "",
                       classMethodName:String? = "",
                       msg:String? = "",
                       threadName:String? = null,
                       threadId:Long? = 0L,
                       typeStr:String? = "",
                       list: List<KeyValue>? = emptyList()){
        // Null arguments are replaced before forwarding: strings become empty, the list becomes
        // empty, and thread name and id come from the calling thread. The default threadId is 0
        // rather than null, so only an explicit null picks up the current thread's id.
        BookStageManager.getStage(IPBStageSls::class.java)?.writeLog(slsClientType,
            tag ?: "",
            classMethodName ?: "",
            msg ?: "",
            threadName ?: Thread.currentThread().name,
            threadId ?: Thread.currentThread().id,
            typeStr ?: "",
            list ?: emptyList()
        )
    }
}
