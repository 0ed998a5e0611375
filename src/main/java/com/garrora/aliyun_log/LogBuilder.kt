/*
 * Collects logging settings through chainable setters that each return this same builder, while
 * the properties stay read-only from outside. ConvertUtils.convert reads akConfig and commonConfig
 * to create the producer config. ParamsHelper.initParam copies the identity fields and extra into
 * the common log parameters.
 */
package com.garrora.aliyun_log

import com.garrora.aliyun_log.config.AkConfig

class LogBuilder {

    var osVersion: String? = null
        private set

    var project: String = "bixin"
        private set
    var channel: String = "znxx"
        private set
    var deviceId: String? = null
        private set
    var userId: String? = null
        private set
    var env: String? = null
        private set
    var extra: Map<String, String>? = null
        private set
    var akConfig: AkConfig = AkConfig()
        private set

    var commonConfig: ALiYunBaseConfig = ALiYunBaseConfig()
        private set


    fun setProject(project: String) = apply {
        this.project = project
    }

    fun setChannel(channel: String) = apply {
        this.channel = channel
    }

    fun setDeviceId(deviceId: String) = apply {
        this.deviceId = deviceId
    }

    fun setOsVersion(osVersion: String) = apply {
        this.osVersion = osVersion
    }

    fun setEnv(env: String) = apply {
        this.env = env
    }

    /**
     * Overwrites env, so whichever of setEnv and setDebug runs last decides the value.
     */
    fun setDebug(isDebug: Boolean) = apply {
        env = if (isDebug) "test" else "online"
    }

    fun setUserId(userId: String) = apply {
        this.userId = userId
    }

    fun setExtra(extra: Map<String, String>) = apply {
        this.extra = extra
    }

    fun setAkConfig(akConfig: AkConfig) = apply {
        this.akConfig = akConfig
    }

    fun setAliCommonConfig(aliConfig: ALiYunBaseConfig) = apply {
        commonConfig = aliConfig
    }

    /**
     * Performs no checks or conversion and returns this same builder.
     */
    fun build() = apply {

    }
}
