/*
 * Answers bridge calls for app and device information: base URL, proxy settings, network state,
 * status bar height, device info, AES decoding of web data, and runtime permission requests. The
 * init block registers each supported method name with its platform tag in methodList. execute
 * branches on the bean's methodName and replies through hybridCallBack with the method name and a
 * string result. A null bean or an unknown name gets no reply. GET_BASE_URL replies only when args
 * is an Int, and REQUEST_PERMISSION replies only when the permission is granted.
 */
package com.garrora.publish.hybird.provider

import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.R
import com.garrora.publish.common.bean.AesDecodeForWebBean
import com.garrora.publish.common.bean.BookComConfigBean
import com.garrora.publish.common.bean.CommonPhoneInfo
import com.garrora.publish.common.network.config.HeaderHelper
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.utils.AESUtils
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.flutter.bridge.FlutterBridge
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.hybird.HybridProtocolBean
import com.garrora.publish.hybird.NativePowerConstant

class BasicInfoPowerProvider : INativePowerProvider {

    /**
     * Filled once in init. execute never reads this list or the platform tag, so it dispatches on
     * the name alone.
     */
    override var methodList: MutableList<HybridProtocolBean> = ArrayList()
    private val TAG = BasicInfoPowerProvider::class.java.simpleName

    init {
        // Flutter使用的方法
        methodList.add(HybridProtocolBean(NativePowerConstant.GET_BASE_URL, HybridProtocolBean.FLUTTER))
        methodList.add(HybridProtocolBean(NativePowerConstant.GET_PROXY_CONFIG, HybridProtocolBean.FLUTTER))
        methodList.add(HybridProtocolBean(NativePowerConstant.IS_NET_AVAILABLE, HybridProtocolBean.FLUTTER))

        // H5专用
        methodList.add(HybridProtocolBean(NativePowerConstant.GET_STATUS_BAR_INFO, HybridProtocolBean.H5))

        // AES_DECODE and DEVICE_INFO are tagged H5, like GET_STATUS_BAR_INFO, although execute
        // itself does not enforce the tag.
        methodList.add(HybridProtocolBean(NativePowerConstant.AES_DECODE, HybridProtocolBean.H5))
        methodList.add(HybridProtocolBean(NativePowerConstant.DEVICE_INFO, HybridProtocolBean.H5))

        //请求权限
        methodList.add(HybridProtocolBean(NativePowerConstant.REQUEST_PERMISSION, HybridProtocolBean.ALL))


    }

