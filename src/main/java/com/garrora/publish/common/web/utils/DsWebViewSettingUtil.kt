/*
 * Configures an X5 WebView for hybrid pages and connects the page with native screens in both
 * directions. Builder collects the WebView, URL, activity and views, and returns an instance.
 * initWebView must then run once. It installs the chrome and page clients, the settings and the
 * JavaScript objects, and creates the DsCallHandlerUtil that every native-to-page method sends
 * through. Calls from the page arrive on the registered objects and go to WebJsCallBack, dialogs,
 * uploads or video entry points. Page lifecycle events switch the MultipleStatusView between
 * loading, content and error. Inner classes share the util's fields for fullscreen video and touch
 * hand-off, and destroyWebView tears everything down and drops the references.
 */
package com.garrora.publish.common.web.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewParent
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.publish.common.R
import com.garrora.publish.common.bean.BookDsChangeActionBarBean
import com.garrora.publish.common.bean.CommonShareBean
import com.garrora.publish.common.bean.LogOffModel
import com.garrora.publish.common.bean.ShareBean
import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.common.bean.WebGetDataBean
import com.garrora.publish.common.bean.WebPlayEndDataBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.utils.BitmapCompress
import com.garrora.publish.common.utils.BitmapUtils
import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.FileUtil
import com.garrora.publish.common.utils.data.MultipleStatusView
import com.garrora.publish.common.utils.data.listener.OnViewClickListener
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.common.views.dsweb.BookWebDnsClient
import com.garrora.publish.common.views.dsweb.BookWebView
import com.garrora.publish.common.views.dsweb.CompletionHandler
import com.garrora.publish.common.web.WebViewPreWarmUtil
import com.garrora.publish.common.web.bean.DsRAZBridgeBean
import com.garrora.publish.common.web.bean.MessageBean
import com.garrora.publish.common.web.bean.PlayPagBean
import com.garrora.publish.common.web.bean.ReadyBean
import com.garrora.publish.common.web.bean.ResourceBean
import com.garrora.publish.common.web.bean.ResourceCallBackBean
import com.garrora.publish.common.web.bean.UploadCallBackBean
import com.garrora.publish.common.web.bean.UploadResourceBean
import com.garrora.publish.common.web.bean.WebJumpCourseBean
import com.garrora.publish.common.web.callBackInterface.BridgeWebJsCallBack
import com.garrora.publish.common.web.callBackInterface.VideoWebJsCallBack
import com.garrora.publish.common.web.controller.DsFileJsController
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.AppUtils
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.third.ThirdInit
import com.garrora.publish.third.oss.OSSConfig
import com.garrora.publish.third.oss.OssCallback
import com.garrora.evrirex.hybrid.api.web.TalHybridX5Client
import com.tencent.smtt.export.external.TbsCoreSettings
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewCallbackClient
import com.tencent.smtt.sdk.WebViewClient
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * 功能描述:专门处理WebView 相关配置工具
 */
class DsWebViewSettingUtil : OnViewClickListener, DsNativeCallBack {

