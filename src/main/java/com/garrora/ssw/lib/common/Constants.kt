package com.garrora.ssw.lib.common

import com.evrirex.lib.framework.config.host.XesHostRule
import com.garrora.app.AppBuildConfig

/**
 * Server addresses of the SDK for the current environment (AppBuildConfig.envType).
 */
object Constants {

    // the host comes from the one host setting (XesHostRule)
    private val SENSOR_URL_ONLINE = XesHostRule.BASE_HOST + "/sa?project=ssw_sdk"
    private val SENSOR_URL_TEST = XesHostRule.BASE_HOST + "/sa?project=ssw_sdk_test"

    /**
     * Base url of the api requests, from the environment config
     */
    @JvmStatic
    fun getBaseUrl(): String = AppBuildConfig.baseUrl

    /**
     * Analytics (sensors) receiving url: the test project for every env except online
     */
    @JvmStatic
    fun getSensorUrl(): String =
        if (AppBuildConfig.envType == AppBuildConfig.ENV_ONLINE) SENSOR_URL_ONLINE else SENSOR_URL_TEST
}
