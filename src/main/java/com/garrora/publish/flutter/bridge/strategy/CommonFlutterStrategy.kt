/*
 * Serves the method names in commonList for every Flutter module before any other strategy sees
 * them. Some calls are answered at once from local data (header parameters, the AES domain), some
 * only record or log their argument, and the rest are forwarded to
 * HybridProtocolLayer.dispatchNativePower. For calls whose answer arrives later, the Result is
 * stored in nativeProviderMap under the method name. The hybridCallBack set in init then looks it
 * up by dispatch type and replies with the value.
 */
package com.garrora.publish.flutter.bridge.strategy

import com.garrora.publish.common.bean.BookComConfigBean
import com.garrora.publish.common.network.config.HeaderHelper
import com.garrora.publish.common.track.FlutterTrackUtil
import com.garrora.publish.common.utils.AESUtils
import com.garrora.publish.common.web.hybird.HybridProtocolLayer
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.hybird.HybridProtocolBean
import io.flutter.plugin.common.MethodChannel

/**
 * 功能: flutter调用策略模式  通用类
 */

object CommonFlutterStrategy : BaseFlutterStrategy() {

    const val GET_HEADER_PARAMS = "getHeaderParams"//头部参数

    const val GET_AES_KEY = "getAesKey"//获取加密Key

    const val UPLOAD_FLUTTER_ERROR = "uploadFlutterError"//flutter错误信息收集

    const val CURRENT_PAGE = "currentPage"//当前页面

    /**
     * Holds the last String sent through currentPage; starts empty.
     */
    @JvmField
    var currentPageName = ""

    //通用方法
    var commonList: MutableList<String> = ArrayList()

    /**
     * One pending Result per method name; a newer request under the same name replaces the earlier
     * one, and entries stay in the map after the reply.
     */
    @JvmField
    val nativeProviderMap = HashMap<String, MethodChannel.Result>()

    private val hybridProtocolLayer :HybridProtocolLayer = HybridProtocolLayer()

    /**
     * FlutterBridge checks this list before any other strategy, so a name listed here never
     * reaches strategyList or flutterStrategy; each name added needs a matching branch in execute.
     */
    init {
        commonList.add("onBack")
        commonList.add("getHeaderParams")
        commonList.add("uploadFlutterError")
        commonList.add("getAesKey")
        commonList.add("sendLog")
        commonList.add("logoutApp")
        commonList.add("previewImage")
        commonList.add("sendTrackInfo")
        commonList.add("showToast")
        commonList.add("toCommJump")
        commonList.add("getHeadImage")
        commonList.add("getProxyConfig")
        commonList.add("getBaseUrl")
        commonList.add("isNetAvailable")
        commonList.add("downloadFile")
        commonList.add("uploadFile")
        commonList.add("doShare")
        commonList.add("currentPage")
        commonList.add("pageTime")

        // Runs when the hybrid layer reports back; dispatchType must equal the key stored by
        // getProxyConfig, getBaseUrl, isNetAvailable or getHeadImage, otherwise only an error is
        // logged.
        hybridProtocolLayer.hybridCallBack = { dispatchType, value ->
            //派发类型
            val method = dispatchType
            //回调数据
            val result = value
            if (nativeProviderMap[method] != null) {
                val nativeResult = nativeProviderMap.get(method)
                // Flutter gets a Boolean here: the value is converted with toBoolean, so "true" in
                // any letter case gives true and anything else gives false.
                if (method == "isNetAvailable") {
                    nativeResult?.success(result.toBoolean());
                } else {
                    nativeResult?.success(result);
                }
            } else {
                BookLogger.e("CommonFlutterStrategy", "回调异常")
            }
        }
    }

    override fun execute(method: String, args: Any?, result: MethodChannel.Result) {

        // Names with no branch fall into the empty else and get no reply.
        when (method) {
            "onBack" -> onBack(args)
            "getHeaderParams" -> getHeaderParams(result)
            "uploadFlutterError" -> uploadFlutterError(args)
            "getAesKey" -> getAesKey(result)
            "sendLog" -> sendLog(args)
            "logoutApp" -> logoutApp(args)
            "previewImage" -> previewImage(args)
            "sendTrackInfo" -> sendTrackInfo(args)
            "showToast" -> showToast(args)
            "toCommJump" -> toCommJump(args)
            "getHeadImage" -> getHeadImage(result)
            "getProxyConfig" -> getProxyConfig(result)
            "getBaseUrl" -> getBaseUrl(args, result)
            "isNetAvailable" -> isNetAvailable(result)
            "downloadFile" -> downloadFile(args)
            "uploadFile" -> uploadFile(args)
            "doShare" -> doShare(args)
            "pageTime" -> hybridProtocolLayer.dispatchNativePower("pageTime", args);
            "currentPage" -> currentPage(args)
            else -> {
            }
        }
    }

