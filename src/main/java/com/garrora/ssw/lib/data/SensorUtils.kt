/*
 * Registers SensorsHelper super properties that mark events with the SDK source, version and app
 * key. trackFirst also logs the user in and adds device and user fields when there is no external
 * tracker. updateSuperSensorProperties later registers a new app key.
 */
package com.garrora.ssw.lib.data

import com.socks.library.KLog
import com.garrora.ssw.lib.common.CommonUtils
import com.garrora.track.SensorsHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * 神策-数据统计，超级属性
 *
 */

object SensorUtils {

    /**
     * 首次track：未使用外部tracker时登录神策账号，并注册超级属性
     */
    @JvmStatic
    fun trackFirst(hasTracker: Boolean) {
        val userId = CommonUtils.getUserId()
        // Login happens only without an external tracker, and a blank userId is still passed.
        if (!hasTracker) {
            SensorsHelper.login(userId)
        }

        try {
            val deviceId = CommonUtils.getDeviceId()
            KLog.d("SA.", "...$deviceId")
            val sensorProperty = JSONObject().apply {
                //给数据标记来源
                putOpt("ssw_source", "ssw-sdk")
                putOpt("sdk_version", CommonUtils.getSdkVersion())
                putOpt("sdk_appKey", CommonUtils.getAppKey())

                if (!hasTracker) {
                    putOpt("deviceId", deviceId)
                    // False when userId is empty or only whitespace; for example, "  " gives
                    // false.
                    putOpt("is_login", userId.isNotBlank())
                    putOpt("grade_id", CommonUtils.getGradeId()) //年级
                    putOpt("talid", "")
                }
            }
            SensorsHelper.registerSuperProperties(sensorProperty)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun updateSuperSensorProperties(appKey: String, extra: JSONObject? = null) {
        // An empty key registers nothing, but a key of only whitespace still passes this check.
        if (appKey.isEmpty()) {
            KLog.w("TtSy", "updateSuperSensorProperties but appKey is null")
            return
        }
        val property =
            (extra ?: JSONObject()).apply { putOpt("sdk_appKey", appKey) }
        SensorsHelper.registerSuperProperties(property)
    }

}