    override fun execute(
        bean: HybridProtocolBean?,
        args: Any?,
        hybridCallBack: ((methodName: String, result: String) -> Unit)?
    ) {

        // A null bean yields a null name, which falls through to the empty else branch.
        when (bean?.methodName) {
            NativePowerConstant.GET_BASE_URL -> {
                // 获取baseUrl
                if (args !is Int) return
                // Any Int other than FlutterBridge.STUDY_URL selects UrlConfig.BASE_URL, so an
                // unrecognised code still gets a reply.
                if (args == FlutterBridge.STUDY_URL) {
                    hybridCallBack?.invoke(bean.methodName, UrlConfig.STUDY_URL)
                } else {
                    hybridCallBack?.invoke(bean.methodName, UrlConfig.BASE_URL)
                }
            }

            NativePowerConstant.REQUEST_PERMISSION -> {
                // Stays empty unless args equals one of three localised string resources. The
                // caller must therefore send the label text in the device's current language. An
                // empty value makes the guard below return without replying.
                var permission: String = ""
                if (args as? String == ContextManager.getContext()
                        .getString(R.string.common_camera)
                ) { //app内的权限 //拍照和录音 //定位
                    permission = PermissionStr.CAMERA
                } else if (args as? String == ContextManager.getContext()
                        .getString(R.string.common_record)
                ) {
                    permission = PermissionStr.RECORD_AUDIO
                } else if (args as? String == ContextManager.getContext()
                        .getString(R.string.common_location)
                ) {
                    permission = PermissionStr.ACCESS_FINE_LOCATION
                }
                // A missing top activity or an unmatched label ends the call with no callback at
                // all.
                if (ActivityUtils.getTopActivity() == null || permission.isEmpty()) return
                // A top activity that is not a FragmentActivity becomes null here and is still
                // passed to requestPermission.
                val topActivity = ActivityUtils.getTopActivity() as? FragmentActivity
                PermissionUtils.requestPermission(
                    topActivity,
                    object : PermissionUtils.RequestPermission {
                        override fun onRequestPermissionSuccess() {
                            hybridCallBack?.invoke(bean.methodName, "success")
                        }

                        // Neither failure path invokes hybridCallBack: the denied lists, plus the
                        // never-ask-again list in the second case, go to
                        // PermissionUtils.permissionFailure with the same activity.
                        override fun onRequestPermissionFailure(permissionDeny: MutableList<String>) {
                            PermissionUtils.permissionFailure(
                                permissionDeny,
                                null,
                                topActivity
                            )
                        }

                        override fun onRequestPermissionFailureWithAskNeverAgain(
                            permissionDeny: MutableList<String>,
                            permissionNoAsk: MutableList<String>
                        ) {
                            PermissionUtils.permissionFailure(
                                permissionDeny,
                                permissionNoAsk,
                                topActivity
                            )
                        }
                    },
                    false,
                    false,
                    permission
                )
            }
            NativePowerConstant.DEVICE_INFO -> {
                hybridCallBack?.invoke(
                    bean.methodName,
                    CommonPhoneInfo.getInstance().getPhoneInfo(ContextManager.getApplication())
                )
            }
            NativePowerConstant.GET_STATUS_BAR_INFO -> {
                // The status bar height in pixels, as a Float, goes through ScreenUtil.px2dip. The
                // Int result is sent as its decimal string.
                val px2dip: Int = ScreenUtil.px2dip(
                    StatusBarCompat.getStatusBarHeight(ContextManager.getApplication()).toFloat()
                )
                hybridCallBack?.invoke(bean.methodName, px2dip.toString())
            }
            NativePowerConstant.GET_PROXY_CONFIG -> {
                // Adds proxyHost and proxyPort from the JVM system properties to the header map
                // and sends the whole map as one JSON object. System.getProperty returns null for
                // a property that is not set.
                val headerParams = HeaderHelper.getHeaderParams()

                val proxyHost = System.getProperty("http.proxyHost")
                val proxyPort = System.getProperty("http.proxyPort")
                headerParams.put("proxyHost", proxyHost)
                headerParams.put("proxyPort", proxyPort)
                hybridCallBack?.invoke(bean.methodName, GsonUtil.getInstance().objToJson(headerParams))
            }
            NativePowerConstant.IS_NET_AVAILABLE -> {
                // The Boolean is sent as the string "true" or "false".
                hybridCallBack?.invoke(bean.methodName, NetWatchdog.isNetAvailable(ContextManager.getApplication()).toString())
            }

            NativePowerConstant.AES_DECODE -> {
                // Non-String args become null here, so data.toString() hands the text "null" to
                // fromJson.
                val data = args as? String
                // Any failure, such as bad JSON, a missing config or a decode error, is logged
                // and an empty result is sent.
                try {
                    BookLogger.i(TAG, "aesDecode = $data")
                    val aesBean: AesDecodeForWebBean =
                        GsonUtil.getInstance().fromJson(data.toString(), AesDecodeForWebBean::class.java)
                    // domain.k and domain.i come from parsing the JSON returned by
                    // AESUtils.getASEDomain, and are passed as the second and third arguments of
                    // AESUtils.decode.
                    val domain = GsonUtil.getInstance()
                        .fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain::class.java)
                    // Only value is replaced with its decoded text. The other fields of
                    // AesDecodeForWebBean keep their parsed values when serialised back.
                    aesBean.value =
                        AESUtils.decode(aesBean.value, domain.k, domain.i)
                    val result = GsonUtil.getInstance().objToJson(aesBean)
                    BookLogger.i(TAG, "aesDecode back result = $result")
                    hybridCallBack?.invoke(bean.methodName, result)
                } catch (ex: Exception) {
                    BookLogger.e(TAG, "aesDecode error = $data")
                    ex.printStackTrace()
                    hybridCallBack?.invoke(bean.methodName, "")
                }
            }
            else -> {}
        }
    }
}
