/*
 * Translates a LogBuilder into the Aliyun SLS producer configuration and prepares log content.
 * convert takes connection and credential fields from akConfig, and buffering, sending and
 * persistence limits from commonConfig. getLogType classifies event names into log types, and
 * getContent turns key/value arguments into a map.
 */
package com.garrora.aliyun_log.util

import android.content.Context
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.garrora.aliyun_log.LogBuilder
import com.garrora.aliyun_log.SLSLogLevel
import java.util.Locale

object ConvertUtils {

    /**
     * Creating LogProducerConfig may throw LogProducerException, which is declared for Java
     * callers and not caught here.
     */
    @Throws(LogProducerException::class)
    fun convert(
        context: Context,
        logBuilder: LogBuilder
    ): LogProducerConfig {
        //阿里云插件SDK重要参数配置
        val commonConfig = logBuilder.commonConfig
        val akConfig = logBuilder.akConfig

        val endpoint = akConfig.endpoint
        val project = akConfig.project
        val logstore = akConfig.logstore
        val id = akConfig.id
        val victoria = akConfig.victoria

        val defaultConfig =
            LogProducerConfig(context, endpoint, project, logstore, id, victoria)
        //每个数据包的最大大小
        defaultConfig.setPacketLogBytes(commonConfig.packetLogByte)
        //最大日志行数
        defaultConfig.setPacketLogCount(commonConfig.packetLogCount)
        //上报间隔
        defaultConfig.setPacketTimeout(commonConfig.packetTimeout)
        //日志的最大容量，超过此值则丢弃或者阻塞
        defaultConfig.setMaxBufferLimit(commonConfig.maxBufferLimit)
        //同时开启N个线程进行数据传输;
        defaultConfig.setSendThreadCount(commonConfig.sendThreadCount)
        //=============设置遇到网络问题的持久化缓存
        defaultConfig.setPersistent(commonConfig.persistent)
        // 设置持久化的文件路径，一定要确保设备存在路径，并且路径存在
        if (commonConfig.persistentFilePath == "")
            defaultConfig.setPersistentFilePath("${context.filesDir}/log.dat")
        else
            defaultConfig.setPersistentFilePath(commonConfig.persistentFilePath)
        // 设置是否强刷高可靠性，强刷是指每次写入日志都会同步刷"硬盘"
        defaultConfig.setPersistentForceFlush(commonConfig.persistentForceFlush)
        // 该值用来控制最大日志文件数
        defaultConfig.setPersistentMaxFileCount(commonConfig.persistentMaxFileCount)
        // 该值用来控制单个日志文件最大大小
        defaultConfig.setPersistentMaxFileSize(commonConfig.persistentMaxFileSize)
        // 设置缓存日志文件的最大日志数
        defaultConfig.setPersistentMaxLogCount(commonConfig.persistentMaxLogCount)

        return defaultConfig
    }

    /**
     * Lowercases the name and picks the first level it contains, checking warning, error, perf and
     * exception in that order, else info. Example: "PageErrorWarning" contains both warning and
     * error and yields warning.
     */
    fun getLogType(eventName: String): String {
        val event = eventName.lowercase(Locale.ROOT)
        val logType= when
        {
            event.contains(SLSLogLevel.SLS_WARNING) -> SLSLogLevel.SLS_WARNING
            event.contains(SLSLogLevel.SLS_ERROR) -> SLSLogLevel.SLS_ERROR
            event.contains(SLSLogLevel.SLS_PERF)-> SLSLogLevel.SLS_PERF
            event.contains(SLSLogLevel.SLS_EXCEPTION)-> SLSLogLevel.SLS_EXCEPTION
            else -> SLSLogLevel.SLS_INFO
        }
        return logType
    }

    /**
     * Builds log content either from one Map argument, whose entries are copied, or from
     * alternating key/value arguments whose keys must be Strings. Example: getContent("click",
     * "page", "home", "count", 3) gives {page=home, count=3}, and no arguments give an empty map.
     */
    fun getContent(event: String, vararg keyValue: Any?): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        if (keyValue.size == 1 && keyValue[0] is Map<*, *>) {
            val value = keyValue[0] as Map<String, Any?>
            if (value.isNotEmpty()) {
                map.putAll(value)
            }
        } else {
            // An odd count, including a single non-Map argument, throws IllegalArgumentException;
            // event appears only in the error message.
            if (keyValue.size % 2 != 0) throw IllegalArgumentException("keyValue.length=${keyValue.size}; length must is even number")
            val length = keyValue.size
            var index = 0
            while (index < length) {
                if (keyValue[index] is String) {
                    // A repeated key keeps the value from its later pair.
                    map[keyValue[index] as String] = keyValue[index + 1]
                } else {
                    throw IllegalArgumentException("index = $index is must String , but is ${keyValue[index]} event = $event")
                }
                index += 2
            }
        }
        return map
    }
}
