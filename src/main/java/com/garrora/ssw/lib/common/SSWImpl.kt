/*
 * Sets up the SDK once per process and exposes its entry points to the host app. On the first
 * call, init stores the host config and then wires networking, toasts, the player, web containers
 * and sensor tracking, followed by logging, key-value storage and crash handling. Later calls redo
 * only the config, build environment and SLog setup before returning. The page entry points load
 * the player config before routing. The remaining methods pass straight through to CommonUtils or
 * SensorUtils, and mInit is the only state held here.
 */
package com.garrora.ssw.lib.common

import android.app.Activity
import android.app.Application
import android.content.Context

import com.socks.library.KLog
import com.garrora.aliyun_log.ALiYunLog
import com.garrora.app.AppBuildConfig
import com.garrora.common.i.KVManager
import com.garrora.common.player.core.GlobalPlayerConfig
import com.garrora.http.RetrofitHelp
import com.garrora.log.TLog
import com.garrora.service.web.LiveDataSingle
import com.garrora.service.web.engine.ConfigProvider
import com.garrora.service.web.util.JSUtils
import com.garrora.ssw.lib.SLog
import com.garrora.ssw.lib.SLogInit
import com.garrora.ssw.lib.common.impl.HttpCallbackImpl
import com.garrora.ssw.lib.common.impl.HybridDataImpl
import com.garrora.ssw.lib.common.impl.PlayerConfigImpl
import com.garrora.ssw.lib.common.impl.PlayerKVImpl
import com.garrora.ssw.lib.common.impl.PlayerLogImpl
import com.garrora.ssw.lib.common.impl.PlayerToastImpl
import com.garrora.ssw.lib.common.impl.SecurityCallback
import com.garrora.ssw.lib.common.impl.WebViewClientImpl
import com.garrora.ssw.lib.data.SensorUtils
import com.garrora.ssw.lib.ext.CrashExt
import com.garrora.ssw.lib.net.RetrofitService
import com.garrora.ssw.lib.player.PlayerRepository
import com.garrora.ssw.lib.route.SSWRouter
import com.garrora.ssw.lib.web.impl.ParamCallbackImpl
import com.garrora.ssw.lib.web.impl.WebAliLogImpl
import com.garrora.tiku.utils.AppInfoUtils
import com.garrora.tiku.utils.ToastUtils
import com.garrora.track.SensorsHelper
import com.garrora.evrirex.hybrid.api.TalHybrid
import com.garrora.evrirex.hybrid.api.bean.TalHybridConfig
import com.garrora.evrirex.hybrid.api.bean.TalHybridEnv

import org.json.JSONObject

class SSWImpl: ISSWInterface {

    /**
     * -1 until init has run once, then 0. Both isInit and the early return in init read it.
     */
    private var mInit = -1

    override fun init(context: Context, config: SSWConfigOptions?): Int {
        // The config, build environment and SLog are set on every call, before the guard. A repeat
        // call therefore still replaces the stored config, even though the rest of setup is
        // skipped.
        CommonUtils.setConfig(config)
        val application = context.applicationContext as Application
        AppBuildConfig.init(application, CommonUtils.getEnvType())
        SLogInit.init(application, true)
        SLog.d("TtSy", "SSWImpl init:$mInit config:$config")
        // Repeat calls return 0 here, the same value a first call returns, so callers cannot tell
        // the two apart from the result.
        if (mInit == 0) {
            return 0
        }
        // Set before setup rather than after it, so mInit already reads 0 even if a later step
        // throws, and the next init call returns early.
        mInit = 0
        // Networking comes first, and it also registers the SecurityCallback that opens the risk
        // check page.
        innerInitNet(application)

        ToastUtils.init(application)
        initPlayer(application)
        initWeb(application)
        initSensor(application)

        AppInfoUtils.setAppChannel("ssw-sdk")
        // The channel fixed just above is read back here, so the TLog builder carries "ssw-sdk" as
        // its channel.
        val build = TLog.Builder().setProject("ssw-sdk").setChannel(AppInfoUtils.getAppChannel(null)).setDev(CommonUtils.getEnvStr())
        TLog
            .getInstance().initApplication(application, build)
        // The user id and both SDK version extras are attached before initAfterPrivacy receives
        // the device id.
        TLog.getInstance().setUserId(CommonUtils.getUserId())
        val sdkVersion = CommonUtils.getSdkVersion()
        ALiYunLog.addCommonExtra("ssw_sdk_version", sdkVersion)
        val sdkVersionCode = CommonUtils.getSdkVersionCode()
        ALiYunLog.addCommonExtra("ssw_sdk_aar_version", sdkVersionCode)
        TLog.getInstance().initAfterPrivacy(CommonUtils.getDeviceId())
        KVManager.init(application, AppBuildConfig.isDebug, ".ssw-sdk")
        CrashExt.init()
        return mInit
    }

