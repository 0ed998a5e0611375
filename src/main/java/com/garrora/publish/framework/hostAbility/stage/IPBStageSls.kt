package com.garrora.publish.framework.hostAbility.stage

import com.garrora.publish.framework.base.KeyValue
import java.util.concurrent.atomic.AtomicLong

/**
 * sls 日志上报
 *
 */

interface IPBStageSls : IPBStageAbility {
    /**
     * sls 配置的 client 类型
     */
    enum class SLSClientType {
        /**
         * Selects the client configuration writeLog uses. autoIncrementId is an AtomicLong, so
         * increments are atomic across threads, but it may be null; list defaults to empty.
         */
        APM, LOG
    }

    /**
     * 开始自增ID
     */
    var autoIncrementId: AtomicLong?



    /**
     * @param slsClientType   sls 配置的 client 类型
     * @param tag             日志标签
     * @param classMethodName 调用处的类名与方法名
     * @param msg             日志内容
     * @param threadName      线程名
     * @param threadId        线程 id
     * @param typeStr         日志类型
     * @param list            消息正文，eg：("erroMsg", "error")
     */
    fun writeLog(
        slsClientType: SLSClientType,
        tag: String,
        classMethodName: String,
        msg: String,
        threadName: String,
        threadId: Long,
        typeStr: String,
        list: List<KeyValue> = emptyList()
    )

}
