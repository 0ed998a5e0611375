/*
 * On a crash, saves the SDK's current settings as JSON in key-value storage, reports the exception
 * to the Aliyun log and passes it to the previously installed handler. needReInit reverses this:
 * when the SDK is not initialized, it reopens the store, reads the JSON back and calls SswSdk.init
 * with the saved values. init must run first so that crashes are caught.
 */
package com.garrora.ssw.lib.ext

import com.socks.library.KLog
import com.garrora.aliyun_log.ALiYunLog
import com.garrora.app.AppBuildConfig
import com.garrora.common.KvUtils
import com.garrora.common.i.KVManager
import com.garrora.ssw.lib.SswSdk
import com.garrora.ssw.lib.common.AIEnvironment
import com.garrora.ssw.lib.common.CommonUtils
import com.garrora.ssw.lib.common.SSWConfigOptions
import com.garrora.tiku.utils.JsonUtil

/**
 * crash 时 重新初始化SDK
 */
internal object CrashExt {
    private const val CRASH_TAG = "crash_tag"
    /**
     * Always true, so saving on a crash and restoring in needReInit both run.
     */
    private const val needRecreate = true
    /**
     * Null if no handler existed before init, and in that case the crash goes no further.
     */
    private var mDefaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null


    private val exceptionHandler =
        Thread.UncaughtExceptionHandler { t, e ->
            KLog.e(CRASH_TAG, "thread:$t exception:$e")
            if (needRecreate) {
                restoreCommonInfo()
            }
            ALiYunLog.logInfo("sswSdkCrash", "msg", e.toString())
            // Called last so that saving and logging finish before the previous handler takes
            // over.
            mDefaultUncaughtExceptionHandler?.uncaughtException(t, e)
        }

    /**
     * Any failure is caught and logged, so the crash handler still logs the crash and passes it
     * on.
     */
    private fun restoreCommonInfo() {
        try {
            val json = JsonUtil.toJsonString(
                CommonInfoStore(
                    CommonUtils.getDeviceId(),
                    CommonUtils.getUDCDeviceId(),
                    CommonUtils.getAppKey(),
                    CommonUtils.getAppSecret(),
                    CommonUtils.hasHybrid(),
                    CommonUtils.hasSensorTracker(),
                    CommonUtils.getEnvType(),
                    CommonUtils.getUserId(),
                    CommonUtils.getGradeId(),
                    CommonUtils.getToken()
                )
            )
            KvUtils.setStringValue("key_common_info", json)
            KLog.i(CRASH_TAG, "json saved")
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.w(CRASH_TAG, "restoreCommonInfo error:$e")
        }
    }

    fun init() {
        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
    }

    fun needReInit() {
        // Restores only when the SDK has lost its initialized state.
        if (SswSdk.isInit()) {
            return
        }
        if (needRecreate) {
            recreate()
        }
    }

    //sdk被回收
    private fun recreate() {
        KLog.enableLogcat(true)
        KVManager.init(AppBuildConfig.getContext(), kvIdSuffix = ".ssw-sdk")
        try {
            KvUtils.getStringValue("key_common_info", "").let {
                // A blank value, as when nothing was saved, skips reinitialization.
                if (it.isNotBlank()) {
                    val store = JsonUtil.parseObject(it, CommonInfoStore::class.java)
                    // Keeps the whole store, including userId, gradeId and token, which
                    // SSWConfigOptions below does not receive.
                    CommonUtils.restoreCommonInfo = store
                    KLog.i(CRASH_TAG, "reInit:deviceId=${store.deviceId}, env=${store.env}")
                    // 1 maps to GRAY, 2 to TEST, and any other value, 0 for instance, to RELEASE.
                    val environment = when (store.env) {
                        1 -> AIEnvironment.GRAY
                        2 -> AIEnvironment.TEST
                        else -> AIEnvironment.RELEASE
                    }
                    SswSdk.init(
                        AppBuildConfig.getContext(),
                        SSWConfigOptions()
                            .setDeviceId(store.deviceId)
                            .setUDCDeviceId(store.udcDeviceId)
                            .setHasUsedHybrid(store.hasHybrid)
                            .setHasUsedSensorTracker(store.hasSensor)
                            .setAppSecret(store.appSecret)
                            .setEnvironment(environment)
                            .setAppKey(store.appKey)
                    )
                }
            }

        } catch (e: Exception) {
            // Parse or init failures are only logged, and nothing retries.
            e.printStackTrace()
            KLog.w(CRASH_TAG, "recreateCommonInfo error:$e")
        }
    }

}
