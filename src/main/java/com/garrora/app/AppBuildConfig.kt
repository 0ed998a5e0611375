/*
 * Holds process-wide environment settings: the Application, the environment type (online, gray or
 * test) and the base URL, signing key and host map for that environment. initDefaultConfig stores
 * a DefaultAppConfig and, when its app_info_json parses as a map from environment name to
 * AppBuildInfo, picks the entry for localEnv (or config.env when localEnv is empty) as
 * currentConfig. The baseUrl, signKey and urlMap getters prefer currentConfig and fall back to
 * defaultConfig, giving empty values when neither is set. getContext falls back to reflection when
 * neither init method ran first.
 */
package com.garrora.app

import android.app.Application
import android.text.TextUtils
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.socks.library.KLog
import com.garrora.app.tool.Reflect
import com.garrora.tiku.utils.JsonUtil
import java.util.Objects

/**
 * description:
 * 环境配置
 */
object AppBuildConfig {
    //线上环境
    const val ENV_ONLINE = 0

    //灰度环境
    const val ENV_GRAY = 1

    //测试环境
    const val ENV_TEST = 2

    /**
     * Set only by initDefaultConfig and read by the getters when no currentConfig entry was
     * chosen.
     */
    private var defaultConfig: DefaultAppConfig? = null

    var appInfoMap: Map<String, AppBuildInfo>? = null
        private set
    /**
     * The appInfoMap entry for the chosen environment; stays null when that name is not a key in
     * the map.
     */
    private var currentConfig: AppBuildInfo? = null
    private var application: Application? = null

    @JvmStatic
    var isDebug = false
        private set
    var envStr = "Online"
        private set

    @JvmStatic
    fun getContext(): Application {
        if (null == application) {
            KLog.w("TtSy","app is null ,please init first")
            application = Reflect.getApplicationByReflect()
            // Throws NullPointerException with "reflect app failed." when reflection also returns
            // null.
            Objects.requireNonNull(application, "reflect app failed.")
            KLog.i("TtSy"," reflect app success")
        }
        return application!!
    }

    /**
     * Only "Test" and "Gray" are recognised; any other string, including an unknown name, becomes
     * ENV_ONLINE while envStr still keeps the raw string.
     */
    private fun setDev(env: String) {
        isDebug = false
        envStr = env
        when {
            TextUtils.equals(env, "Test") -> {
                envType = ENV_TEST
                isDebug = true
            }

            TextUtils.equals(env, "Gray") -> {
                envType = ENV_GRAY
            }

            else -> {
                envType = ENV_ONLINE
            }
        }
    }

    //环境类型 有默认值 防止 环境未被初始化
    var envType = 0
        @JvmStatic
        get() {
            // Out-of-range values are reset on read, e.g. init(app, 7) stores 7, and the next read
            // writes back and returns ENV_ONLINE (0).
            if (field < ENV_ONLINE || field > ENV_TEST) {
                field = ENV_ONLINE
            }

            return field
        }
        private set(value) {
            field = value
            // Keeps isDebug in step with every envType write: it is true only for ENV_TEST.
            isDebug = value == ENV_TEST
        }


    /**
     * When currentConfig exists, its base_url wins even if null (giving ""); defaultConfig is
     * consulted only when no current entry was chosen.
     */
    @JvmStatic
    val baseUrl: String
        get() {
            //有值则返回当前环境
            if (currentConfig != null) return currentConfig?.base_url ?: ""
            return defaultConfig?.base_url ?: ""
        }

    /**
     * 获取 验签的密钥
     */
    @JvmStatic
    val signKey: String
        get() {
            //有值则返回当前环境
            if (currentConfig != null) return currentConfig?.sign_key ?: ""
            // The fallback reads the default config's key field, while the current entry uses
            // sign_key.
            return defaultConfig?.key ?: ""
        }

    //BaseUrl Map也是根据环境初始化的
    @JvmStatic
    val urlMap: Map<String, String>?
        get() {
            // The current entry's host map is returned as is and may be null.
            if (currentConfig != null) return currentConfig?.host
            if (defaultConfig != null) {
                try {
                    // The default host is a JSON string parsed on every access; malformed JSON is
                    // logged and yields an empty map, and JSON null also yields an empty map.
                    val map: Map<String, String>? = JsonUtil.gson.fromJson(
                        defaultConfig!!.host,
                        object : TypeToken<Map<String, String>?>() {}.type
                    )
                    KLog.d("TtSy", "getUrlMap:$map")
                    return map ?: emptyMap()
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }

            return emptyMap()
        }

    /**
     * 如果有多环境 需要动态修改
     */
    @JvmStatic
    fun init(context: Application, envType: Int) {
        // Leaves defaultConfig, currentConfig and envStr unchanged, so the URL getters keep their
        // earlier sources.
        application = context
        //初始化环境
        AppBuildConfig.envType = envType
    }

    /**
     * 没取到 默认为 online 环境
     */
    @JvmStatic
    fun initDefaultConfig(context: Application, config: DefaultAppConfig?,
                          localEnv: String?) {
        defaultConfig = config
        application = context
        // Single-environment path: a null config leaves envType untouched, and otherwise
        // config.env is applied while currentConfig keeps any earlier value.
        if (config == null|| TextUtils.isEmpty(config.app_info_json)){
            //没有多环境的情况
            config?.let {
                setDev(config.env)
            }
            return;
        }
        try {
            //取到 map
            val appInfo: Map<String, AppBuildInfo> = JsonUtil.gson.fromJson(
                config.app_info_json,
                object : TypeToken<Map<String, AppBuildInfo>?>() {}.type
            )
            this.appInfoMap = appInfo
            // A non-empty localEnv overrides the remote one, e.g. localEnv "Test" with config.env
            // "Online" selects appInfo["Test"] and sets envType to ENV_TEST with isDebug true.
            val currentEnv: String = if (TextUtils.isEmpty(localEnv)) {
                //来自远端的环境配置
                config.env
            } else {
                //来自本地参数的环境配置
                localEnv!!
            }
            this.currentConfig = appInfo[currentEnv]
            setDev(currentEnv)
            KLog.d("TtSy", "appInfo:$appInfo currentEnv:$currentEnv")
        } catch (e: Exception) {
            //赋默认值
            e.printStackTrace()
            config?.let {
                setDev(config.env)
            }
        }
    }

    /**
     * host holds a JSON object string of name-to-URL pairs, parsed by urlMap; key is the fallback
     * signing key.
     */
    class DefaultAppConfig(
        var base_url: String,
        var env: String,
        var host: String,
        var key: String,
        //app_info_json是 appInfoMap的数据源
        var app_info_json: String
    )

}
