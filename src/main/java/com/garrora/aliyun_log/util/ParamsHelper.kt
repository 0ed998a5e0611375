/*
 * Keeps one process-wide map of common log fields and attaches it, plus per-log dynamic values, to
 * SLS Log objects. initParam should run before loadExtraParams so the map holds device, app and
 * builder fields. Later writes replace earlier values for the same key.
 */
package com.garrora.aliyun_log.util

import android.content.Context
import android.os.Build
import com.aliyun.sls.android.producer.Log
import com.garrora.aliyun_log.LogBuilder
import java.util.HashMap
import java.util.UUID

object ParamsHelper {

    private val extraParams = HashMap<String, String>()

    /**
     * Device data is written first and builder extras last, so an extra entry such as "os"
     * overrides the computed value.
     */
    fun initParam(context: Context, logBuilder: LogBuilder) {
        initCommonData(context)
        logBuilder.deviceId?.let { addExtraParams("sn", it) }
        logBuilder.osVersion?.let { addExtraParams("os_version", it) }
        logBuilder.userId?.let { addExtraParams("user_id", it) }

        logBuilder.env?.let { addExtraParams("env", it) }
        addExtraParams("project", logBuilder.project)
        addExtraParams("channel", logBuilder.channel)
        logBuilder.extra?.let { extraParams.putAll(it) }
    }

    private fun initCommonData(context: Context) {
        extraParams["os"] = "android"
        val deviceName = CommonUtils.getPhoneBrand() + "/" + CommonUtils.getPhoneModel()
        extraParams["device_name"] = "$deviceName( ${Build.VERSION.SDK_INT})"
        val packageInfo = CommonUtils.getVersionInfo(context)
        extraParams["version_name"] = packageInfo[0] ?: ""
        extraParams["version_code"] = packageInfo[1] ?: ""
        extraParams["package_name"] = packageInfo[2] ?: ""
        val uuid = UUID.randomUUID().toString()
        // A new random session_id is generated every time initParam runs.
        extraParams["session_id"] = uuid
        extraParams["screen"] = CommonUtils.getScreen(context)
        extraParams["progress"] = CommonUtils.getCurrentProcessName(context)
        extraParams["is_root"] = CommonUtils.isRoot().toString()
    }

    fun addExtraParams(key: String, value: String) {
        extraParams[key] = value
    }

    fun setUserId(userId: String) {
        extraParams["user_id"] = userId
    }

    /**
     * Adds speed, network and timestamp computed at call time; reading speed also advances
     * getNetSpeed's stored state.
     */
    fun loadDynamicParams(log: Log, context: Context) {
        log.putContent("speed", CommonUtils.getNetSpeed(context))
        log.putContent("network", CommonUtils.networkType(context))
        log.putContent("timestamp", CommonUtils.getTime())
    }

    fun loadExtraParams(log: Log) {
        log.putContents(extraParams)
    }

    /**
     * Returns the backing map itself, so later additions remain visible to the caller.
     */
    fun getExtraParams(): Map<String,Any> {
        return extraParams
    }
}