    private fun doShare(args: Any?) {
        hybridProtocolLayer.dispatchNativePower("doShare", args);
    }

    private fun downloadFile(args: Any?) {
        hybridProtocolLayer.dispatchNativePower("downloadFile", args);
    }

    private fun uploadFile(args: Any?) {
        hybridProtocolLayer.dispatchNativePower("uploadFile", args);
    }

    private fun onBack(p: Any?) {
        // The argument is ignored; onBack is dispatched without it.
        hybridProtocolLayer.dispatchNativePower("onBack");
    }

    /**
     * 1、获取头部参数
     */
    fun getHeaderParams(result: MethodChannel.Result) {
        // Replies with the header map as a JSON string, not as a map.
        val mHashMap = HeaderHelper.getHeaderParams()
        result.success(GsonUtil.getInstance().objToJson(mHashMap))
    }


    private fun getProxyConfig(result: MethodChannel.Result) {
        // Stored before dispatching so the callback can find the Result even if the hybrid layer
        // answers synchronously.
        nativeProviderMap.put("getProxyConfig", result);
        hybridProtocolLayer.dispatchNativePower("getProxyConfig");
    }

    private fun getBaseUrl(p: Any?, result: MethodChannel.Result) {
        nativeProviderMap.put("getBaseUrl", result);
        hybridProtocolLayer.dispatchNativePower("getBaseUrl", p);
    }

    /**
     * 2、获取加密key
     */
    private fun getAesKey(result: MethodChannel.Result) {
        // Parses the domain JSON into BookComConfigBean.Domain and serializes it again, so Flutter
        // receives only the fields that class maps.
        val domain = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain::class.java)
        result.success(GsonUtil.getInstance().objToJson(domain))
    }


    /**
     * 4、flutter日志收集
     * [p]传递参数
     */
    fun uploadFlutterError(p: Any?) {
        // Non-String arguments are dropped without logging.
        if (p is String) {
            BookLogger.e("flutter异常", p)
            FlutterTrackUtil.flutterError(p)
        }
    }

    private fun isNetAvailable(result: MethodChannel.Result) {
        nativeProviderMap.put("isNetAvailable", result);
        hybridProtocolLayer.dispatchNativePower("isNetAvailable");
    }

    /**
     * 5、日志上报
     */
    fun sendLog(p: Any?) {
        // Wrapped in HybridProtocolBean with "flutter" as second value instead of the bare name
        // string; logoutApp and sendTrackInfo do the same.
        hybridProtocolLayer.dispatchNativePower(HybridProtocolBean("sendLog", "flutter"), p);
    }

    /**
     * 6、登出App
     */
    private fun logoutApp(p: Any?) {
        hybridProtocolLayer.dispatchNativePower(HybridProtocolBean("logoutApp", "flutter"));
    }

    /**
     * 7预览大图
     * [p]传递参数
     */
    private fun previewImage(p: Any?) {
        if (p is String) {
            BookLogger.d("Flutter日志", "收到传递的图片，查看大图：$p")
            hybridProtocolLayer.dispatchNativePower("previewImage", p)
        }

    }

    fun getHeadImage(result: MethodChannel.Result) {
        nativeProviderMap.put("getHeadImage", result)
        hybridProtocolLayer.dispatchNativePower("getHeadImage");
    }

    /**
     * 8.flutter传输点击事件
     */
    fun sendTrackInfo(p: Any?) {
        hybridProtocolLayer.dispatchNativePower(HybridProtocolBean("sendTrackInfo", "flutter"), p)
    }

    /**
     * 9.flutter显示toast
     */
    fun showToast(p: Any?) {
        hybridProtocolLayer.dispatchNativePower("showToast", p)
    }

    /**
     * 跳转到公共链接
     */
    private fun toCommJump(p: Any?) {
        hybridProtocolLayer.dispatchNativePower("toCommJump", p)
    }

    /**
     * 11.flutter传当前页面
     */
    fun currentPage(p: Any?) {
        // Non-String values leave currentPageName unchanged.
        if (p is String) {
            currentPageName = p
            BookLogger.d("Flutter日志", "当前页面：$currentPageName")
        }
    }


}