    /**
     * Calls SensorUtils.trackFirst exactly once on both paths. The SDK's own SensorsHelper is
     * initialised only when CommonUtils reports no host sensor tracker.
     */
    private fun initSensor(application: Application) {
        val hasSensorTracker = CommonUtils.hasSensorTracker()

        val initSensorTrack = {
            SensorUtils.trackFirst(hasSensorTracker)
        }
        if (hasSensorTracker) {
            initSensorTrack()
            return
        } else {
            SensorsHelper.initApplication(application, Constants.getSensorUrl(), AppBuildConfig.isDebug)
        }
        initSensorTrack()
    }

    /**
     * Loads the player config before routing to the fixed camera page route.
     */
    override fun startSSWPage(context: Activity) {
        PlayerRepository.initConfig()
        SSWRouter.routerTo(context, "ssw://client/cameraPage")
    }

    override fun requestPermission(permissionReq: IPermissionRequest) {
        CommonUtils.requestPermission(permissionReq)
    }

    override fun requestSchemeTo(schemeToReq: ISchemeToRequest?) {
        CommonUtils.requestSchemeTo(schemeToReq)
    }

    override fun getSdkVersion(): String {
        return CommonUtils.getSdkVersion()
    }

    /**
     * True after the first init call, even if a later setup step threw, since mInit changes before
     * setup runs.
     */
    override fun isInit(): Boolean {
        return mInit != -1
    }

    /**
     * Same as startSSWPage, but routes to any URL the caller passes.
     */
    override fun jumpToPage(context: Activity, jumpUrl: String) {
        PlayerRepository.initConfig()
        SSWRouter.routerTo(context, jumpUrl)
    }

    override fun updateSuperSensorProperties(appKey: String, extra: JSONObject?) {
        SensorUtils.updateSuperSensorProperties(appKey, extra)
    }

    /**
     * Fills the shared ConfigProvider with logging, user agent, parameter and WebView client
     * hooks, then either switches the hybrid layer off or starts it.
     */
    private fun initWeb(context: Application) {
        ConfigProvider.getInstance().setWebAliLog(WebAliLogImpl())
        ConfigProvider.getInstance().setUserAgent(JSUtils.getUserAgent(context, "SSW-SDK", CommonUtils.getSdkVersion()))
        ConfigProvider.getInstance().setParamCallback(ParamCallbackImpl())
        // Web debugging is on for any envType other than 0.
        ConfigProvider.getInstance().setWebDebug(AppBuildConfig.envType != 0)
        ConfigProvider.getInstance().setFixedMode(1)
        ConfigProvider.getInstance().setWebViewClientDelegate(WebViewClientImpl())
        // When CommonUtils reports a hybrid already present, TalHybrid is only disabled in the
        // provider and never initialised here. Otherwise the statistics callback is installed
        // before TalHybrid.init.
        if (CommonUtils.hasHybrid()) {
            ConfigProvider.getInstance().setEnableTalHybrid(false)
        } else {
            TalHybrid.setupST(HybridDataImpl())
            val productId: String
            val talHybridConfig = TalHybridConfig()
            // Debug and release builds use different product ids and environments, and both values
            // are set on the config before init.
            if (AppBuildConfig.isDebug) {
                productId = "10080"
                talHybridConfig.productId = productId
                talHybridConfig.talHybridEnv = TalHybridEnv.HybridEnvDebug
            } else {
                productId = "74"
                talHybridConfig.productId = productId
                talHybridConfig.talHybridEnv = TalHybridEnv.HybridEnvRelease
            }
            TalHybrid.init(context, talHybridConfig)
            KLog.i("TtSy", "Hybrid sdk init finish")
        }


    }

    /**
     * Hands GlobalPlayerConfig the device id, then injects the SDK's log, key-value, toast and
     * config implementations.
     */
    private fun initPlayer(context: Application) {
        GlobalPlayerConfig.init(context, CommonUtils.getDeviceId())
        GlobalPlayerConfig.isDebug = AppBuildConfig.isDebug
        GlobalPlayerConfig.setIPlayerLog(PlayerLogImpl())
        GlobalPlayerConfig.setPlayerKV(PlayerKVImpl())
        GlobalPlayerConfig.setIPlayerToast(PlayerToastImpl())
        GlobalPlayerConfig.setIPlayerConfig(PlayerConfigImpl())
    }

    /**
     * Builds the Retrofit config from the base URL and debug flag and hands it to RetrofitService
     * with the URL map and HttpCallbackImpl. It then registers a SecurityCallback.
     */
    private fun innerInitNet(context: Application) {
        val config = RetrofitHelp.Config()
        config
            .setBaseUrl(Constants.getBaseUrl())
            .setDebug(AppBuildConfig.isDebug)

        RetrofitService.init(context, config, AppBuildConfig.urlMap, HttpCallbackImpl())

        // The same SecurityCallback is both the verify listener on RetrofitService and a
        // LiveDataSingle callback, so the page it opens reports back to the instance that opened
        // it.
        SecurityCallback().also {
            it.register()
            LiveDataSingle.getInstance().addCallBack(it)
        }
    }

}
