/*
 * Hosts a bridged web page in a BookWebView and links the page to native pay, share, dialogs, file
 * picking, camera capture and account log-off. onPrepareIntent copies intent extras into the
 * private Config holder. onViewCreate binds the views, applies Config to the title bar, subscribes
 * to WebScopeBus events and builds DsWebViewSettingUtil with a WebJsCallBack whose methods receive
 * the page's calls, usually hopping to the UI thread before touching views. A file request from
 * the page parks a ValueCallback in mUploadMsg or mUploadMsgs across a permission request, a
 * bottom sheet and onActivityResult; choices, cancels and denials answer it with a result or null
 * and then clear it. Payment progress is kept on orderPayUtil and checked again in onResume and in
 * the pay-result observer.
 */
package com.garrora.publish.common.web

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garrora.publish.bus.ObserverWrapper
import com.garrora.publish.common.R
import com.garrora.publish.common.base.BaseActivity
import com.garrora.publish.common.bean.BookDsChangeActionBarBean
import com.garrora.publish.common.bean.CommonShareBean
import com.garrora.publish.common.bean.LogOffModel
import com.garrora.publish.common.bean.ShareBean
import com.garrora.publish.common.bean.TaskInfoBean
import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.common.bean.WebPlayEndDataBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialog.CommonAioShareDialog
import com.garrora.publish.common.dialog.CommonAioStarDialog
import com.garrora.publish.common.dialog.CommonShareDialog
import com.garrora.publish.common.dialog.ShareDialog
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.event.FlutterAddressEvent
import com.garrora.publish.common.event.LoginUserIdEvent
import com.garrora.publish.common.event.PayResultEvent
import com.garrora.publish.common.event.StudyContentRefreshBean
import com.garrora.publish.common.event.UpdateAllBookDataEvent
import com.garrora.publish.common.event.UpdateTokenWebEvent
import com.garrora.publish.common.event.VideoPlayFinishInWebEvent
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.common.user.bean.UserLogoutConfig
import com.garrora.publish.common.utils.AlipayResultImpl
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.data.MultipleStatusView
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.common.views.dsweb.BookWebView
import com.garrora.publish.common.web.bean.DownLoadPdfBean
import com.garrora.publish.common.web.bean.LogOffReason
import com.garrora.publish.common.web.bean.MessageBean
import com.garrora.publish.common.web.bean.ResourceBean
import com.garrora.publish.common.web.bean.ResourceCallBackBean
import com.garrora.publish.common.web.bean.SalePayModel
import com.garrora.publish.common.web.cody.WebScopeBus
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil
import com.garrora.publish.common.web.utils.MediaOpenHelper
import com.garrora.publish.common.web.utils.WebJsCallBack
import com.garrora.publish.common.web.utils.ZpImageUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ProcessUtils
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.lib.pay.OrderPayUtil
import com.tencent.smtt.sdk.WebChromeClient
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The presenter, created by getPresenter, runs salePay and logOff and reports back through
 * salePaySuccess, salePayFail, logOffSucc and logOffFail.
 */
