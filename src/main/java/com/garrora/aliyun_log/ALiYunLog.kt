/*
 * Singleton that sends named events to Aliyun SLS through a LogProducerClient. init must come
 * first: it keeps the Application, seeds ParamsHelper and builds the client from a LogBuilder
 * converted by ConvertUtils. logInfo turns its key/value arguments into a map inside a
 * ThreadUtils.exec block and calls logInner. logInner fills a Log with common and dynamic
 * parameters, the action name and the level, adds a marker field and the call stack for warnings,
 * then queues the Log on the client.
 */
package com.garrora.aliyun_log

import android.annotation.SuppressLint
import android.app.Application

import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.utils.ThreadUtils
import com.socks.library.KLog
import com.garrora.aliyun_log.util.ConvertUtils
import com.garrora.aliyun_log.util.ParamsHelper
import com.garrora.aliyun_log.util.getCallStack

import org.json.JSONObject

@Suppress("MemberVisibilityCanBePrivate")
object ALiYunLog {
    private const val TAG = "ALiYunLog"
    private const val errorValue = "知音楼预警"
    /**
     * Used both as the field name of the warning marker and as the event name in testUpload.
     */
    private var errorKey = "ssw_test"
    private const val stackKey = "bixin_call_stack"

    @SuppressLint("StaticFieldLeak")
    private lateinit var client: LogProducerClient

    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Application

    @JvmStatic
    fun init(context: Application, builder: LogBuilder = LogBuilder()) {
        ALiYunLog.context = context
        ParamsHelper.initParam(context,builder)
        // The send callback only writes the result code and error message to KLog; the other
        // arguments are ignored.
        client = LogProducerClient(
            ConvertUtils.convert(context, builder)
        ) { resultCode, reqId, errorMessage, logBytes, compressedBytes ->
            KLog.d("AliyunLog", "resultCode:$resultCode errorMessage:$errorMessage ")
        }
    }

    @JvmStatic
    fun addCommonExtra(key: String, value: String) {
        ParamsHelper.addExtraParams(key, value)
    }

    @JvmStatic
    fun setUserId(userId: String) {
        ParamsHelper.setUserId(userId)
    }

    @JvmStatic
    fun logInfo(eventName: String, vararg keyValue: Any?) {
        ThreadUtils.exec {
            val map = ConvertUtils.getContent(eventName, *keyValue)
            logInner(eventName, map)
        }
    }

    private fun logInner(eventName: String, content: Map<String, Any?>) {
        // Any failure, including an uninitialized client or context when init was skipped, is
        // printed and the event is dropped rather than thrown.
        try {
            val log = Log()
            ParamsHelper.loadExtraParams(log)
            ParamsHelper.loadDynamicParams(log,context)
            //上报数据
            log.putContent("action_name", eventName) //设置日志Key Value
            val logType = ConvertUtils.getLogType(eventName)
            log.putContent("level", logType)
            // Warnings get errorKey set to errorValue plus the current call stack, one frame per
            // line.
            if (logType == "warning") {
                log.putContent(errorKey, errorValue)
                val stringBuilder = StringBuilder()
                getCallStack().forEach {
                    stringBuilder.append(it.toString()).append("\n")
                }
                log.putContent(stackKey, stringBuilder.toString())
            }
            // A failed JSON conversion is only printed, and the log is still sent without a
            // content field.
            try {
                if (content.isNotEmpty()) {
                    log.putContent("content", JSONObject(content).toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            client.addLog(log)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun testUpload() {
        // Sends an event named errorKey carrying one key/value pair.
        logInfo(
            errorKey,
            "ssw_test_tip",
            "这是测试数据，请忽略>>>这是测试数据，请忽略>>>这是测试数据，请忽略"
        )
    }


}