    /**
     * 是否跳转了微信协议链接
     */
    @set:JvmName("setIsWXPayLoadUrl")
    var isWXPayLoadUrl: Boolean = false
    /**
     * The WebView this util drives. Builder sets it to a caller-supplied, pre-warmed or newly
     * created view, and destroyWebView nulls it. Later uses null-check it, except initWebView,
     * which requires it.
     */
    private var bridgeWebView: BookWebView? = null
    /**
     * Address that initWebView loads and OnRetryClick reloads unchanged; Builder refuses a null or
     * empty value.
     */
    private var url: String? = null
    /**
     * Held weakly so the util does not keep the activity alive. It is read only through
     * safeContext, which yields null once the activity is collected.
     */
    private var context: WeakReference<Activity>? = null
    private var qr_code: String? = null
    private var nry_question_id: String? = null
    private var img_url: String? = null    //原始编排图片地址
    private var compositionJson: String? = ""
    private var goodsInfo: String? = "" // 产品信息
    private var titleTextView: TextView? = null
    private var multipleStatusView: MultipleStatusView? = null
    private var webJsCallBack: WebJsCallBack? = null
    private var fileJsController: DsFileJsController? = null
    /**
     * True once the WebView is in a layout. Builder sets it when the caller supplied its own
     * WebView, and showContentView sets it after adding a pre-warmed or new one, so the view is
     * never added twice.
     */
    private var hasAdd: Boolean = false
    /**
     * Raised by the page through the bridge's webCanFinish call; nothing in this class resets it.
     */
    var webCanFinish: Boolean = false
    /**
     * Latest RAZ bridge request per DsRAZMethodName name. A repeated call with the same name
     * replaces the earlier entry, so only the newest CompletionHandler can be answered.
     */
    private val map: MutableMap<String, DsRAZBridgeBean> = LinkedHashMap()
    /**
     * Created at the start of initWebView. Both the X5 callback-client hook and
     * mWebViewClientExtension route touch and scroll events to it.
     */
    private var mCallbackClient: CallbackClient? = null
    /**
     * X5 extension installed at the end of initWebView. Its touch and scroll hooks forward to
     * mCallbackClient and report false (not consumed) once destroyWebView has cleared that client.
     */
    private val mWebViewClientExtension = object : ProxyWebViewClientExtension() {
        override fun invalidate() {}
        override fun onReceivedViewSource(s: String) {}
        override fun onTouchEvent(motionEvent: MotionEvent, view: View): Boolean {
            return mCallbackClient?.onTouchEvent(motionEvent, view) ?: false
        }

        override fun onInterceptTouchEvent(motionEvent: MotionEvent, view: View): Boolean {
            return mCallbackClient?.onInterceptTouchEvent(motionEvent, view) ?: false
        }

        override fun dispatchTouchEvent(motionEvent: MotionEvent, view: View): Boolean {
            return mCallbackClient?.dispatchTouchEvent(motionEvent, view) ?: false
        }

        override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean, view: View): Boolean {
            return mCallbackClient?.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view)
                    ?: false
        }

        override fun onScrollChanged(l: Int, t: Int, l1: Int, t1: Int, view: View) {
            mCallbackClient?.onScrollChanged(l, t, l1, t1, view)
        }

        override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean, view: View) {
            mCallbackClient?.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view)
        }

        override fun computeScroll(view: View) {
            mCallbackClient?.computeScroll(view)
        }

        // Asks the user before a page auto-plays audio. OK confirms the JsResult; the neutral
        // button or dismissing the dialog cancels it. Returning true tells X5 the request is
        // handled here.
        override fun notifyAutoAudioPlay(url: String, jsResult: JsResult): Boolean {
            return safeContext?.let {
                val ab = AlertDialog.Builder(it)
                ab.setTitle("提示")
                ab.setMessage("音乐自动播放提示!")
                ab.setPositiveButton("确定") { _, _ -> jsResult.confirm() }
                ab.setNeutralButton("取消") { _, _ -> jsResult.cancel() }
                ab.setOnCancelListener { _ -> jsResult.cancel() }
                ab.show()
                true
            } ?: return true
        }

        override fun onResponseReceived(requestLabel: WebResourceRequest, responseLabel: WebResourceResponse, statusCode: Int) {
            super.onResponseReceived(requestLabel, responseLabel, statusCode)
            val requestHeaders = requestLabel.requestHeaders
            if (requestHeaders != null) {
                for (entry in requestHeaders.entries) {
                }
            }
            val responseHeaders = responseLabel.responseHeaders
            if (responseHeaders != null) {
                for (entry in responseHeaders.entries) {
                }
            }
        }
    }

    /**
     * 设置当前Web页面是否可滑动
     * @param couldScroll 是否可滑动
     * */
    fun setCanScroll(couldScroll: Boolean) {
        // canScroll lives in the companion object, so the value is shared by every instance and
        // the last call applies to all pages.
        canScroll = couldScroll
    }

    /**
     * Null when no activity was given or it has been garbage-collected; callers treat null as a
     * reason to skip UI work.
     */
    private val safeContext: Activity?
        get() = if (context == null) {
            null
        } else context!!.get()

    private var dsCallHandlerUtil: DsCallHandlerUtil? = null
    /**
     * 设置WebView背景透明
     */
    fun setBackGroundColorTransparent() {
        // Both the colour and the background drawable's alpha are cleared, so the WebView draws
        // nothing behind the page content.
        bridgeWebView?.setBackgroundColor(Color.TRANSPARENT)
        bridgeWebView?.background?.alpha = 0
    }

    /**
     * Registers the WebView together with its current webViewClient, so it must run after
     * DsWebViewClient is assigned, as initWebView does. External channels skip it.
     */
    private fun attachHybrid() {
        // external 渠道不启用混合栈
        if (BookStageHelper.isChannelExternal()) {
            return
        }
        val webView = bridgeWebView ?: return
        TalHybridX5Client.attachWebView(webView, webView.webViewClient)
    }

    private fun detachHybrid() {
        // external 渠道与 attach 对称，跳过
        if (BookStageHelper.isChannelExternal()) {
            return
        }
        // Mirrors attachHybrid; destroyWebView calls it before clearing the clients and destroying
        // the view.
        bridgeWebView?.let { TalHybridX5Client.detachWebView(it) }
    }

    /**
     * Call once after Builder.build returns non-null; the !! below throws if bridgeWebView is
     * unset. The order is: install clients, tune settings, load url with a Referer header,
     * register the JavaScript namespaces, and only then create dsCallHandlerUtil. Native-to-page
     * calls made earlier are skipped or, where they use !!, throw. cache_mode 0 disables caching;
     * any other value, e.g. 1, enables the app cache in the activity's cache directory and prefers
     * cached content over the network. Returns the same WebView.
     */
    @SuppressLint("NewApi")
    fun initWebView(cache_mode: Int = 0): BookWebView? {
        mCallbackClient = CallbackClient(bridgeWebView!!)
        bridgeWebView?.setWebViewCallbackClient(mCallbackClient)
        multipleStatusView?.setOnViewClickListener(this)
        bridgeWebView?.webChromeClient = DsChromeClient()
        bridgeWebView?.webViewClient = DsWebViewClient()
        val ws = bridgeWebView!!.settings
        // Appends the app markers and version name to the default user agent, which page scripts
        // and servers can test for.
        ws.userAgentString = ws.userAgentString + "ibook TAL Book xes-book" + AppUtils.getVersionName(ContextManager.getContext()) + " QzSearch"
        ws.domStorageEnabled = true
        ws.allowFileAccess = true
        if (ws.supportZoom()) {
            ws.setSupportZoom(false)
        }
        // Remote debugging of page contents is enabled only when AppConfig reports a non-online
        // build.
        BookWebView.setWebContentsDebuggingEnabled(!AppConfig.isOnline())
        ws.javaScriptEnabled = true
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        ws.textZoom = 100

        // 启用此设置允许播放声音
        ws.mediaPlaybackRequiresUserGesture = false
        if (cache_mode == 0) {//不使用缓存
            ws.cacheMode = WebSettings.LOAD_NO_CACHE
        } else {//优先使用缓存
            val appCachePath = safeContext?.cacheDir?.absolutePath
            ws.setAppCachePath(appCachePath)
            ws.setAppCacheEnabled(true)
            ws.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        attachHybrid()
        val headers = hashMapOf("Referer" to "https://www.vendor.example")
        bridgeWebView!!.loadUrl(url, headers)
        bridgeWebView!!.isLongClickable = true
        // Consumes every long press, so the WebView's default long-press handling never runs.
        bridgeWebView!!.setOnLongClickListener { true }
        val dsJsInterfaceUtil = DsJsInterfaceUtil.Builder().setWebView(bridgeWebView)
                .setImgUrl(img_url).setContext(safeContext).setQRCode(qr_code)
                .setNryId(nry_question_id)
                .setCompositionJson(compositionJson)
                .setGoodsInfo(goodsInfo)
                .setWebJsCallBack(object : BridgeWebJsCallBack {

                    override fun changeTheme(bean: BookDsChangeActionBarBean) {
                        webJsCallBack?.changeTheme(bean)
                    }

                    override fun openAlbum(resourceBean: ResourceBean) {
                        webJsCallBack?.openAlbum(resourceBean)
                    }

                    override fun uploadSource(uploadResourceBean: UploadResourceBean) {
                        // A new batch clears any earlier cancel request before item 0 starts.
                        isCancelUpload = false
                        // Only exceptions thrown while preparing item 0 reach this catch. They are
                        // reported to the page as one failed result carrying the request's from
                        // value.
                        try {
                            uploadFile(uploadResourceBean, 0)
                        } catch (e: Exception) {
                            BookLogger.e(TAG, "uploadFile Exception " + e.message)
                            val failCallBackBean = UploadCallBackBean()
                            failCallBackBean.from = uploadResourceBean.from
                            failCallBackBean.status = "fail"
                            failCallBackBean.message = "上传失败"
                            uploadResourceCallBack(failCallBackBean)
                        }
                    }

                    override fun cancelUpLoad() {
                        // UploadFileCallback.onSuccess checks this after reporting the current
                        // item, so an in-flight item still gets its callback but no further item
                        // starts.
                        isCancelUpload = true
                    }

                    override fun commonShare(commonShareBean: CommonShareBean?) {
                        webJsCallBack?.commonShare(commonShareBean)
                    }

                    override fun webCanFinish() {
                        webCanFinish = true
                    }

                    override fun callNativePay(price: Int, productNo: String?) {
                        webJsCallBack?.callNativePay(price, productNo ?: "")
                    }

                    override fun callNativePaymentSuccess(goodsPayId: String?) {
                        webJsCallBack?.callNativePaymentSuccess(goodsPayId ?: "")
                    }

                    override fun callWxamp(id: String?, path: String?, miniprogramType: Int) {
                        webJsCallBack?.callWxamp(id ?: "", path ?: "", miniprogramType)
                    }

                    override fun aiteacherCallback(jsons: Any?) {
                        webJsCallBack?.aiteacherCallBack(jsons)
                    }

                    override fun aiteacherJumpCallback(jsons: Any?) {
                        webJsCallBack?.aiteacherJumpCallBack(jsons)
                    }

                    override fun playPag(playPagBean: PlayPagBean?) {
                        webJsCallBack?.playPag(playPagBean)
                    }

                    override fun showRazFinishAgainView() {
                        webJsCallBack?.showRazFinishAgainView()
                    }

                    override fun jumpCourse(webJumpCourseBean: WebJumpCourseBean?) {
                        VideoPlayEnterUtil.getInstance.enterCourseActivity(webJumpCourseBean, safeContext, true)
                    }

                    override fun enterDisneyClassRoomWithCocosJson(json: WebJumpCourseBean?) {
                        VideoPlayEnterUtil.getInstance.enterDisneyCourseActivity(json, safeContext)
                    }

                    override fun playVideo(webCallbackBean: WebCallbackBean?) {
                        VideoPlayEnterUtil.getInstance.enterVideoActivity(webCallbackBean, safeContext, true)
                    }

                    override fun playVipVideo(webCallbackBean: WebCallbackBean?) {
                        VideoPlayEnterUtil.getInstance.enterVipVideoActivity(webCallbackBean, safeContext, true)
                    }

                    override fun share(shareBean: ShareBean) {
                        webJsCallBack?.share(shareBean)
                    }

                    override fun goBack() {
                        webJsCallBack?.goBack()
                    }

                    override fun showCommonOneBtnDialog(json: String) {
                        // Shows nothing unless the JSON parses into MessageBean. The built dialog
                        // is kept in the dialog field so destroyWebView can dismiss it; a later
                        // call replaces the reference.
                        val mBean = GsonUtil.getInstance().fromJson(json,
                                MessageBean::class.java) ?: return
                        val buttons: MutableList<CommonDialogButton> = ArrayList()
                        val str = safeContext?.resources?.getString(R.string.common_i_konw)
                        if (str != null) {
                            buttons.add(CommonDialogButton(str, 0, true))
                        }
                        val listen = object : CommonDialogButtonCLickListener {
                            override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                                dialog.dismiss()
                            }
                        }
                        safeContext?.let { activity ->
                            dialog = CommonNotificationDialog.newBuilder(activity)
                                    .setTitle(activity.getString(R.string.common_notice))
                                    .setDialogContent(mBean.message).setButtonList(buttons)
                                    .setButtonListen(listen)
                                    .build()
                            if (dialog?.isShowing == false) {
                                dialog?.show()
                            }
                        }
                    }

                    override fun downloadPdf(json: String?) {
                        webJsCallBack?.downloadPdf(json)
                    }

                    override fun showCommonTwoBtnDialog(json: String) {
                        webJsCallBack?.showCommonTwoBtnDialog(json)
                    }

                    override fun showRewakeDialog(json: String) {
                        // Builds two buttons: index 0 only dismisses, and index 1 also asks for
                        // camera permission through intentToRewake. activateDialog keeps the
                        // dialog for destroyWebView.
                        val mBean = GsonUtil.getInstance().fromJson(json, WebCallbackBean::class.java)
                        if (mBean != null) {
                            val buttons: MutableList<CommonDialogButton> = ArrayList()
                            val cancel = safeContext?.resources?.getString(R.string.common_cancel)
                            if (cancel != null) {
                                buttons.add(CommonDialogButton(cancel, 0, false))
                            }
                            val go_activation = safeContext?.resources?.getString(R.string.common_go_activation)
                            if (go_activation != null) {
                                buttons.add(CommonDialogButton(go_activation, 1, true))
                            }
                            val buttonCLickListen = object : CommonDialogButtonCLickListener {
                                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                                    if (index == 1) {
                                        intentToRewake(safeContext)
                                    }
                                    dialog.dismiss()
                                }
                            }
                            activateDialog = safeContext?.let { activity ->
                                CommonNotificationDialog.newBuilder(activity)
                                        .setDialogContent(mBean.message_info).setButtonList(buttons)
                                        .setButtonListen(buttonCLickListen)
                                        .build()
                            }
                            activateDialog!!.show()
                        }
                    }

                    override fun showWXShare(json: String) {
                        webJsCallBack?.showWXShare(json)
                    }

                    override fun sendSharePoster(data: Any?) {
                        try {
                            val activity = safeContext
                            activity?.let {
                                // Strips the PNG data-URL prefix so only the Base64 payload is
                                // decoded. A decoding error lands in the catch below and shows the
                                // same failure toast as a Glide load failure.
                                val bitmapArray = Base64.decode(data.toString().replace("data:image/png;base64,", ""), Base64.DEFAULT)
                                Glide.with(it).asBitmap().load(bitmapArray).apply(RequestOptions()).into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        BookLogger.e(TAG, "sendSharePoster load failed")
                                        ToastUtils.show("分享失败")
                                    }
                                })
                            }
                        } catch (e: Exception) {
                            BookLogger.e(TAG, "sendSharePoster Exception " + e.message)
                            ToastUtils.show("分享失败")
                        }
                    }

                    /**
                     * 监听物理返回键
                     */
                    override fun subscribeBackEvent() {
                        webJsCallBack?.subscribeBackEvent()
                    }

                    /**
                     * 取消监听物理返回键
                     */
                    override fun cancelSubscribeBackEvent() {
                        webJsCallBack?.cancelSubscribeBackEvent()
                    }
                }).build()
        // The main bridge object; page calls to it are dispatched to the BridgeWebJsCallBack built
        // above.
        bridgeWebView?.addJavascriptObject(dsJsInterfaceUtil, nameSpace)
        // The file namespace and DsFileJsController need a FragmentActivity. With any other
        // activity type, or none, that namespace has no object and the controller stays null.
        if (bridgeWebView != null && safeContext != null && safeContext is FragmentActivity) {
            bridgeWebView?.addJavascriptObject(DsFileJsInterface(), nameSpaceFile)
            fileJsController = DsFileJsController(bridgeWebView!!, WeakReference(safeContext as FragmentActivity))
            fileJsController!!.initData()
        }
        //添加视频提问JS功能
        bridgeWebView?.addJavascriptObject(DsVideoJsInterface(object : VideoWebJsCallBack {
            override fun dotWebReady() {
                webJsCallBack?.dotWebReady()
            }

            override fun receiveDotAnswer(answer: String) {
                webJsCallBack?.receiveDotAnswer(answer)
            }

            override fun resetCountTime() {
                webJsCallBack?.resetCountTime()
            }

            override fun closeHalfView() {
                webJsCallBack?.closeHalfView()
            }
        }), nameSpaceVideo)

        //添加RAZ广播回调能力
        bridgeWebView?.addJavascriptObject(DsRAZInterface(this), "razbook")

        //提前初始化WebView
        WebViewPreWarmUtil.instance.preload(ContextManager.getApplication())

        // Created after every page-callable object exists. All native-to-page methods below send
        // through it, and destroyWebView nulls it again.
        dsCallHandlerUtil = DsCallHandlerUtil(bridgeWebView)

        if (mCallbackClient != null) {
            bridgeWebView?.x5WebViewExtension?.setWebViewClientExtension(mWebViewClientExtension)
        }
        return bridgeWebView
    }

    /**
     * <功能描述> 上传到OSS的结果回调
     */
    private inner class UploadFileCallback constructor(private val uploadCallBackBean: UploadCallBackBean,
                                                       private val dsWebViewSettingUtil: DsWebViewSettingUtil,
                                                       private val i: Int,
                                                       private val uploadResourceBean: UploadResourceBean) : OssCallback {
        /**
         * Reports this item's OSS address to the page, then chains the next index unless a cancel
         * arrived. For example, with three items, success at index 2 gives 3, which is not below
         * size 3, so the batch ends.
         */
        override fun onSuccess(url: String?) {
                uploadCallBackBean.status = "success"
                uploadCallBackBean.message = "success"
                uploadCallBackBean.resourceUrl = url
                uploadResourceCallBack(uploadCallBackBean)
                if (isCancelUpload) {
                    return
                }
                if (i + 1 < uploadResourceBean.data.size) {
                    uploadFile(uploadResourceBean, i + 1)
                }
        }

        /**
         * Reports a failure for this item only. No later index is started, so the rest of the
         * batch is dropped.
         */
        override fun onFailed(error: String?) {
                uploadCallBackBean.status = "fail"
                uploadCallBackBean.message = "上传失败"
                uploadResourceCallBack(uploadCallBackBean)
        }
    }


    /**
     * <功能描述> 批量上传图片
     */
    private fun uploadFile(uploadResourceBean: UploadResourceBean, i: Int) {
        // Prepares item i. It decodes the content URI, rotates it by the degree ImageLoadingUtil
        // reads from the real file path, and compresses with a limit of 1024 * 1024 = 1,048,576.
        // It then encodes the result as JPEG at quality 100 and uploads it with a callback that
        // remembers i.
        val uploadCallBackBean = UploadCallBackBean()
        val bitmap = BitmapUtils.uriToBitmap(safeContext, Uri.parse(uploadResourceBean.data[i].resource))
        val degree = ImageLoadingUtil.readPictureDegree(FileUtil.getRealFilePathFromUri(safeContext, Uri.parse(uploadResourceBean.data[i].resource)))
        val rotateBitmap = ImageLoadingUtil.rotateBitmap(bitmap, degree)
        val compressedBitmap = BitmapCompress.compressBySize(rotateBitmap, 1024 * 1024.toLong())
        // If encoding yields null, the method returns before any upload, so the page gets no
        // result for this item and the chain stops.
        val fileContent = BitmapUtils.bitmap2Bytes(compressedBitmap, Bitmap.CompressFormat.JPEG, 100) ?: return
        uploadCallBackBean.from = uploadResourceBean.from
        uploadCallBackBean.index = uploadResourceBean.data[i].index
        uploadCallBackBean.uri = uploadResourceBean.data[i].resource
        val bizType = uploadResourceBean.bizType
        // A bizType of exactly "zhongpan" selects MODULE_VIP; null or any other value uses
        // MODULE_STUDY.
        ThirdInit.getOssUrl(fileContent, if (bizType != null && bizType == "zhongpan") OSSConfig.Module.MODULE_VIP else OSSConfig.Module.MODULE_STUDY,
                UploadFileCallback(uploadCallBackBean, this, i, uploadResourceBean))
    }

    /**
     * 申请相机权限
     */
    private fun intentToRewake(context: Context?) {
        // Posting on multipleStatusView runs the request on the UI thread after the button click
        // returns; when that view is null, nothing is requested. The permission is asked on the
        // current top activity rather than safeContext, and all three result callbacks do nothing.
        multipleStatusView?.post {
            val currentTopActivity = ActivityUtils.getTopActivity()
            PermissionUtils.requestPermission(currentTopActivity as? FragmentActivity, object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                }

                override fun onRequestPermissionFailure(permissions: List<String>) {
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>, permissionsNoAsk: List<String>) {
                }
            }, false, false,
                    PermissionStr.CAMERA)
        }
    }

    fun shareInAioInfo() {
        // Asks the page's shareInAio handler for share data. A non-null reply is parsed as
        // ShareBean and passed to webJsCallBack.share, and parse errors are only printed. The !!
        // requires initWebView to have run and destroyWebView not yet.
        dsCallHandlerUtil!!.addCallHandler("shareInAio", arrayOf<Any>()) {
            BookLogger.e(TAG, "shareInAio object = $it")
            if (null != it) {
                try {
                    val mBean = GsonUtil.getInstance().fromJson(it.toString(), ShareBean::class.java)
                    webJsCallBack?.share(mBean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * <功能描述> 把token传到H5
     */
    fun updateToken(token: String) {
        // Sends {token} to the page's updateToken handler. Like shareInAioInfo, updateAddress and
        // playPagEndOrCancel, it uses !! and therefore throws before initWebView or after
        // destroyWebView.
        val sessionHashMap = HashMap<String, Any>()
        sessionHashMap["token"] = token
        dsCallHandlerUtil!!.addCallHandler("updateToken", arrayOf(sessionHashMap)) {
            BookLogger.e(TAG, "updateToken object = $it")
        }
    }

    fun updateAddress(address: String) {
        // The page receives the address under the key addressStr in a setAddress call.
        val addressHashMap = HashMap<String, Any>()
        addressHashMap["addressStr"] = address
        dsCallHandlerUtil!!.addCallHandler("setAddress", arrayOf(addressHashMap)) {
            BookLogger.e(TAG, "updateAddress object = $it")
        }
    }

    /**
     * <功能描述> PAG动画播放完毕或者取消
     */
    fun playPagEndOrCancel() {
        // Lets the page know a PAG animation finished or was cancelled; no arguments are sent.
        dsCallHandlerUtil!!.addCallHandler("playPagEndOrCancel", arrayOf<Any>()) {
            BookLogger.e(TAG, "playPagEndOrCancel object = $it")
        }
    }

    /**
     * <功能描述> 综合App注销用户
     */
    fun setLogOffResult(result: LogOffModel) {
        try {
            BookLogger.e(TAG, "setLogOffResult---")
            val addressHashMap = HashMap<String, Any>()
            // Both values are sent as strings under code and message to the page's
            // deleteAccountResult handler.
            addressHashMap["code"] = result.code.toString()
            addressHashMap["message"] = result.message.toString()
            dsCallHandlerUtil?.addCallHandler("deleteAccountResult", arrayOf<Any>(addressHashMap)) {
                BookLogger.e(TAG, "setLogOffResult object = $it")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * <功能描述> 答题质量反馈优化,用户无论答对或者答错,都需要H5渲染
     */
    fun refreshQuestionStatus() {
        try {
            BookLogger.e(TAG, "refreshQuestionStatus---")
            // Asks the page to re-render question state after any answer, right or wrong; no
            // arguments.
            dsCallHandlerUtil?.addCallHandler("refreshQuestionStatus", arrayOf<Any>()) {
                BookLogger.e(TAG, "refreshQuestionStatus object = $it")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setPosition(position: Int) {
        try {
            BookLogger.e(TAG, "setPosition---$position")
            val selectedHashMap = HashMap<String, Any>()
            // The index goes as a string, e.g. 3 becomes "3" under questionIndex.
            selectedHashMap["questionIndex"] = position.toString()
            dsCallHandlerUtil?.addCallHandler("changeQuestion", arrayOf<Any>(selectedHashMap)) {
                BookLogger.e(TAG, "setPosition object = $it")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * <功能描述> 上传图片回调
     */
    fun uploadResourceCallBack(uploadCallBackBean: UploadCallBackBean) {
        // Every upload result, success or failure, passes through here. from, index and uri let
        // the page match the result to the item it picked; resource is the OSS address, unset on
        // failure.
        val uploadResourceCallBackHashMap = HashMap<String, Any>()
        uploadResourceCallBackHashMap["from"] = uploadCallBackBean.from
        uploadResourceCallBackHashMap["resource"] = uploadCallBackBean.resourceUrl
        uploadResourceCallBackHashMap["index"] = uploadCallBackBean.index
        uploadResourceCallBackHashMap["status"] = uploadCallBackBean.status
        uploadResourceCallBackHashMap["message"] = uploadCallBackBean.message
        uploadResourceCallBackHashMap["uri"] = uploadCallBackBean.uri
        dsCallHandlerUtil?.addCallHandler("uploadResourceCallBack", arrayOf<Any>(uploadResourceCallBackHashMap)) {
            BookLogger.e(TAG, "uploadResourceCallBack object = $it")
        }
    }


    fun setQuestionId(nry_question_id: String) {
        try {
            BookLogger.e(TAG, "nry_question_id---$nry_question_id")
            val functionHashMap = HashMap<String, Any>()
            functionHashMap["nry_question_id"] = nry_question_id
            // The page receives the id under nry_question_id in a changeVideo call.
            dsCallHandlerUtil?.addCallHandler("changeVideo", arrayOf<Any>(functionHashMap)) {
                BookLogger.e(TAG, "setQuestionId object = $it")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private var isCancelUpload = false
    var isNoticeBackEvent = false
    fun loadFinish() {
        val readyBean = ReadyBean()
        readyBean.status = "success"
    }

    fun onPlayVideoEnd(webPlayEndDataBean: WebPlayEndDataBean) {
        // The bean is passed as the argument object itself rather than wrapped in a map.
        dsCallHandlerUtil?.addCallHandler("onPlayVideoEnd", arrayOf<Any>(webPlayEndDataBean)) {
            BookLogger.e(TAG, "onPlayVideoEnd object = $it")
        }
    }

    fun takeResourcesCallback(resourceBean: ResourceCallBackBean) {
        val uploadParameterHashMap = HashMap<String, Any>()
        // data is serialised to a JSON string first, so the page receives a string rather than a
        // nested object.
        uploadParameterHashMap["data"] = GsonUtil.getInstance().objToJson(resourceBean.data)
        uploadParameterHashMap["from"] = resourceBean.from
        uploadParameterHashMap["sourceType"] = resourceBean.sourceType as Any
        dsCallHandlerUtil?.addCallHandler("takeResourcesCallback", arrayOf<Any>(uploadParameterHashMap)) {
            BookLogger.e(TAG, "takeResourcesCallback object = $it")
        }
    }

    /**
     * 视频提问答案提交 网页回调
     */
    fun sendVideoDotPosition(position: Int, videoDataJson: String, unionid: String, title: String, answer_sign: String?) {
        BookLogger.i(TAG, "sendVideoDotPosition")
        val questionHashMap = HashMap<String, Any>()
        // position is sent as a string while the other values are passed through; answer_sign
        // falls back to "".
        questionHashMap["position"] = position.toString()
        questionHashMap["unionid"] = unionid
        questionHashMap["title"] = title
        questionHashMap["answer_sign"] = answer_sign ?: ""
        questionHashMap["video_dot"] = videoDataJson
        dsCallHandlerUtil?.addCallHandler("sendVideoDotPosition", arrayOf<Any>(questionHashMap)) {
            BookLogger.e(TAG, "sendVideoDotPosition object = $it")
        }
    }

    fun correctImages(data: List<String>) {
        val uploadParameterHashMap = HashMap<String, Any>()
        // The source list goes as one JSON string under sources.
        uploadParameterHashMap["sources"] = GsonUtil.getInstance().objToJson(data)
        dsCallHandlerUtil?.addCallHandler("correctImages", arrayOf<Any>(uploadParameterHashMap)) {
            BookLogger.e(TAG, "takeResourcesCallback object = $it")
        }
    }

    fun noSubmitClose(no_answer_type: String) {
        BookLogger.i(TAG, "noSubmitClose")
        val closeNoSubmitHashMap = HashMap<String, Any>()
        closeNoSubmitHashMap["no_answer_type"] = no_answer_type
        dsCallHandlerUtil?.addCallHandler("noSubmitClose", arrayOf<Any>(closeNoSubmitHashMap)) {
            BookLogger.e(TAG, "noSubmitClose object = $it")
        }
    }

    fun onActivityHideOrShow(isShow: Boolean) {
        val typeObj = HashMap<String, Any>()
        // type is "1" when the activity is shown and "2" when it is hidden.
        typeObj["type"] = if (isShow) "1" else "2"
        dsCallHandlerUtil?.addCallHandler("onActivityHideOrShow", arrayOf<Any>(typeObj)) {
            BookLogger.e(TAG, "onActivityHideOrShow object = $it")
        }
    }

    /**
     * 视频提问答案多次提问 网页回调
     */
    fun sendVideoDotInteractData(videoDataJson: String, video_index: Int) {
        BookLogger.i(TAG, "sendVideoDotInteractData")
        val questionHashMap = HashMap<String, Any>()
        questionHashMap["video_dot"] = videoDataJson
        // Unlike position in sendVideoDotPosition, video_index is sent as a number, not a string.
        questionHashMap["video_index"] = video_index
        dsCallHandlerUtil?.addCallHandler("sendVideoDotInteractData", arrayOf<Any>(questionHashMap)) {
            BookLogger.e(TAG, "sendVideoDotInteractData object = $it")
        }
    }

    /**
     * native页面初始化供给bkbk的商品信息
     */
    fun getPreBuyedProductInfo(productInfo: String) {
        // The product info string is passed as the argument directly, with no wrapping map.
        dsCallHandlerUtil?.addCallHandler("getPreBuyedProductInfo", arrayOf<Any>(productInfo)) {
            BookLogger.e(TAG, "getPreBuyedProductInfo object = $it")
        }
    }

    /**
     * 同步支付结果给H5
     */
    fun handlePayResSync(payRecordNo: String? = "", code: String = "0") {
        val selectedHashMap = HashMap<String, Any>()
        // A null payRecordNo becomes ""; code defaults to "0" when the caller omits it.
        selectedHashMap["payRecordNo"] = payRecordNo ?: ""
        selectedHashMap["code"] = code
        dsCallHandlerUtil?.addCallHandler("handlePayResSync", arrayOf<Any>(selectedHashMap)) {
            BookLogger.e(TAG, "handlePayResSync object = $it")
        }
    }

    override fun OnRetryClick() {
        // Shows the loading state and reloads the original url. DsWebViewClient.onPageFinished
        // then switches to content or back to error.
        multipleStatusView?.showLoading()
        bridgeWebView?.loadUrl(url)
    }

    /**
     * jumTime and isEvrirex hold the state of the one-second jump debounce in
     * shouldOverrideUrlLoading.
     */
    private var jumTime: Long = 0
    private var isEvrirex = false
    /**
     * mFullContainer, customViewCallback and mCustomView are set together in showCustomView and
     * cleared in hideCustomView; a non-null mCustomView means fullscreen is showing.
     */
    private var mFullContainer: FrameLayout? = null
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null
    private var mCustomView: View? = null

    fun getCustomView(): View? {
        // Returns the view currently shown fullscreen, or null when no fullscreen view is up.
        return mCustomView
    }

    private inner class DsChromeClient : WebChromeClient() {
        /**
         * Copies the page title into titleTextView when both exist. A title beginning with http,
         * such as a URL standing in for a real title, is shown as empty text.
         */
        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)

            title?.let {
                titleTextView?.let { textView ->
                    if (title.startsWith("http")) {
                        textView.text = ""
                    } else {
                        textView.text = title
                    }
                }
                BookLogger.i(TAG, "onReceivedTitle--title== $title")
            }
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            BookLogger.i(TAG, "onReceivedTitle--title== " + newProgress)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            BookLogger.d(TAG, "onConsoleMessage " + consoleMessage.message())
            return super.onConsoleMessage(consoleMessage)
        }

        //解决系统视频播放加载弹出动画问题
        override fun getVideoLoadingProgressView(): View? {
            // Replaces X5's default video loading view with an empty full-size FrameLayout
            // whenever an activity is available.
            val videoLoadingPragressView = getCustomVideoLoadingProgressView()
            return if (safeContext == null || videoLoadingPragressView == null) {
                super.getVideoLoadingProgressView()
            } else videoLoadingPragressView
        }

        private fun getCustomVideoLoadingProgressView(): View? {
            val activity = safeContext
            var layout: FrameLayout? = null
            if (activity != null) {
                layout = FrameLayout(activity)
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layout.layoutParams = params
            }
            return layout
        }

        override fun onJsAlert(webView: WebView, url: String, message: String, result: JsResult): Boolean {
            BookLogger.i(TAG, "onJsAlert ")
            // Shows the message with only an OK button but confirms the JsResult at once, so page
            // script continues without waiting for the tap. Returning true suppresses the default
            // alert.
            val builder = AlertDialog.Builder(webView.context)
            builder.setMessage(message).setPositiveButton(android.R.string.ok, null)
            builder.setCancelable(false)
            builder.create().show()
            result.confirm()
            return true
        }

        override fun onJsPrompt(webView: WebView, url: String, message: String, defaultValue: String, jsPromptResult: JsPromptResult): Boolean {
            // Collects text for window.prompt. The dialog cannot be cancelled, so one of the two
            // buttons settles the result: OK confirms with the typed text and Cancel cancels.
            // Layout and padding are set after show. At density 3, margins are 48 px and padding
            // is 45 px on three sides and 30 px on the left.
            val ctx = safeContext
            if (ctx != null) {
                val input = EditText(ctx)
                input.setText(defaultValue)
                input.setSelection(defaultValue.length)
                val density = ctx.resources.displayMetrics.density
                val lsn = DialogInterface.OnClickListener { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        jsPromptResult.confirm(input.text.toString())
                    } else {
                        jsPromptResult.cancel()
                    }
                }
                val builder = androidx.appcompat.app.AlertDialog.Builder(ctx)
                        .setTitle(message)
                        .setView(input)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, lsn)
                        .setNegativeButton(android.R.string.cancel, lsn)
                builder.show()
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val margin = (16 * density).toInt()
                val textPadding = (15 * density).toInt()
                params.setMargins(margin, 0, margin, 0)
                params.gravity = Gravity.CENTER_HORIZONTAL
                input.layoutParams = params
                input.setPadding(textPadding - (5 * density).toInt(), // textview 周边线的宽度
                        textPadding, textPadding, textPadding)
            }
            return true
        }

        override fun onJsConfirm(webView: WebView, s: String, s1: String, jsResult: JsResult): Boolean {
            // OK confirms and any other button cancels. The dialog cannot be dismissed by back or
            // outside taps, so the page always gets an answer when an activity exists.
            val lsn = DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    jsResult.confirm()
                } else {
                    jsResult.cancel()
                }
            }
            safeContext?.let {
                androidx.appcompat.app.AlertDialog.Builder(it).setMessage(s1).setCancelable(false)
                        .setPositiveButton(android.R.string.ok, lsn).setNegativeButton(android.R.string.cancel, lsn)
                        .show()
            }
            return true
        }

        // For Android < 3.0
        fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
            // The oldest chooser form forwards with an empty accept type.
            openFileChooser(uploadMsg, "")
        }

        // For Android 3.0+
        fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
            // Every legacy chooser form ends here, handing the callback and accept type to
            // webJsCallBack.
            webJsCallBack?.openFileChooserCallBack(uploadMsg, acceptType)
        }

        override fun openFileChooser(callback: ValueCallback<Uri>, accept: String, capture: String) {
            openFileChooser(callback, accept)
        }

        // For Android > 4.1.1
        override fun onShowFileChooser(webView: WebView, valueCallback: ValueCallback<Array<Uri?>?>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
            // Returning true tells the WebView the chooser is handled; webJsCallBack must then
            // deliver the result to valueCallback.
            webJsCallBack?.showFileChooserCallBack(valueCallback, fileChooserParams)
            return true
        }

        override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
            BookLogger.i(TAG, "onShowCustomView")
            // Calls super first, then showCustomView moves the video view into fullscreen.
            super.onShowCustomView(view, callback)
            showCustomView(view, callback)
        }

        override fun onHideCustomView() {
            BookLogger.i(TAG, "onHideCustomView")
            // Calls super first, then hideCustomView restores the page, orientation and status
            // bar.
            super.onHideCustomView()
            hideCustomView()
        }

    }

    /**
     * <功能描述>把当前WebView container view 改为Host下的FrameLayout
     */
    private fun showCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
        // if a view already exists then immediately terminate the new one
        if (mCustomView != null) {
            // Only one fullscreen view may exist, so a second request is ended at once through its
            // own callback.
            callback.onCustomViewHidden()
            return
        }
        val coverParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        val activity = safeContext
        activity?.let {
            // Wraps the view in a black FullscreenHolder over the decor view and records the view
            // and callback for hideCustomView. It then hides the status bar, enters sticky
            // immersive mode with navigation hidden and forces landscape. Nothing happens when the
            // activity is gone.
            val decor = it.window.decorView as FrameLayout
            mFullContainer = FullscreenHolder(it)
            mFullContainer!!.addView(view, coverParams)
            decor.addView(mFullContainer, coverParams)
            mCustomView = view
            setStatusBarVisibility(false)
            customViewCallback = callback
            // 切换到全屏模式
            val uiFlags: Int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // hide navigation bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            activity.window.decorView.systemUiVisibility = uiFlags
            // 设置屏幕的方向为横屏
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    fun hideCustomView() {
        // Does nothing unless a fullscreen view is showing and both the activity and the WebView
        // remain.
        if (mCustomView == null || safeContext == null || bridgeWebView == null) {
            return
        }
        setStatusBarVisibility(true)
        val activity = safeContext
        activity?.let {

            val decor = it.window.decorView as FrameLayout
            decor.removeView(mFullContainer)
            mFullContainer = null
            mCustomView = null
            // customViewCallback is stored alongside mCustomView in showCustomView, so it is set
            // whenever this point is reached.
            customViewCallback!!.onCustomViewHidden()
            // Show the content view.
            bridgeWebView?.visibility = View.VISIBLE
            StatusBarCompat.setStatusBarTranslucent(it)
            // On M and later, the status bar becomes transparent with light-mode icons; earlier
            // versions get a black bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarCompat.setLightStatusBar(it, true)
                StatusBarCompat.setStatusBarColorFullScreen(it, Color.TRANSPARENT)
            } else {
                StatusBarCompat.setStatusBarColorFullScreen(it, Color.BLACK)
            }
            // 设置屏幕的方向为竖屏
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    protected fun setStatusBarVisibility(visible: Boolean) {
        // The mask is always FLAG_FULLSCREEN, so visible clears that flag (value 0) and hidden
        // sets it.
        val flag = if (visible) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
        val activity = safeContext
        activity?.let {
            it.window?.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * <功能描述> 全屏容器界面
     */
    inner class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {

        init {
            // Black backing for the fullscreen video.
            setBackgroundColor(ctx.resources.getColor(android.R.color.black))
        }

        override fun onTouchEvent(evt: MotionEvent): Boolean {
            // Consumes every touch that reaches the holder, so taps never fall through to the page
            // underneath.
            return true
        }
    }

    /**
     * Collects the inputs; build copies them into a new util and supplies a WebView when none was
     * given.
     */
    class Builder {
        private var bridgeWebView: BookWebView? = null
        private var nry_question_id: String? = null
        private var url: String? = null
        private var activity: WeakReference<Activity>? = null
        private var qr_code: String? = null
        private var img_url: String? = null
        private var compositionJson: String? = ""
        private var goodsInfo: String? = ""
        /**
         * clip and isClip only affect a WebView that build takes from the pre-warm pool or
         * creates, not a caller-supplied one.
         */
        private var clip = 0f
        private var isClip = false
        /**
         * <功能描述> WEB页面里面的动态标题展示
         */
        private var title: TextView? = null
        private var multipleStatusView: MultipleStatusView? = null
        private var webJsCallBack: WebJsCallBack? = null
        fun setNryId(nry_question_id: String?): Builder {
            this.nry_question_id = nry_question_id
            return this
        }

        fun setClip(isClip: Boolean, clip: Float): Builder {
            this.isClip = isClip
            this.clip = clip
            return this
        }

        fun setDsWebView(bridgeWebView: BookWebView?): Builder {
            this.bridgeWebView = bridgeWebView
            return this
        }

        fun setUrl(url: String?): Builder {
            this.url = url
            return this
        }

        fun setContext(activity: Activity?): Builder {
            // Wraps even a null activity, so after this call build checks the url but not whether
            // the referenced activity exists.
            this.activity = WeakReference(activity)
            return this
        }

        fun setQrCode(qr_code: String?): Builder {
            this.qr_code = qr_code
            return this
        }

        fun setImgUrl(img_url: String?): Builder {
            this.img_url = img_url
            return this
        }

        fun setGoodsInfo(goodsInfo: String?): Builder {
            this.goodsInfo = goodsInfo
            return this
        }

        fun setTitle(title: TextView?): Builder {
            this.title = title
            return this
        }

        fun setCompositionJson(compositionJson: String?): Builder {
            this.compositionJson = compositionJson
            return this
        }

        fun setStatusView(multipleStatusView: MultipleStatusView?): Builder {
            this.multipleStatusView = multipleStatusView
            return this
        }

        fun setWebJsCallBack(webJsCallBack: WebJsCallBack?): Builder {
            this.webJsCallBack = webJsCallBack
            return this
        }

        /**
         * Returns null when setContext was never called, when url is null or empty, or when a new
         * WebView cannot be constructed. Without a supplied WebView, it applies X5 settings, then
         * takes a pre-warmed WebView or creates one, adding rounded clipping if requested. With a
         * supplied one, it sets hasAdd so showContentView will not add it to the
         * MultipleStatusView.
         */
        fun build(): DsWebViewSettingUtil? {
            val clientUtil = DsWebViewSettingUtil()
            clientUtil.bridgeWebView = bridgeWebView
            clientUtil.url = url
            // A new weak reference to the same activity, so the util and the builder do not share
            // one reference object.
            clientUtil.context = WeakReference(activity?.get())
            clientUtil.qr_code = qr_code
            clientUtil.nry_question_id = nry_question_id
            clientUtil.img_url = img_url
            clientUtil.compositionJson = compositionJson
            clientUtil.goodsInfo = goodsInfo
            clientUtil.titleTextView = title
            clientUtil.multipleStatusView = multipleStatusView
            clientUtil.webJsCallBack = webJsCallBack
            if (activity == null || TextUtils.isEmpty(url)) {
                return null
            } else {
                // X5 settings are applied here, before any WebView is obtained below.
                initTbs()
                if (bridgeWebView == null && activity?.get() != null) {
                    //取一份预热的Webview,如果没有的话重新创建
                    var tmpWebView = WebViewPreWarmUtil.instance.getWebView(activity?.get()!!)
                    if (tmpWebView == null) {
                        try {
                            tmpWebView = BookWebView(activity?.get()!! as Context)
                        } catch (e: Exception) {
                            BookLogger.printErrStackTrace(TAG, e, "web 模块初始化失败")
                            ToastUtils.show("web 模块初始化失败")
                            return null
                        }
                    }
                    if (isClip) {
                        initViewClips(clip, tmpWebView)
                    }
                    clientUtil.bridgeWebView = tmpWebView
                } else {
                    clientUtil.hasAdd = true
                }
                return clientUtil
            }
        }

        private fun initTbs() {
            // Turns on two X5 core class-loading options through QbSdk.initTbsSettings.
            val map: MutableMap<String, Any> = HashMap()
            //x5内核初始化接口
            map[TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER] = true
            map[TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE] = true
            QbSdk.initTbsSettings(map)
        }

        private fun initViewClips(corner: Float, webView: WebView?) {
            if (webView != null) {
                webView.outlineProvider = object : ViewOutlineProvider() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun getOutline(view: View, outline: Outline) {
                        // Rounded outline across the whole view; a corner of 16f gives 16 px
                        // radii, which clipToOutline then enforces on the content.
                        outline.setRoundRect(0, 0, view.width, view.height, corner)
                    }
                }
            }
            if (webView != null) {
                webView.clipToOutline = true
            }
        }
    }

    /**
     * Receives the WebView's touch and scroll events through X5's callback-client hook. Each
     * method calls the matching super_ method for the WebView's default behaviour, adding only
     * parent-interception control.
     */
    class CallbackClient(private val bridgeWebView: BookWebView) : WebViewCallbackClient {

        /**
         * Returns the WebView's direct parent, or null when it is detached.
         */
        private fun findViewParentIfNeeds(tag: View): ViewParent? {
            val parent = tag.parent ?: return null
            if (parent !is ViewPager && parent !is AbsListView && parent !is ScrollView
                    && parent !is HorizontalScrollView && parent is View) {
                findViewParentIfNeeds(parent)
            }
            return parent
        }

        override fun onTouchEvent(event: MotionEvent, view: View): Boolean {
            // On finger down, the parent is told to stop intercepting when canScroll is true, so
            // the page keeps the gesture, and is allowed to intercept when canScroll is false.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val parent = findViewParentIfNeeds(bridgeWebView)
                parent?.requestDisallowInterceptTouchEvent(canScroll)
            }
            return bridgeWebView.super_onTouchEvent(event)
        }

        override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean, view: View): Boolean {
            return bridgeWebView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent)
        }

        override fun computeScroll(view: View) {
            bridgeWebView.super_computeScroll()
        }

        override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean, view: View) {
            // When vertical scrolling hits a bound, parent interception is re-allowed so an
            // enclosing scroller can take over the gesture.
            if (clampedY) {
                val parent = findViewParentIfNeeds(bridgeWebView)
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            bridgeWebView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View) {
            bridgeWebView.super_onScrollChanged(l, t, oldl, oldt)
        }

        override fun dispatchTouchEvent(ev: MotionEvent, view: View): Boolean {
            return bridgeWebView.super_dispatchTouchEvent(ev)
        }

        override fun onInterceptTouchEvent(ev: MotionEvent, view: View): Boolean {
            return bridgeWebView.super_onInterceptTouchEvent(ev)
        }

        override fun invalidate() {}
    }

    /**
     * Page lifecycle client. Error callbacks only raise hasError, and onPageFinished turns that
     * into the error view or, at progress 100, the content view.
     */
    inner class DsWebViewClient : BookWebDnsClient() {
        /** 是否加载异常  */
        var hasError = false
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            BookLogger.i(TAG, "onPageFinished--progress == " + view.progress)
            BookLogger.i(TAG, "onPageFinished--url== $url")
            // hasError is reset as it is consumed, so a later successful load shows content again.
            if (hasError) {
                hasError = false
                showErrorView()
            } else if (view.progress == 100) {
                showContentView()
                webJsCallBack?.loadFinish()
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each navigation start lets webJsCallBack adjust the action bar padding for the new
            // URL.
            webJsCallBack?.makeActionBarPadding(url)
            BookLogger.i(TAG, "onPageStarted--url== $url")
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            BookLogger.i(TAG, "shouldOverrideUrlLoading--url== $url")
            if (AppConfig.isRelease() && url.startsWith("http:")) {
                BookLogger.i(TAG, "intercept http request url== $url")
                view.loadUrl(url.replaceFirst("http:", "https:"))
                return true
            }
            val currentTimeMillis = System.currentTimeMillis()
            // When either package is installed, promolink URLs open outside the WebView with a
            // one-second debounce. Trace: a match at 5000 ms with jumTime 0 opens and sets
            // isEvrirex. The next match sees the flag, clears it in the else branch and falls
            // through to normal handling. A match at 5600 ms is within 1000 ms of 5000 and is
            // dropped.
            if (CommonUtil.isAppInstalled(safeContext, "com.evrirex.parentsmeeting") || CommonUtil.isAppInstalled(safeContext, "com.evrirex.parentsmeeting.debug")) {
                if (url.startsWith("promolink://promo.example") && !isEvrirex) {
                    // 1秒内防止重复跳转
                    if (currentTimeMillis - jumTime < 1000) {
                        return true
                    }
                    isEvrirex = true
                    jumTime = currentTimeMillis
                    CommonUtil.openBrowser(safeContext, url)
                    return true
                } else {
                    isEvrirex = false
                }
            } else {
                // Without those packages, only the launch prefix is opened externally.
                if (url.startsWith("https://launch.promo.example")) {
                    CommonUtil.openBrowser(safeContext, url)
                    return true
                }
            }
            // Payment scheme URLs go to the system as ACTION_VIEW, and isWXPayLoadUrl records
            // whether it was wxSchema. When no app can handle the intent, the exception shows a
            // notice toast. The URL is consumed either way.
            if (url.startsWith(wxSchema) || url.startsWith(alipaySchema)) {
                try {
                    isWXPayLoadUrl = url.startsWith(wxSchema)
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    safeContext?.startActivity(intent)
                } catch (e: Exception) {
                    val safeText = safeContext?.resources?.getString(R.string.common_nowx_notice_text)
                    ToastUtils.show(safeText)
                }
                return true
            }
            var uri: Uri? = null
            try {
                uri = Uri.parse(url)
            } catch (e: Exception) {
                BookLogger.e(TAG, "shouldOverrideUrlLoading url解析错误：$e")
            }
            // Unsupported hosts are blocked by returning true. isOverrideUrl is read right after
            // checkConfig returns, so the result counts only if the callback has already run;
            // otherwise the default true hands the URL to super. A URL that fails to parse skips
            // the check.
            var isOverrideUrl = true
            uri?.let {
                CloudConfigUtil.checkConfig("web_support_host", "", it.host) { isSupport, _, _ ->
                    BookLogger.i(TAG, "check shouldOverrideUrlLoading url: $url, support?: $isSupport")
                    isOverrideUrl = isSupport == true
                }
            }
            return if (isOverrideUrl) {
                super.shouldOverrideUrlLoading(view, url)
            } else true
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            BookLogger.i(TAG, "onReceivedError error code = " + error.errorCode + "error description = " + error.description)
            // Only codes -10, 500 and 404, or a lost network, mark the load as failed; other
            // errors leave the page showing.
            if (error.errorCode == -10 || error.errorCode == 500 || error.errorCode == 404 || !NetWatchdog.isNetAvailable(ContextManager.getApplication())) {
                hasError = true
            }
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            BookLogger.i(TAG, "xd description$description failingUrl $failingUrl")
            // The older callback applies the same rule without the -10 case.
            if (errorCode == 500 || errorCode == 404 || !NetWatchdog.isNetAvailable(ContextManager.getApplication())) {
                hasError = true
            }
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            BookLogger.i(TAG, "onReceivedHttpError  " + errorResponse.statusCode)
            // A 500 on any request marks the load as failed. Other codes of 400 and above count
            // only when the failing request is the WebView's current url, so a missing image or
            // script does not replace the page.
            if (errorResponse.statusCode == 500) {
                hasError = true
            } else if (errorResponse.statusCode >= 400) {  //当请求出错时
                val errorUrl: String = request.url.toString()
                if (errorUrl == bridgeWebView?.url) {
                    hasError = true
                }
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
            BookLogger.i(TAG, "onReceivedSslError  $sslError")
            // Certificate errors are never overridden; the load is cancelled.
            sslErrorHandler.cancel()
        }

        override fun onRenderProcessGone(webView: WebView?, detail: WebViewClient.RenderProcessGoneDetail?): Boolean {
            BookLogger.e(TAG, "onRenderProcessGone $webView, $detail")
            try {
                // Detaches and destroys the crashed WebView. Returning true reports the crash as
                // handled, so the app process is not terminated with it; the util still holds the
                // dead reference until destroyWebView.
                if (webView != null && webView.parent != null) {
                    val parent = webView.parent
                    if (parent is ViewGroup) {
                        parent.removeView(webView)
                    }
                    webView.destroy()
                }
            } catch (e: Exception) {
            }
            return true
        }
    }

    fun pauseWebView() {
        bridgeWebView?.onPause()
    }

    fun resumeWebView() {
        bridgeWebView?.onResume()
    }

    fun destroyWebView() {
        // Teardown order matters. Hybrid detach and client removal come first so no callbacks fire
        // during teardown, and the view leaves its parent before loading stops. JavaScript is
        // disabled, blank content is loaded, and the history is cleared. The file controller is
        // released before destroy, both dialogs are dismissed, and all references are nulled. An
        // exception is logged and leaves whatever was not reached in place.
        if (bridgeWebView != null) {
            try {
                detachHybrid()
                bridgeWebView!!.webViewClient = null
                bridgeWebView!!.webChromeClient = null
                if (bridgeWebView!!.parent != null) {
                    val parent = bridgeWebView!!.parent as ViewGroup
                    parent.removeView(bridgeWebView)
                }
                bridgeWebView!!.stopLoading()
                bridgeWebView!!.settings.javaScriptEnabled = false
                bridgeWebView!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                bridgeWebView!!.clearHistory()
                bridgeWebView!!.clearView()
                bridgeWebView!!.removeAllViews()
                fileJsController?.release()
                fileJsController = null
                bridgeWebView!!.destroy()
                dialog?.dismiss()
                activateDialog?.dismiss()
                webJsCallBack = null
                bridgeWebView = null
                multipleStatusView = null
                dsCallHandlerUtil = null
                mCallbackClient = null
                titleTextView = null
            } catch (e: Exception) {
                BookLogger.i(TAG, "error:" + e.message)
                e.printStackTrace()
            }

        }
    }

    fun parseRouter(rawUrl: String?): String? {
        val uri: Uri = Uri.parse(rawUrl)
        //读取HASH后参数
        val fragmentString = uri.fragment
        //读取HASH前string参数
        val queryString = uri.query

        if (fragmentString != null && queryString != null) {
            //hash后带参数,hash前已存在参数
            return "${rawUrl?.substring(0, rawUrl.indexOf("#"))}&timestamp=${System.currentTimeMillis()}#$fragmentString"
        } else if (fragmentString != null && queryString == null) {
            //hash后带参数,hash前无参数
            return "${rawUrl?.substring(0, rawUrl.indexOf("#"))}?timestamp=${System.currentTimeMillis()}#$fragmentString"
        }

        return null
    }

    private fun showErrorView() {
        // The callback runs even without a status view; the title is cleared only when the error
        // view can be shown.
        webJsCallBack?.loadFailed()
        if (multipleStatusView != null) {
            titleTextView?.text = ""
            multipleStatusView!!.showError()
        }
    }

    fun showContentView() {
        if (multipleStatusView != null) {
            // Adds a pre-warmed or new WebView to the status view once, filling it (-1 is
            // MATCH_PARENT), before switching to the content state.
            if (!hasAdd) {
                hasAdd = true
                if (bridgeWebView != null && multipleStatusView != null) {
                    multipleStatusView!!.addView(bridgeWebView, -1, -1)
                }
            }
        }
        multipleStatusView?.showContent()
    }

    /**
     * Last dialog from showCommonOneBtnDialog, kept only so destroyWebView can dismiss it.
     */
    private var dialog: CommonNotificationDialog? = null

    /**
     * Last dialog from showRewakeDialog, kept for the same reason.
     */
    private var activateDialog: CommonNotificationDialog? = null

    private val X5ExtraInfo: String
        get() {
            var extraInfo = ""
            try {
                // X5 crash extra message for the current activity; an empty string when the lookup
                // throws.
                extraInfo = WebView.getCrashExtraMessage(safeContext)
                BookLogger.i(TAG, "getX5ExtraInfo:$extraInfo")
            } catch (e: Exception) {
                BookLogger.i(TAG, "getX5ExtraInfo error:" + e.message)
            }

            return extraInfo
        }

    fun isNoticeBackEvent(isNoticeBackEvent: Boolean) {
        this.isNoticeBackEvent = isNoticeBackEvent
    }

    // 物理返回键
    fun noticeBack() {
        try {
            // Tells the page the physical back key was pressed through its onBackPress handler;
            // skipped when initWebView has not run or destroyWebView already ran.
            dsCallHandlerUtil?.addCallHandler("onBackPress", arrayOf<Any>()) {
                BookLogger.i(TAG, "H5 deal physic back")
            }
        } catch (e: java.lang.Exception) {
            BookLogger.i(TAG, e.toString())
        }

    }

    override fun onCallBack(res: Any?, handler: CompletionHandler<String?>?, methodName: DsRAZMethodName) {
        // Records the request before dispatching, so the handler can be looked up by name. Only
        // razNativeAbilityGetNativeInfo is answered here; every other listed method and anything
        // unlisted is only logged.
        map[methodName.name] = DsRAZBridgeBean(methodName.name, res, handler)
        when (methodName) {
            DsRAZMethodName.razAudioAiStart -> {
                //RAZ评测相关_开始评测
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_开始评测")
            }
            DsRAZMethodName.razAiAudioStop -> {
                //RAZ评测相关_停止评测
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_停止评测")
            }
            DsRAZMethodName.razAiAudioCancel -> {
                //RAZ评测相关_取消评测
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_取消评测")
            }
            DsRAZMethodName.razAiAudioResultNotify -> {
                //RAZ评测相关_获取评测结果
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_获取评测结果")
            }
            DsRAZMethodName.razNativeAbilityStartAudio -> {
                //RAZ评测相关_播放音频
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_播放音频")
            }
            DsRAZMethodName.razNativeAbilityStopAllAudio -> {
                //RAZ评测相关_停止播放所有音频
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_停止播放所有音频")
            }
            DsRAZMethodName.xesApp_nativeAbility_openNativeView -> {
                //RAZ评测相关_跳转磨耳朵音频列表页
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_跳转磨耳朵音频列表页")
            }
            DsRAZMethodName.xesApp_nativeAbility_uploadToAliyun -> {
                //RAZ评测相关_上传文件至OSS
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_上传文件至OSS")
            }
            DsRAZMethodName.xesApp_nativeAbility_nativeBackClickAction -> {
                //RAZ评测相关_传输返回键接管模式
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_传输返回键接管模式")
            }
            DsRAZMethodName.razNativeAbilityGetNativeInfo -> {
                //RAZ评测相关_获取Native综合信息
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_获取Native综合信息")
                // Completes the stored handler with the native info JSON. getNativeDataInfo runs
                // twice, once for the log and once for the reply, building the JSON afresh each
                // time.
                val razInterface = map[DsRAZMethodName.razNativeAbilityGetNativeInfo.name]
                BookLogger.e("DsWebViewSettingUtil", "Action: " + DsRAZMethodName.razNativeAbilityGetNativeInfo.name + "  Message: " + GsonUtil.getInstance().objToJson(getNativeDataInfo()))
                razInterface?.completionHandler?.complete(getNativeDataInfo())
            }
            DsRAZMethodName.showToast -> {
                //RAZ评测相关_显示Toast
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_显示Toast")
            }
            DsRAZMethodName.playVideo -> {
                //RAZ播放视频指令
                BookLogger.e("DsWebViewSettingUtil", "RAZ播放视频指令")
            }
            DsRAZMethodName.xesApp_nativeAbility_backClickAction -> {
                //RAZ评测相关_退出Web页面
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_退出Web页面")
            }
            DsRAZMethodName.xesApp_base_showLoadingView -> {
                //RAZ评测相关_Native显示加载弹窗
                BookLogger.e("DsWebViewSettingUtil", "RAZ评测相关_Native显示加载弹窗")
            }
            else -> {
            }
        }
    }

    private fun getNativeDataInfo(): String {
        // Combines the logged-in user id and the OS version with fixed device, extend and column
        // values and an empty WebGetDataBean, then serialises the whole bean to JSON.
        val razNativeDataInfo = DsRazNativeInfoBean(
                DsRazNativeInfoBean.UserInfo(BookUserManager.getInstance().userid),
                DsRazNativeInfoBean.DeviceInfo(DeviceUtil.getPhoneOsVersion(), "0", "0"),
                DsRazNativeInfoBean.ExtendInfo("602201"),
                DsRazNativeInfoBean.ColumnInfo("", "", ""),
                WebGetDataBean()
        )
        return GsonUtil.getInstance().objToJson(razNativeDataInfo)
    }

    companion object {

        private const val TAG = "DsWebViewSettingUtil"

        /**
         * Both schema checks are plain prefix tests, so any URL beginning with either string is
         * sent to the system as an intent.
         */
        private const val wxSchema = "weixin://"
        private const val alipaySchema = "alipay"
        private const val nameSpace = ""
        private const val nameSpaceFile = "file"
        private const val nameSpaceShop = "shop"
        /**
         * Namespace under which DsVideoJsInterface is registered, next to the file namespace for
         * DsFileJsInterface and the fixed razbook name.
         */
        private const val nameSpaceVideo = "wvinvp"

        // 当前Web页面是否可滑动
        private var canScroll = false

    }
}