class DsWebViewMultipleActivity : BaseActivity<DsWebViewPresenter>(), BookDsWebViewContract.View,
    View.OnClickListener {

    private var compositionJson: String = ""
    /**
     * Set by openAlbum from the page's ResourceBean. It is echoed back in ResourceCallBackBean for
     * the 10010 and 10014 results, so the page can match a result to the request that caused it.
     */
    private var from: String = ""
    /**
     * Created in onViewCreate. payRecordNo and getPayResultEvent are written by salePaySuccess and
     * by the PayResultEvent observer, and read by onResume to decide whether to query the pay
     * result.
     */
    var orderPayUtil: OrderPayUtil? = null
    var testString: String = ""
    private var picMaxSize: Float = 0.toFloat()
    private var common_web_title_tv: TextView? = null
    /**
     * Assigned only at the end of onViewCreate from initWebView(), so it is null during the
     * earlier setup steps; that is why calls on it use ?.
     */
    private var bookWebView: BookWebView? = null
    private var dsWebViewSettingUtil: DsWebViewSettingUtil? = null
    private var shareDialog: ShareDialog? = null
    private var right_icon: ImageView? = null
    private var fix_text: TextView? = null

    override fun getLayout(): Int {
        return R.layout.common_dsbridge_webview
    }

    override fun getPresenter(): DsWebViewPresenter {
        return DsWebViewPresenter(this)
    }

    private var common_web_title_layout: View? = null

    private var common_web_close_iv: ImageView? = null
    /**
     * The share data the page sent through showWXShare. right_icon uses it only on the old_share
     * path, and does nothing while it is still null.
     */
    private var wxShareBean: ShareBean? = null
    /**
     * Pending single-URI upload callback from openFileChooserCallBack. It is served by the flag 0
     * path, answered in the request-101 branch or by takePictureFromCamera, and cleared after each
     * answer.
     */
    private var mUploadMsg: ValueCallback<Uri>? = null
    /**
     * Pending multi-URI upload callback from showFileChooserCallBack. It is served by the flag 1
     * path, answered in the request-100 branch or by takePictureFromCamera, and cleared after each
     * answer.
     */
    private var mUploadMsgs: ValueCallback<Array<Uri>>? = null
    /**
     * Intent-derived settings. setConfig and addHotSourceParam rewrite config.url in place before
     * it is handed to the web helper.
     */
    private val config = Config()
    private var common_web_status_view: MultipleStatusView? = null

    /**
     * Built once on first use and then reused. pdfDownloadBean holds the latest parsed request, so
     * the reused dialog's allow button opens the most recent URL and not the first one.
     */
    private var dialogPdfDownload: CommonNotificationDialog? = null
    private var pdfDownloadBean: DownLoadPdfBean? = null
    private var activateDialog: CommonNotificationDialog? = null
    private var pagCL: ConstraintLayout? = null
    private var loading_lottie: ConstraintLayout? = null
    private var animation_view: LottieAnimationView? = null

    /**
     * The capture target created just before the camera intent. takePictureFromCamera reads it
     * back when request 102 returns.
     */
    private var mFileFromCamera: File? = null
    private var mTakePhotoFile: File? = null
    private var commonStarDialog: CommonAioStarDialog? = null
    private var commonShareDialog: CommonShareDialog? = null
    /**
     * The current image-source bottom sheet. showSelectPictrueDialog checks it to refuse a second
     * sheet while one is showing, and onDestroy dismisses it.
     */
    private var selectPicDialog: BottomSheetDialog? = null

    private val task = Runnable { hideLoadingLottie() }

    override fun onPrepareIntent(intent: Intent) {
        super.onPrepareIntent(intent)
        ProcessUtils.isMainProcess(this)
        config.url = intent.getStringExtra("web_url_load_key")
        config.isUrlAddSourceId = intent.getBooleanExtra("web_url_is_add_sourceid", true)
        // Must run after both url and isUrlAddSourceId have been read, because it tests and
        // rewrites url based on that flag.
        addHotSourceParam()
        config.title = intent.getStringExtra("web_url_title_key")
        config.old_share = intent.getBooleanExtra("show_share", false)
        config.aio_share = intent.getBooleanExtra("show_aio_share", false)
        config.scanString = intent.getStringExtra("san_result")
        config.imgUrl = intent.getStringExtra("web_url_img_key")
        config.boxId = intent.getStringExtra("boxId")
        config.goodsInfo = intent.getStringExtra("MARKET_GOODS_CONFIRM")
        config.compositionJson = intent.getStringExtra("key_composition")
        config.hideActionBar = intent.getBooleanExtra("hide_actionbar", false)

        //url 中 hideNavBar=1 时隐藏导航栏
        try {
            val uri = Uri.parse(config.url?.replace("#/", ""))
            val param = uri.getQueryParameter("hideNavBar")
            // A hideNavBar parameter overrides the hide_actionbar extra: "1" hides the bar and any
            // other value shows it. When the parameter is absent, the extra decides.
            if (param != null) config.hideActionBar = param == "1"
        } catch (e: Exception) {
            // If parsing throws, for instance on a missing URL, the hide_actionbar extra stays in
            // force.
            BookLogger.e(TAG, "Url error")
        }
        config.showUploadLog = intent.getBooleanExtra("show_upload_log", false)
        config.from = intent.getStringExtra("web_from_page")
        config.changeTitle = intent.getBooleanExtra("web_change_title", true)
    }

    /**
     * Only url, the sourceId flag and title are taken from the new intent; every other Config
     * field keeps its value from the first intent. The from suffix that setConfig appends is not
     * added on this path.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        config.url = intent.getStringExtra("web_url_load_key")
        config.isUrlAddSourceId = intent.getBooleanExtra("web_url_is_add_sourceid", true)
        addHotSourceParam()
        config.title = intent.getStringExtra("web_url_title_key")
        bookWebView?.loadUrl(config.url)
        // An empty title leaves whatever text the title view already shows.
        if (!TextUtils.isEmpty(config.title)) {
            common_web_title_tv?.text = config.title
        }
    }

    /**
     * 添加热点数据到url
     */
    private fun addHotSourceParam() {

        if (!TextUtils.isEmpty(config.url) && !config.url!!.contains("sourceId") && config.isUrlAddSourceId) {
            //设置sourceId参数
            config.url = UrlConfig.urlAddValue("sourceId",
                HotSourceManager.instance.obtainSourceBean().sourceId,
                config.url)
        }
        BookLogger.i(TAG, "url:" + config.url)
    }


    public override fun onPause() {
        // The web view is paused before the activity's own pause work.
        bookWebView?.onPause()
        super.onPause()
    }

    public override fun onResume() {
        bookWebView?.onResume()
        super.onResume()

        // The value 3 is the pay method that callWxamp passes to toPay. For it, the result is
        // queried 500 ms after returning, with an empty record number, and the method returns so
        // the record-number branch below is skipped.
        if (null != orderPayUtil && orderPayUtil!!.payMethod == 3) {
            ThreadUtils.getMainHandler().postDelayed({
                dsWebViewSettingUtil?.handlePayResSync("")
            }, 500)
            return
        }
        // For any other method except 2, a stored record number triggers a delayed query. The
        // query is skipped if the PayResultEvent observer has already set getPayResultEvent to
        // true in the meantime.
        if (!orderPayUtil?.payRecordNo.isNullOrEmpty()
            && orderPayUtil?.payMethod != 2
        ) {
            ThreadUtils.getMainHandler().postDelayed({
                if (orderPayUtil?.getPayResultEvent == false)
                    dsWebViewSettingUtil?.handlePayResSync(orderPayUtil?.payRecordNo)
            }, 500)
        }
    }

    override fun serverOnSuccess() {

    }

    override fun serverOnFailure(bookException: BookException) {

    }

    /**
     * Order matters. init() binds the view fields that the listeners and setConfig use, and
     * setConfig finishes rewriting config.url before the builder reads it through setUrl.
     */
    override fun onViewCreate() {
        super.onViewCreate()
        init()
        right_icon?.setOnClickListener(this)
        common_web_close_iv?.setOnClickListener(this)
        common_web_status_view?.showLoading()
        setConfig()

        handlerWebScopeBus()
        // Created before the builder so the bridge callbacks and onResume find it ready.
        orderPayUtil = OrderPayUtil(this, AlipayResultImpl())

        dsWebViewSettingUtil = DsWebViewSettingUtil.Builder()
            .setUrl(config.url)
            .setContext(this)
            .setImgUrl(config.imgUrl)
            .setGoodsInfo(config.goodsInfo ?: "")
            .setTitle(if (TextUtils.isEmpty(config.title)) common_web_title_tv else null)
            .setStatusView(common_web_status_view)
            .setStatusView(common_web_status_view)
            .setCompositionJson(config.compositionJson)
            .setWebJsCallBack(object : WebJsCallBack {

                override fun loadFinish() {
                    // Uses !! because the bridge can only call this after build() has assigned
                    // dsWebViewSettingUtil.
                    dsWebViewSettingUtil!!.loadFinish()
                }

                override fun getPreBuyedProductInfo() {
                    dsWebViewSettingUtil?.getPreBuyedProductInfo(config.goodsInfo ?: "")
                }

                override fun openAlbum(resourceBean: ResourceBean) {
                    val mediaOpenHelper = MediaOpenHelper()
                    // Stored before branching, so later results and PDF requests carry this
                    // request's from value.
                    this@DsWebViewMultipleActivity.from = resourceBean.from.toString()
                    // Only "camera" and "library" are handled; any other type does nothing.
                    if (resourceBean.type == "camera") {
                        this@DsWebViewMultipleActivity.runOnUiThread {
                            mediaOpenHelper.initScanCameraPermission(this@DsWebViewMultipleActivity)
                        }
                    } else if (resourceBean.type == "library") {
                        // Falls back to 6 when maxCount does not parse. For example, "9" gives 9
                        // and "abc" logs and keeps 6.
                        var maxCount = 6
                        try {
                            maxCount = resourceBean.maxCount.toInt()
                        } catch (numberFormatException: NumberFormatException) {
                            BookLogger.e(
                                TAG,
                                "maxCount numberFormatException " + resourceBean.maxCount
                            )
                        }

                        val finalMaxCount: Int = maxCount
                        this@DsWebViewMultipleActivity.runOnUiThread {
                            mediaOpenHelper.openAlbumByWeb(
                                this@DsWebViewMultipleActivity,
                                finalMaxCount
                            )
                        }
                    }
                }

                // 设置状态栏
                override fun changeTheme(bookDsChangeActionBarBean: BookDsChangeActionBarBean) {
                    // Theme changes touch views, so they are posted to the UI thread like the
                    // other view-touching callbacks here.
                    this@DsWebViewMultipleActivity.runOnUiThread {
                        changeDsWebTheme(
                            bookDsChangeActionBarBean
                        )
                    }
                }

                override fun downloadPdf(json: String?) {
                    this@DsWebViewMultipleActivity.runOnUiThread {
                        // Passes the from value recorded by the latest openAlbum call.
                        showDownLoadPdfDialog(
                            json,
                            from
                        )
                    }
                }

                override fun share(shareBean: ShareBean) {
                    this@DsWebViewMultipleActivity.runOnUiThread { showShare(shareBean) }
                }

                override fun goBack() {
                    this@DsWebViewMultipleActivity.runOnUiThread { onBackPressed() }
                }

                override fun commonShare(commonShareBean: CommonShareBean?) {
                    super.commonShare(commonShareBean)
                    this@DsWebViewMultipleActivity.runOnUiThread { showCommonShare(commonShareBean) }
                }

                override fun callNativePay(type: Int, no: String?) {
                    // The presenter answers through salePaySuccess or salePayFail.
                    mPresenter?.salePay(type, no)
                }

                override fun callNativePaymentSuccess(payRecordNo: String?) {
                    // Waits 10 seconds and then broadcasts UpdateAllBookDataEvent on EventBus so
                    // other screens can refresh their data.
                    ThreadUtils.runOnUiThreadDelayed({
                        EventBus.getDefault().post(UpdateAllBookDataEvent())
                    }, 10000)
                }

                override fun callWxamp(id: String, path: String, mpType: Int) {
                    // Pay method 3 is the value onResume checks to run its delayed result query.
                    orderPayUtil?.toPay(3, userName = id, path = path, mpType = mpType)
                }

                //绑定，解绑前端返回
                override fun subscribeBackEvent() {
                     // The flag set here is read by the close icon in onClick and by the back key
                     // in onKeyDown, which then notify the page instead of navigating.
                     dsWebViewSettingUtil?.isNoticeBackEvent(true)
                }

                override fun cancelSubscribeBackEvent() {
                    dsWebViewSettingUtil?.isNoticeBackEvent(false)
                }

                override fun showCommonOneBtnDialog(json: String) {
                    // The one-button request shows a notice dialog. The two-button request below
                    // opens the log-off confirmation.
                    showNoticeDialog(json)
                }

                override fun showCommonTwoBtnDialog(json: String) {
                    loginOffDialog(json)
                }

                override fun showRewakeDialog(json: String) {
                }

                override fun openFileChooserCallBack(
                    uploadMsg: com.tencent.smtt.sdk.ValueCallback<Uri>,
                    acceptType: String
                ) {
                    BookLogger.d(TAG, "onShowFileChooser")
                    // The callback is held until a choice, a cancel or a permission denial answers
                    // it.
                    mUploadMsg = uploadMsg
                    // Flag 0 makes the sheet's album button open a generic document picker that
                    // returns under request 101.
                    initPermissionCamera(0, null)
                }


                override fun playVideo(webCallbackBean: WebCallbackBean) {
                }

                override fun showFileChooserCallBack(
                    uploadMsgs: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>,
                    fileChooserParams: WebChromeClient.FileChooserParams
                ) {
                    BookLogger.e(this@DsWebViewMultipleActivity.TAG, "showFileChooserCallBack")

                    // Any earlier unanswered multi-file request is answered with null before it is
                    // replaced, so the page is not left waiting on it.
                    if (mUploadMsgs != null) {
                        mUploadMsgs!!.onReceiveValue(null)
                    }
                    mUploadMsgs = uploadMsgs
                    // Flag 1 makes the album button use the page's own chooser intent from
                    // fileChooserParams, returning under request 100.
                    initPermissionCamera(1, fileChooserParams)

                }

                override fun showWXShare(json: String) {
                    // Only stored here; it is shown later from right_icon.
                    wxShareBean = GsonUtil.getInstance().fromJson(json, ShareBean::class.java)
                }

                override fun makeActionBarPadding(url: String) {
                    try {
                        // Without layout params there is nothing to adjust. A failed cast to
                        // ConstraintLayout params is absorbed by the catch.
                        val params = bookWebView?.layoutParams ?: return
                        val layoutParams = params as ConstraintLayout.LayoutParams
                        if (url.contains(ALIPAY_WEB_URL)) {//支付宝H5,需要 statusBarHeight
                            // Only an Alipay page with the title bar hidden gets a top margin
                            // equal to the status-bar height, so its content starts below the
                            // status bar. Every other case uses zero margins.
                            if (common_web_title_layout?.visibility == View.GONE) {
                                layoutParams.setMargins(
                                        0,
                                        StatusBarCompat.getStatusBarHeight(this@DsWebViewMultipleActivity),
                                        0,
                                        0
                                )
                            } else {
                                layoutParams.setMargins(0, 0, 0, 0)
                            }
                        } else {//其他webView 不需要 statusBarHeight
                            layoutParams.setMargins(0, 0, 0, 0)
                        }
                        bookWebView?.layoutParams = layoutParams
                    } catch (ignored: Exception) {
                    }
                }
            }).build()
        bookWebView = dsWebViewSettingUtil?.initWebView()
        WebViewWorkAround.assistActivity(this)

    }

    /**
     * Web广播消息注册
     */
    private fun handlerWebScopeBus() {
        //支付结果回调, web订阅，然后更新UI
        WebScopeBus.payResultEvent().observe(this as LifecycleOwner, object : ObserverWrapper<PayResultEvent>() {
            // Marks the result as delivered so onResume's delayed query skips it, then pushes the
            // result to the page.
            override fun onChanged(payResultEvent: PayResultEvent?) {
                orderPayUtil?.getPayResultEvent = true
                dsWebViewSettingUtil?.handlePayResSync(orderPayUtil?.payRecordNo)
                BookLogger.i(TAG, "PayResultEvent")
            }
        })
        //收货地址回显
        WebScopeBus.flutterAddressEvent().observe(this as LifecycleOwner, object :
            ObserverWrapper<FlutterAddressEvent>() {
            override fun onChanged(flutterAddressEvent: FlutterAddressEvent?) {
                BookLogger.i(TAG, "FlutterAddressEvent = " + flutterAddressEvent?.address)
                // Null or empty addresses are ignored.
                if (flutterAddressEvent!= null &&
                        flutterAddressEvent.address != null &&
                        flutterAddressEvent.address.isNotEmpty()) {
                    dsWebViewSettingUtil?.updateAddress(flutterAddressEvent.address)
                }
            }
        })
        //更新token
        WebScopeBus.updateTokenWebEvent().observe(this as LifecycleOwner, object : ObserverWrapper<UpdateTokenWebEvent>() {
            override fun onChanged(event: UpdateTokenWebEvent?) {
                BookLogger.i(TAG, "UpdateTokenWebEvent")
                // Null or empty tokens are ignored.
                if (event!= null &&
                        event.token != null &&
                        event.token.isNotEmpty()) {
                    dsWebViewSettingUtil?.updateToken(event.token)
                }
            }
        })


        //H5显示的音视频播放完成
        WebScopeBus.videoPlayFinishInWebEvent().observe(this as LifecycleOwner, object : ObserverWrapper<VideoPlayFinishInWebEvent>() {
            override fun onChanged(event: VideoPlayFinishInWebEvent?) {
                BookLogger.i(TAG, "VideoPlayFinishEvent = " + event?.parent_uuid)
                val webPlayEndDataBean = WebPlayEndDataBean()
                // A null event still sends a bean, with a null taskId.
                webPlayEndDataBean.taskId = event?.parent_uuid
                dsWebViewSettingUtil?.onPlayVideoEnd(webPlayEndDataBean)
            }
        })


        //登录成功后，更新webToken
        WebScopeBus.eventString().observeSticky(this as LifecycleOwner, object : ObserverWrapper<String>() {
            override fun onChanged(eventString: String?) {
                try {
                    // Acts only on the login-success string and only when a token exists. It
                    // pushes the token to the page, reloads it, and then resets the sticky value;
                    // with an empty token nothing is reset.
                    if (eventString!= null &&
                            eventString.length > 0 &&
                            eventString == this@DsWebViewMultipleActivity.getResources().getString(R.string.common_login_success)) {
                        if (!TextUtils.isEmpty(BookUserManager.getInstance().getToken())) {
                            BookLogger.i("loginUserIdEvent", "eventString token updated")
                            if (dsWebViewSettingUtil != null)
                                dsWebViewSettingUtil!!.updateToken(BookUserManager.getInstance().getToken())
                            if (bookWebView != null)
                                bookWebView!!.reload()
                            WebScopeBus.eventString().resetStickyToCurrentProcess()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })



        WebScopeBus.loginUserIdEvent().observeSticky(this as LifecycleOwner, object : ObserverWrapper<LoginUserIdEvent>() {
            override fun onChanged(loginUserIdEvent: LoginUserIdEvent?) {
            }
        })

    }


    /**
     * 显示重新激活的dialog
     * @param jsonStr 文案
     */
    private fun showActiveDialog(jsonStr: String?) {

        // Unparseable JSON yields null and no dialog is shown.
        val callbackBean = GsonUtil.getInstance().fromJson(jsonStr, WebCallbackBean::class.java)

        if (callbackBean != null) {

            val buttonList = ArrayList<CommonDialogButton>()

            buttonList.add(CommonDialogButton(resources.getString(R.string.common_cancel), 0, false))
            buttonList.add(CommonDialogButton(resources.getString(R.string.common_go_activation), 1, true))
            val listener = object : CommonDialogButtonCLickListener {
                // Index 0 only dismisses; index 1 opens the reactivation screen and then
                // dismisses.
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    when (index) {
                        0 -> dialog.dismiss()
                        1 -> {
                            intentToRewake(this@DsWebViewMultipleActivity)
                            dialog.dismiss()
                        }
                    }
                }
            }

            activateDialog =
                CommonNotificationDialog.newBuilder(this)
                    .setDialogContent(callbackBean.message_info)
                    .setButtonList(buttonList)
                    .setButtonListen(listener)
                    .build()

            activateDialog!!.show()
        }
    }


    /**
     * 显示下载Pdf的dialog
     * @param json 下载Pdf的Json字符串
     */

    private fun showDownLoadPdfDialog(json: String?, from: String?) {
        // Nothing is shown when the JSON does not parse or has an empty url.
        val callbackBean = GsonUtil.getInstance().fromJson(json, DownLoadPdfBean::class.java) ?: return

        if (TextUtils.isEmpty(callbackBean.url)) return
        // Stored before the reuse check, because the cached listener reads this field when the
        // allow button is pressed.
        pdfDownloadBean = callbackBean

        if (dialogPdfDownload == null) {
            val buttonList = ArrayList<CommonDialogButton>()
            buttonList.add(CommonDialogButton(resources.getString(R.string.common_cancel), 0, false))
            buttonList.add(CommonDialogButton(resources.getString(R.string.common_allow), 1, true))
            val listener = object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    when (index) {
                        0 -> dialog.dismiss()
                        1 -> {
                            dialog.dismiss()
                            // Opens the URL through CommonUtil.openBrowser instead of downloading
                            // it inside the web view.
                            CommonUtil.openBrowser(this@DsWebViewMultipleActivity, pdfDownloadBean!!.url)

                        }
                    }
                }
            }

            val downloadPdf = resources.getString(R.string.common_pdf_scan_download_dialog_hint_content)
            dialogPdfDownload = CommonNotificationDialog.newBuilder(this)
                .setDialogContent(downloadPdf)
                .setButtonList(buttonList)
                .setButtonListen(listener)
                .setLayoutType(1)
                .build()
        }

        // Keeps a second request from stacking a second show while the dialog is up.
        if (dialogPdfDownload != null && !dialogPdfDownload!!.isShowing)
            dialogPdfDownload!!.show()
    }

    /**
     * 跳转到重新激活页面
     */
    private fun intentToRewake(context: Context) {
        val build = ARouter.getInstance().build("/user/BookRewakeActivity")
        // The same value, 10000, is sent both as the extra and as the request code of the
        // navigation.
        build.withInt("wake_request_code_watch_key", 10000)
        build.navigation(context as Activity, 10000)
    }

    /**
     * 显示前端的提示信息弹框
     * @param jsonStr json格式的提示信息
     */

    private var dialog: CommonNotificationDialog? = null

    /**
     * The dialog field keeps the latest notice so that the next call and onDestroy can dismiss it.
     */
    private fun showNoticeDialog(jsonStr: String?) {
        // Unparseable JSON shows nothing. Each call dismisses the stored dialog, then builds a
        // fresh one and replaces the stored reference.
        val callbackBean = GsonUtil.getInstance().fromJson(jsonStr, MessageBean::class.java) ?: return

            val buttonList = ArrayList<CommonDialogButton>()
            buttonList.add(CommonDialogButton(getString(R.string.common_i_konw), 0, true))
            val listener = object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    dialog.dismiss()
                }
            }
            dialog?.dismiss()
            dialog = CommonNotificationDialog.newBuilder(this)
                .setTitle(getString(R.string.common_notice))
                .setDialogContent(callbackBean.message)
                .setButtonList(buttonList)
                .setButtonListen(listener)
                .build()
            if (dialog != null && !dialog!!.isShowing) {
                dialog!!.show()
            }
    }

    /**
     * Built once and reused. Its listener reads logoffReasonId at click time, not a value captured
     * when the dialog was built.
     */
    private var logoffDialog: CommonNotificationDialog? = null
    private var logoffReasonId: Int = 0


    /**
     * 二次确认弹框
     */
    private fun loginOffDialog(jsonStr: String?) {
        // A null JSON or a missing reason_id leaves reason 0. JSON that does not parse returns
        // before the stored reason changes.
        var reasonId = 0
        if(jsonStr != null) {
            val callbackBean = GsonUtil.getInstance().fromJson(jsonStr, LogOffReason::class.java) ?: return
            if (callbackBean.reason_id != null) {
                reasonId = callbackBean.reason_id!!.toInt()
            }
        }
        // Written before the reuse check so the cached listener sends this call's reason.
        logoffReasonId = reasonId
        if (logoffDialog == null) {
            val buttonList = ArrayList<CommonDialogButton>()
            buttonList.add(CommonDialogButton(resources.getString(R.string.common_logoff_left_btn), 0, false))
            buttonList.add(CommonDialogButton(resources.getString(R.string.common_logoff_right_btn), 1, true))
            val listener = object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    // Index 0, the left button, confirms the log-off with the latest reason;
                    // index 1 only dismisses.
                    when (index) {
                        0 -> {
                            mPresenter?.logOff(logoffReasonId)
                            dialog.dismiss()
                        }
                        1 -> {
                            dialog.dismiss()
                        }
                    }
                }
            }


            val logOffMsg = resources.getString(R.string.common_logoff_msg)
            logoffDialog = CommonNotificationDialog.newBuilder(this)
                .setDialogContent(logOffMsg)
                .setButtonList(buttonList)
                .setButtonListen(listener)
                .build()


        }
        // Skips show() when the confirmation is already visible.
        if (!logoffDialog!!.isShowing)
            logoffDialog!!.show()

    }

    /**
     * 显示原来的分享
     * @param shareBean 分享参数
     */
    private fun showShare(shareBean: ShareBean) {

        // A new share dialog is made for each request and is not kept in a field.
        val commonAioShareDialog =
            CommonAioShareDialog(this, this, R.style.DialogTheme, shareBean.page_name)

        // The loading overlay stays up until getDialogInfo's callback hides it.
        showLoadingLottie()
        commonAioShareDialog.getDialogInfo(shareBean) { hideLoadingLottie() }
    }

    /**
     * 显示新来的的分享
     * @param shareBean CommonShareBean分享参数
     */
    private fun showCommonShare(shareBean: CommonShareBean?) {
        if (shareBean == null) return
        ShareDialog(this, shareBean).initDialog()
    }


    /**
     * 修改dsWeb的theme
     * @param bookDsChangeActionBarBean 修改ActionBar 参数
     */
    private fun changeDsWebTheme(bookDsChangeActionBarBean: BookDsChangeActionBarBean?) {
        // A null bean changes nothing.
        if (bookDsChangeActionBarBean != null) {

            if (!bookDsChangeActionBarBean.show) {
                common_web_title_layout?.visibility = View.GONE
                common_web_title_tv?.visibility = View.GONE
            } else {
                common_web_title_tv?.visibility = View.VISIBLE
                common_web_title_layout?.visibility = View.VISIBLE
                val layoutParams =
                    common_web_title_layout?.layoutParams as ConstraintLayout.LayoutParams
                // The title bar is pushed below the status bar whenever it is shown.
                layoutParams.setMargins(
                    0,
                    StatusBarCompat.getStatusBarHeight(this@DsWebViewMultipleActivity),
                    0,
                    0
                )//statusBarHeight 状态栏高度按照手机的实际高度计算,而且这个高度不能使用固定的数字
                common_web_title_layout?.layoutParams = layoutParams

                // Null mode and "light" both give dark icons and text on a light status bar. Any
                // other value, such as "dark", gives the white variant.
                if (bookDsChangeActionBarBean.mode == null) {
                    changeActionBar(false)
                } else
                    changeActionBar(bookDsChangeActionBarBean.mode != "light")
                BookLogger.d(TAG, "bookDsChangeActionBarBean---$bookDsChangeActionBarBean")

                try {
                    // Color.parseColor throws on strings it cannot parse, such as "abc"; the catch
                    // keeps the previous background in that case.
                    changeActionBarBg(bookDsChangeActionBarBean.bgColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    //修改toolbar的背景颜色
    private fun changeActionBarBg(bgColor: String) {
        common_web_title_layout?.setBackgroundColor(Color.parseColor(bgColor))
    }

    //修改toolbar的颜色
    private fun changeActionBar(isDark: Boolean) {
        // true means a dark bar: white back icon, white title and light share icon, with the
        // light-status-bar flag off. false is the reverse.
        if (isDark) {
            common_web_close_iv!!.setImageResource(R.drawable.icon_white_back_left)
            common_web_title_tv!!.setTextColor(resources.getColor(android.R.color.white))
            right_icon!!.setImageResource(R.drawable.ds_share_icon_light_icon)
            StatusBarCompat.setLightStatusBar(this, false)
        } else {
            common_web_close_iv!!.setImageResource(R.drawable.common_icon_back)
            common_web_title_tv!!.setTextColor(resources.getColor(android.R.color.black))
            right_icon!!.setImageResource(R.drawable.ds_share_icon_dark_icon)
            StatusBarCompat.setLightStatusBar(this, true)
        }
    }

    override fun onClick(v: View) {
        // Close icon order: step back in web history first; otherwise let a subscribed page handle
        // the back; otherwise finish.
        if (v.id == R.id.common_web_close_iv) {
            if (bookWebView != null && bookWebView!!.canGoBack()) {
                bookWebView!!.goBack()
            } else {
                if (dsWebViewSettingUtil?.isNoticeBackEvent == true) {
                    dsWebViewSettingUtil?.noticeBack()
                } else {
                    finish()
                }
            }
        } else if (v.id == R.id.right_icon) {
            // Without old_share the helper's in-app share runs. With old_share, the dialog opens
            // only if the page already sent share data.
            if (!config.old_share && dsWebViewSettingUtil != null) {
                dsWebViewSettingUtil!!.shareInAioInfo()
            } else {
                if (null != wxShareBean)
                    CommonShareDialog(
                        this,
                        R.style.DialogTheme,
                        wxShareBean!!
                    ).initDialog()
            }
        } else if (v.id == R.id.fix_text) {
            ARouter.getInstance().build("/user/BookFixToolsActivity").navigation()
        }
    }

    override fun showContentView() {

    }

    override fun showLoadingView() {}

    override fun showErrorView() {}

    override fun showTaskInfo(taskInfoBean: TaskInfoBean) {}


    override fun showShareInfo(shareBean: ShareBean) {
        commonStarDialog?.setShareData(shareBean)
    }


    override fun salePaySuccess(salePayModel: SalePayModel?) {
        // Resetting the flag lets onResume's delayed query run unless a PayResultEvent arrives
        // first. A null model falls back to method 0 and empty pay data.
        orderPayUtil?.getPayResultEvent = false
        orderPayUtil?.payRecordNo = salePayModel?.payRecordNo
        orderPayUtil?.toPay(salePayModel?.payMethod ?: 0, salePayModel?.payData ?: "")
    }

    override fun salePayFail(code: String) {
        // Failure is reported to the page with an empty record number and the server code.
        dsWebViewSettingUtil?.handlePayResSync("", code)
    }
    override fun onBackPressed() {
        // With no web view, a back press does nothing.
        if (bookWebView != null) {

            // Leaving full-screen video comes first and consumes the press.
            if (dsWebViewSettingUtil?.getCustomView() != null) {
                //退出全屏
                dsWebViewSettingUtil?.hideCustomView()
                return
            }
            // When the helper says the page may close, back finishes at once, even if history
            // exists.
            if (dsWebViewSettingUtil != null && dsWebViewSettingUtil!!.webCanFinish) {
                finish()
                return
            }
            // 允许返回&&不是微信支付页面
            if (bookWebView!!.canGoBack() && dsWebViewSettingUtil != null && !dsWebViewSettingUtil!!.isWXPayLoadUrl) {
                bookWebView?.goBack()
                return
            }
            finish()
        }
    }

    /**
     * 自定义回退
     */
    private fun customGoBack() {
        // Example: history [A, B, A, C] at index 3. The previous item is A, equal to item 0, so
        // the screen finishes. History [A, B] at index 1 runs history.go(-1) because the index-1
        // exception applies. Index 0 finishes.
        val webList = bookWebView?.copyBackForwardList()
        val currentIndex = webList?.currentIndex ?: 0
        if (currentIndex > 0) {
            val itemHistory = webList?.getItemAtIndex(currentIndex - 1)
            val url = itemHistory?.url
            // 上一页就是首页时直接关闭
            if (currentIndex != 1 && url == webList?.getItemAtIndex(0)?.url) {
                this.finish()
            } else {
                bookWebView?.evaluateJavascript("history.go(-1);")
            }

        } else {
            this.finish()
        }
    }


    override fun onDestroy() {

        // The web view is torn down first, then each dialog the activity still holds is dismissed.
        if (dsWebViewSettingUtil != null) dsWebViewSettingUtil!!.destroyWebView()

        if (dialog != null) {
            dialog!!.dismiss()
        }
        if (logoffDialog != null) {
            logoffDialog!!.dismiss()
        }

        if (activateDialog != null) {
            activateDialog!!.dismiss()
        }
        if (commonShareDialog != null) {
            commonShareDialog!!.dismissDialog()
        }
        if (shareDialog != null) {
            shareDialog!!.dismissDialog()
        }
        if (dialogPdfDownload != null) {
            dialogPdfDownload!!.dismiss()
        }
        if (selectPicDialog != null) {
            selectPicDialog!!.dismiss()
        }
        // Tells other screens through WebScopeBus that study content may need refreshing after
        // this page closes.
        WebScopeBus.studyContentRefreshEvent().post(StudyContentRefreshBean());
        super.onDestroy()
    }

    /**
     * Binds the view fields. It must run before setConfig and the listener setup, which expect
     * them bound.
     */
    private fun init() {
        common_web_title_tv = findViewById(R.id.common_web_title_tv)
        right_icon = findViewById(R.id.right_icon)

        fix_text = findViewById(R.id.fix_text)

        common_web_close_iv = findViewById(R.id.common_web_close_iv)
        common_web_status_view = findViewById(R.id.common_web_status_view)
        loading_lottie = findViewById(R.id.loading_lottie)
        animation_view = findViewById(R.id.animation_view)
        pagCL = findViewById(R.id.pagCL)
        common_web_title_layout = findViewById(R.id.common_web_title_layout)


    }

    private fun showLoadingLottie() {
        // The empty click listener makes the overlay absorb taps while it is visible.
        if (loading_lottie != null) {
            loading_lottie!!.visibility = View.VISIBLE
        }
        loading_lottie?.setOnClickListener { }
    }

    private fun hideLoadingLottie() {
        if (loading_lottie != null) {
            loading_lottie!!.visibility = View.GONE
        }

    }

    private fun setConfig() {
        // A visible title bar gets a top margin equal to the status-bar height, the same rule
        // changeDsWebTheme applies.
        if (!config.hideActionBar) {
            common_web_title_layout?.visibility = View.VISIBLE
            val layoutParams = common_web_title_layout?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, StatusBarCompat.getStatusBarHeight(this), 0, 0)
            common_web_title_layout?.layoutParams = layoutParams
            common_web_title_tv?.visibility = View.VISIBLE
        } else {
            common_web_title_layout?.visibility = View.GONE
            common_web_title_tv?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(config.title)) {
            common_web_title_tv?.text = config.title
        }
        // The share icon shows when either share style is enabled.
        if (config.old_share || config.aio_share) {
            right_icon?.visibility = View.VISIBLE
        } else {
            right_icon?.visibility = View.GONE
        }

        if (config.showUploadLog) {
            fix_text?.visibility = View.VISIBLE
            fix_text?.setOnClickListener(this)
        } else {
            fix_text?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(config.url)) {
            if (!TextUtils.isEmpty(config.from)) {
                if (config.url!!.contains("?")) {
                    config.url += "&" + config.from
                } else {
                    config.url += "?" + config.from
                }
            }
        }

    }


    /**
     * Asks for camera and storage access. Only when it is granted does the image-source sheet
     * open, with the same flag and chooser params.
     */
    fun initPermissionCamera(flag: Int, fileChooserParams: WebChromeClient.FileChooserParams?) {
        PermissionUtils.requestPermission(this,
            object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    BookLogger.i(TAG, "intPermission")
                    showSelectPictrueDialog(flag, fileChooserParams)

                }

                // On denial, a pending request is answered with null so the page is not left
                // waiting.
                override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                    PermissionUtils.permissionFailure(permissionDeny, null, this@DsWebViewMultipleActivity)
                    mUploadMsg?.onReceiveValue(null)
                    mUploadMsg = null
                    if (mUploadMsgs != null) {
                        mUploadMsgs?.onReceiveValue(null)
                    }
                    mUploadMsgs = null
                }

                // Same cleanup as a plain denial, but it also passes the never-ask-again list on
                // to PermissionUtils.permissionFailure.
                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: List<String>,
                    permissionNoAsk: List<String>
                ) {
                    PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, this@DsWebViewMultipleActivity)
                    mUploadMsg?.onReceiveValue(null)
                    mUploadMsg = null
                    if (mUploadMsgs != null) {
                        mUploadMsgs!!.onReceiveValue(null)
                    }
                    mUploadMsgs = null
                }
            },
            false,
            false,
            PermissionStr.CAMERA,
            PermissionStr.READ_EXTERNAL_STORAGE,
            PermissionStr.WRITE_EXTERNAL_STORAGE
        )


    }

    private fun showSelectPictrueDialog(tag: Int, fileChooserParams: WebChromeClient.FileChooserParams?) {
        // While a sheet is already showing, the new multi-file request is answered with null and
        // dropped.
        if (selectPicDialog != null) {
            if (selectPicDialog!!.isShowing) {
                if (mUploadMsgs != null) {
                    mUploadMsgs?.onReceiveValue(null)
                }
                mUploadMsgs = null
                return
            }
        }

        // A fresh sheet is inflated on every call.
        selectPicDialog = BottomSheetDialog(this, R.style.dialogNoTitle)
        val contentView = LayoutInflater.from(this).inflate(R.layout.common_dialog_bottom_select_pictrue, null)
        val tv_select_pictrue_album = contentView.findViewById<TextView>(R.id.tv_select_pictrue_album)
        val tv_select_pictrue_camera = contentView.findViewById<TextView>(R.id.tv_select_pictrue_camera)
        val tv_select_pictrue_cancel = contentView.findViewById<TextView>(R.id.tv_select_pictrue_cancel)

        tv_select_pictrue_album.setOnClickListener {
            // Flag 0 opens any document type for the single callback under request 101. Flag 1
            // uses the page's chooser intent under request 100 and answers null if no app can
            // handle it.
            if (tag == 0) {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_FILE_CHOOSER_CODE)
            } else {
                try {
                    startActivityForResult(fileChooserParams!!.createIntent(), REQUEST_SELECT_FILE_CODE)
                } catch (e: ActivityNotFoundException) {
                    mUploadMsgs?.onReceiveValue(null)
                    mUploadMsgs = null
                }

            }
            if (null != selectPicDialog) selectPicDialog!!.dismiss()
        }

        tv_select_pictrue_camera.setOnClickListener {
            // When takeCameraPhoto throws, the exception is printed and the dismiss is skipped.
            try {
                takeCameraPhoto()
                if (null != selectPicDialog) selectPicDialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // dismiss() does not fire the cancel listener, so the cancel button answers the callbacks
        // itself.
        tv_select_pictrue_cancel.setOnClickListener {
            if (null != selectPicDialog) selectPicDialog!!.dismiss()
            mUploadMsg?.onReceiveValue(null)
            mUploadMsg = null
            if (null != mUploadMsgs) mUploadMsgs!!.onReceiveValue(null)
            mUploadMsgs = null
        }
        // Covers back presses and outside taps, which cancel the sheet without any button.
        selectPicDialog?.setOnCancelListener {
            mUploadMsg?.onReceiveValue(null)
            mUploadMsg = null
            if (null != mUploadMsgs) mUploadMsgs?.onReceiveValue(null)
            mUploadMsgs = null
        }
        selectPicDialog?.setContentView(contentView)

        selectPicDialog?.show()
    }

    fun takeCameraPhoto() {
        val pm = packageManager
        val hasACamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        // Without any camera, a toast is shown and no capture starts.
        if (!hasACamera) {
            Toast.makeText(this, "设备无摄像头", Toast.LENGTH_SHORT).show()
            return
        }
        mFileFromCamera = getFileFromCamera()
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoUri: Uri
        if (applicationInfo.targetSdkVersion > Build.VERSION_CODES.M) {
            val authority = ContextManager.getContext().packageName + ".provider"

            photoUri = FileProvider.getUriForFile(this, authority, mFileFromCamera!!)
        } else
            photoUri = Uri.fromFile(mFileFromCamera)

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        // The camera writes into the given URI, and request 102 routes the return to
        // takePictureFromCamera.
        startActivityForResult(cameraIntent, REQUEST_FILE_CAMERA_CODE)

    }

    private fun getFileFromCamera(): File? {

        // createTempFile adds random characters after this yyyyMMdd_HHmmss prefix, so two shots in
        // the same second still get distinct names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        var file: File? = null
        try {
            val path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
            val storageDir = File(path)
            storageDir.mkdirs()
            // On IOException the method returns null.
            file = File.createTempFile(timeStamp, ".jpg", storageDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return file
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BookLogger.i(TAG, "requestCode = $requestCode"+"-----"+resultCode)
        // A cancelled result goes to the else branch. Any other result is dispatched by request
        // code.
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                REQUEST_FILE_CHOOSER_CODE -> {
                    // Without a pending single callback there is nothing to answer. The result is
                    // null unless the code is RESULT_OK and data is present.
                    if (null == mUploadMsg) return
                    val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
                    mUploadMsg!!.onReceiveValue(result)
                    mUploadMsg = null
                }
                REQUEST_FILE_CAMERA_CODE -> takePictureFromCamera()
                //相册选图回调
                10010 -> {
                    if (data == null) return
                    // Runs on lifecycleScope, so the work is cancelled if the activity is
                    // destroyed. The overlay stays up while MediaOpenHelper converts the result,
                    // and the list goes to the page tagged with from and "image".
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoadingLottie()
                        val mediaOpenHelper = MediaOpenHelper()
                        val mutableList = mediaOpenHelper.onActivityResultForPhoto(
                                data,
                                this@DsWebViewMultipleActivity
                        )
                        dsWebViewSettingUtil?.takeResourcesCallback(
                                ResourceCallBackBean(
                                        from,
                                        "image",
                                        mutableList
                                )
                        )
                        hideLoadingLottie()
                    }
                }
                //拍照回调
                10014 -> {
                    // A result without data returns before the overlay is shown.
                    if (data == null) return
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoadingLottie()
                        val mediaOpenHelper = MediaOpenHelper()
                        val mutableList = mediaOpenHelper.onActivityResultForTakePicture(
                                data,
                                this@DsWebViewMultipleActivity
                        )
                        dsWebViewSettingUtil?.takeResourcesCallback(
                                ResourceCallBackBean(
                                        from,
                                        "image",
                                        mutableList
                                )
                        )
                        hideLoadingLottie()
                    }
                }
                REQUEST_SELECT_FILE_CODE -> {
                    if (null == mUploadMsgs) return
                    BookLogger.i(TAG, "WebChromeClient.FileChooserParams.parseResult(resultCode, data) = " +
                            Arrays.toString(android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data)))
                    // parseResult gives null when the result is not OK or carries no data;
                    // otherwise it gives the chosen URIs. It is called a second time above only
                    // for logging.
                    mUploadMsgs!!.onReceiveValue(android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                    mUploadMsgs = null
                }
            }
        } else {
            // On cancel, mUploadMsg is answered and the method returns if it is set; otherwise
            // mUploadMsgs is answered. Either way the loading overlay is hidden.
            hideLoadingLottie()
            if (null != mUploadMsg) {
                mUploadMsg!!.onReceiveValue(null)
                mUploadMsg = null
                return
            }
            if (null != mUploadMsgs) {
                mUploadMsgs!!.onReceiveValue(null)
                mUploadMsgs = null
            }
        }
    }

    private fun takePictureFromCamera() {
        // A missing capture file, for example when the camera wrote nothing, answers both
        // callbacks with null.
        if (mFileFromCamera != null && mFileFromCamera!!.exists()) {

            val filePath = mFileFromCamera!!.absolutePath
            // The photo is compressed using the class constants 675, 900 and 400. The broadcast
            // then asks the media scanner to index the compressed file.
            val cameraBitmap = ZpImageUtils.compressImage(
                    this, filePath,
                    COMPRESS_MIN_WIDTH, COMPRESS_MIN_HEIGHT, IMAGE_COMPRESS_SIZE_DEFAULT
            )
            val uri_tmp= Uri.fromFile(cameraBitmap)
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri_tmp))
            // The single-file callback gets a file URI of the original capture. The multi-file
            // callback gets a file URI of the compressed copy.
            if (null != mUploadMsg) mUploadMsg!!.onReceiveValue(Uri.fromFile(mFileFromCamera))
            mUploadMsg = null
            //相机图片回调
            if (mUploadMsgs != null) {

                val uri = Uri.fromFile(cameraBitmap)
                // Wraps the single URI in a one-element array, the form the multi-file callback
                // expects.
                mUploadMsgs!!.onReceiveValue(Array(1) { uri; })
            }
            mUploadMsgs = null
        } else {
            if (null != mUploadMsg) mUploadMsg!!.onReceiveValue(null)
            mUploadMsg = null
            if (null != mUploadMsgs) mUploadMsgs!!.onReceiveValue(null)
            mUploadMsgs = null
        }
    }

    override fun finish() {
        // Every close reports RESULT_OK to a caller that started this screen for a result, back
        // presses included.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun logOffSucc(lf: LogOffModel) {

        /**
         * 注销后退出登录
         */
        BookLogger.e("BookSiteThirdActivity",GsonUtil.getInstance().objToJson(lf))
        // processType is 1 in the main process and 2 elsewhere. logoutType 100 marks the logout
        // that follows an account cancellation.
        BookUserManager.getInstance().accountLogout(UserLogoutConfig.UserLogoutConfigBuilder()
                .processType(if (ProcessUtils.isMainProcess(ContextManager.getContext())) 1 else 2)
                .loginType(2)
                .userRole(1)
                .logoutType(100)//100：注销账户退登
                .build())

        if(dsWebViewSettingUtil != null)
            // The page receives the log-off result after the local logout.
            dsWebViewSettingUtil?.setLogOffResult(lf)
    }

    override fun logOffFail(lf: LogOffModel) {
        BookLogger.e("BookSiteThirdActivity",GsonUtil.getInstance().objToJson(lf))

        // A failed log-off shows the status view's error state and still passes the result to the
        // page.
        common_web_status_view?.showError()
        if(dsWebViewSettingUtil != null)
            dsWebViewSettingUtil?.setLogOffResult(lf)
    }

    @Deprecated("多任务栏关闭")
    private fun toLastTaskInfoPage() {
        // Walks the running tasks and skips those topped by this class. For each task topped by
        // another activity of this app, it starts that activity with SINGLE_TOP and removes this
        // task.
        val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.getRunningTasks(Integer.MAX_VALUE)
        val currentName = this.componentName.className
        if (tasks != null) {
            for (task in tasks) {
                val runninName: String? = task.topActivity?.className
                BookLogger.d("toLastTaskInfoPage", task.topActivity?.className)
                if (runninName == currentName) continue
                if (runninName != null && runninName.contains("com.garrora.publish")) {
                    val activity = Intent()
                    activity.component = task.topActivity
                    activity.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(activity)
                    this.finishAndRemoveTask()
                }
            }
        }
    }





    override fun finishAndRemoveTask() {
        super.finishAndRemoveTask()
        // Passing 0, 0 removes the exit animation when the task is removed.
        overridePendingTransition(0, 0)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // All back-key handling happens here, and super is not reached for KEYCODE_BACK. A page
        // that subscribed gets the back notice instead of navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            dsWebViewSettingUtil?.let {
                if (it.isNoticeBackEvent) {
                    it.noticeBack()
                } else {
                    onBackPressed()
                }
            } ?: run {
                onBackPressed()
            }
            return false
        }
        return super.onKeyDown(keyCode, event)

    }
    /**
     * The request codes 100, 101 and 102 must match the branches in onActivityResult.
     * ALIPAY_WEB_URL is matched as a substring in makeActionBarPadding.
     */
    companion object {
        const val ALIPAY_WEB_URL = "mclient.alipay.com"
        private const val REQUEST_FILE_CHOOSER_CODE: Int = 101
        private const val REQUEST_FILE_CAMERA_CODE = 102
        const val REQUEST_SELECT_FILE_CODE: Int = 100
        const val COMPRESS_MIN_WIDTH = 675
        const val COMPRESS_MIN_HEIGHT = 900
        const val IMAGE_COMPRESS_SIZE_DEFAULT = 400
    }

    /**
     * Holds the intent extras read in onPrepareIntent. url is rewritten first by addHotSourceParam
     * and then by setConfig.
     */
    private class Config {

        var title: String? = null
        var url: String? = null
        var old_share: Boolean = false
        var aio_share: Boolean = false
        var scanString: String? = null
        var imgUrl: String? = null
        var boxId: String? = null
        var goodsInfo: String? = null
        var compositionJson: String? = ""
        var hideActionBar: Boolean = false
        var showUploadLog: Boolean = false
        var from: String? = null
        var isUrlAddSourceId: Boolean = true //默认新增sourceId
        /**
         * onPrepareIntent reads this with a default of true, so the false here holds only before
         * that call.
         */
        var changeTitle: Boolean = false // web 名字更换
    }
}
