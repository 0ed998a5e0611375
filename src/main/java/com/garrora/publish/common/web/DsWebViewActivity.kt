/*
 * Hosts a bridged web page in a native screen and turns the page's calls into native actions:
 * sharing, payment, dialogs, file and photo picking, reward animations and back navigation.
 * onPrepareIntent copies intent extras into a private Config. onViewCreate binds the views,
 * applies that Config and builds a DsWebViewSettingUtil whose WebJsCallBack receives the page's
 * calls; most calls that touch views are moved onto the UI thread with runOnUiThread. Results go
 * back to the page through the same util: pay results, picked images, logoff results and animation
 * ends. File-chooser callbacks from the web view wait in mUploadMsg or mUploadMsgs until a picker
 * result, camera result, permission denial or cancel answers them. EventBus is registered in
 * onPrepareIntent and unregistered at the end of onDestroy.
 */
package com.garrora.publish.common.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garrora.publish.common.BookAudioManager
import com.garrora.publish.common.R
import com.garrora.publish.common.base.BaseActivity
import com.garrora.publish.common.bean.AiTeacherJumpBean
import com.garrora.publish.common.bean.BookDsChangeActionBarBean
import com.garrora.publish.common.bean.CommonShareBean
import com.garrora.publish.common.bean.InviteSuccessBean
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
import com.garrora.publish.common.event.CloseWebPageEvent
import com.garrora.publish.common.event.FlutterAddressEvent
import com.garrora.publish.common.event.PayResultEvent
import com.garrora.publish.common.event.StudyContentRefreshBean
import com.garrora.publish.common.event.UpdateAllBookDataEvent
import com.garrora.publish.common.event.UpdateTokenWebEvent
import com.garrora.publish.common.event.UserLoginEvent
import com.garrora.publish.common.event.VideoPlayFinishInWebEvent
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.common.pag.ZYPraiseAwardFactory
import com.garrora.publish.common.pag.ZYPraiseShowInterface
import com.garrora.publish.common.pag.enums.PagTransitionEnums
import com.garrora.publish.common.pag.manager.PraiseBoxManager
import com.garrora.publish.common.pag.util.PagConfigUtil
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
import com.garrora.publish.common.web.bean.PlayPagBean
import com.garrora.publish.common.web.bean.ResourceBean
import com.garrora.publish.common.web.bean.ResourceCallBackBean
import com.garrora.publish.common.web.bean.SalePayModel
import com.garrora.publish.common.web.bean.WebJumpCourseBean
import com.garrora.publish.common.web.bean.WebStatusBean
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil
import com.garrora.publish.common.web.utils.MediaOpenHelper
import com.garrora.publish.common.web.utils.WebJsCallBack
import com.garrora.publish.common.web.utils.ZpImageUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ProcessUtils
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.lib.pay.OrderPayUtil
import com.tencent.smtt.sdk.WebChromeClient

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile

/**
 * Open so a subclass can replace init, the loading overlay hooks, onStartLoad, onLoadFinish and
 * isInterceptorShared. The presenter returned by getPresenter is reached as mPresenter for pay and
 * logoff requests, and its answers come back through the BookDsWebViewContract.View overrides
 * below.
 */
open class DsWebViewActivity : BaseActivity<DsWebViewPresenter>(), BookDsWebViewContract.View,
    View.OnClickListener {

    /**
     * Stays null until the end of onViewCreate, where it takes the web view returned by
     * dsWebViewSettingUtil.initWebView(). Lifecycle and intent callbacks can run before that
     * point, so every use is null-checked.
     */
    protected var bookWebView: BookWebView? = null
    private var common_web_title_tv: TextView? = null
    private var right_icon: ImageView? = null
    private var fix_text: TextView? = null
    private var common_web_close_iv: ImageView? = null
    private var common_web_status_view: MultipleStatusView? = null
    private var common_web_close_iv1: ImageView? = null
    private var loading_lottie: ConstraintLayout? = null
    private var animation_view: LottieAnimationView? = null
    private var common_web_title_layout: View? = null
    /**
     * Filled only by the page's showWXShare call. The share icon reads it only when
     * config.old_share is true; if the page never sent it, tapping the icon does nothing.
     */
    private var wxShareBean: ShareBean? = null
    /**
     * Bridge between this screen and the page. Pay results, tokens, addresses, picked resources,
     * logoff results and animation ends are all handed to the page through it, and it is destroyed
     * in onDestroy.
     */
    private var dsWebViewSettingUtil: DsWebViewSettingUtil? = null
    /**
     * Pending single-file answer from the openFileChooser path (picker type 0). Every path that
     * answers it also sets it to null, so no answer is delivered twice.
     */
    private var mUploadMsg: ValueCallback<Uri>? = null
    /**
     * Pending multi-file answer from the showFileChooser path (picker type 1). Like mUploadMsg, it
     * is nulled after each answer, whether that answer is a result or null.
     */
    private var mUploadMsgs: ValueCallback<Array<Uri>>? = null
    private var mTakePhotoFile: File? = null
    /**
     * Target file for the camera intent, made by getFileFromCamera. takePictureFromCamera checks
     * that it exists before compressing it and returning it to the page.
     */
    private var mFileFromCamera: File? = null
    private var pagCL: ConstraintLayout? = null
    private var selectPicDialog: BottomSheetDialog? = null
    private var dialog: CommonNotificationDialog? = null
    private var shareDialog: ShareDialog? = null
    private var logoffDialog: CommonNotificationDialog? = null
    private var commonShareDialog: CommonShareDialog? = null
    private var commonStarDialog: CommonAioStarDialog? = null
    private var twoBtnDialog: CommonNotificationDialog? = null
    private var dialogPdfDownload: CommonNotificationDialog? = null
    /**
     * Raw value from the page's aiteacherCallBack. While it is non-null, onBackPressed passes it
     * to dealStatus and returns, so normal web history navigation is skipped for the rest of this
     * screen's life.
     */
    private var aiteacherCallBackBean: Any? = null
    private var picMaxSize = 0f
    private var compositionJson = ""

    /**
     * Created in onViewCreate. salePaySuccess and onPayResultEvent write its payRecordNo and
     * getPayResultEvent, and onResume reads them to decide whether to ask the page to sync a pay
     * result.
     */
    var orderPayUtil: OrderPayUtil? = null

    private val config = Config()

    /**
     * Settings taken from the launch intent. onPrepareIntent fills them, onNewIntent refreshes
     * only url, isUrlAddSourceId and title, and setConfig plus the builder in onViewCreate read
     * them.
     */
    private class Config {
        var url: String? = null

        // 拼接热点字段
        var isUrlAddSourceId = true
        var title: String? = null
        // When true, the share icon opens CommonShareDialog with wxShareBean. When false, the icon
        // asks the util to run shareInAioInfo. Either flag makes the icon visible in setConfig.
        var old_share = false

        //分享
        var aio_share = false

        //扫描二维码结果
        var scanString: String? = null
        var imgUrl: String? = null
        // When not empty, every finish() posts a CloseWebPageEvent that carries this id.
        var boxId: String? = null
        var goodsInfo: String? = null
        var compositionJson: String? = ""
        // Starts from the hide_actionbar extra. A hideNavBar query parameter in the URL overrides
        // it in both directions.
        var hideActionBar = false
        var showUploadLog = false
        // Appended to the URL as raw query text in setConfig, so it must already be in key=value
        // form.
        var from: String? = null
        var changeTitle = false
    }

    override fun getLayout(): Int {
        return R.layout.common_dsbridge_webview
    }

    /**
     * Binds the title-bar and overlay views. A subclass that overrides this must still bind them,
     * because changeActionBar dereferences common_web_close_iv, common_web_title_tv and right_icon
     * with !!.
     */
    open fun init() {
        common_web_title_tv = findViewById(R.id.common_web_title_tv)
        right_icon = findViewById(R.id.right_icon)
        fix_text = findViewById(R.id.fix_text)
        common_web_close_iv = findViewById(R.id.common_web_close_iv)
        common_web_close_iv1 = findViewById(R.id.common_web_close_iv1)
        common_web_status_view = findViewById(R.id.common_web_status_view)
        loading_lottie = findViewById(R.id.loading_lottie)
        animation_view = findViewById(R.id.animation_view)
        pagCL = findViewById(R.id.pagCL)
        common_web_title_layout = findViewById(R.id.common_web_title_layout)
    }

    override fun getPresenter(): DsWebViewPresenter {
        return DsWebViewPresenter(this)
    }

    /**
     * Runs before onViewCreate, so config.url is final, with sourceId added, before setConfig
     * appends from and the builder receives it. The EventBus registration here is paired with the
     * unregister call in onDestroy.
     */
    override fun onPrepareIntent(intent: Intent) {
        super.onPrepareIntent(intent)
        EventBus.getDefault().register(this)
        config.url = intent.getStringExtra("web_url_load_key")
        config.isUrlAddSourceId =
            intent.getBooleanExtra("web_url_is_add_sourceid", true)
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
        try {
            // Dropping "#/" moves a hash-route query into the real query. For example,
            // a/#/b?hideNavBar=1 becomes a/b?hideNavBar=1, which yields hideNavBar=1 and hides the
            // bar. Any value other than "1" sets hideActionBar to false, even if the extra said
            // true. A null url throws at the !!, and the catch then keeps the extra's value.
            val queryParameter = Uri.parse(config.url!!.replace("#/", "")).getQueryParameter("hideNavBar")
            if (queryParameter != null) {
                config.hideActionBar = "1" == queryParameter
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "Url error")
        }
        config.showUploadLog = intent.getBooleanExtra("show_upload_log", false)
        config.from = intent.getStringExtra("web_from_page")
        config.changeTitle = intent.getBooleanExtra("web_change_title", true)
    }

    /**
     * Reloads the same web view with the new intent's URL. Only url, the sourceId flag and title
     * are refreshed. setConfig does not run again, so from is not appended, and an empty new title
     * leaves the old one showing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        config.url = intent.getStringExtra("web_url_load_key")
        config.isUrlAddSourceId =
            intent.getBooleanExtra("web_url_is_add_sourceid", true)
        addHotSourceParam()
        config.title = intent.getStringExtra("web_url_title_key")
        bookWebView?.loadUrl(config.url)
        if (!TextUtils.isEmpty(config.title)) {
            common_web_title_tv?.text = config.title
        }
    }

    //URL 拼接 热点字段
    private fun addHotSourceParam() {
        // The sourceId check is a plain substring test. A URL that already contains "sourceId"
        // anywhere, or a launch that turned the flag off, keeps its URL unchanged; otherwise
        // UrlConfig.urlAddValue adds the id from HotSourceManager.
        if (!TextUtils.isEmpty(config.url) && !config.url!!.contains("sourceId") && config.isUrlAddSourceId) {
            config.url = UrlConfig.urlAddValue(
                "sourceId",
                HotSourceManager.instance.obtainSourceBean().sourceId,
                config.url
            )
        }
        BookLogger.i(TAG, "url:" + config.url)
    }

    /**
     * The overlay is shown while showShare fetches dialog data and while picked images are
     * processed. hideLoadingLottie also runs on any cancelled activity result.
     */
    open fun showLoadingLottie() {
        loading_lottie?.visibility = View.VISIBLE
        // 拦截加载层下方的点击
        loading_lottie?.setOnClickListener { }
    }

    private val task = Runnable { hideLoadingLottie() }
    open fun hideLoadingLottie() {
        loading_lottie?.visibility = View.GONE
    }

    /**
     * Must run before the builder in onViewCreate, because the builder reads config.url after from
     * has been appended here.
     */
    private fun setConfig() {
        if (!config.hideActionBar) {
            common_web_title_layout?.visibility = View.VISIBLE
            // The title bar gets a top margin equal to the status bar height, so its content
            // starts below the status bar. changeDsWebTheme applies the same margin when the page
            // shows the bar again.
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

        right_icon?.visibility =
            if (config.old_share || config.aio_share) View.VISIBLE else View.GONE

        if (config.showUploadLog) {
            fix_text?.visibility = View.VISIBLE
            fix_text?.setOnClickListener(this)
        } else {
            fix_text?.visibility = View.GONE
        }

        //拼接from
        if (!TextUtils.isEmpty(config.url) && !TextUtils.isEmpty(config.from)) {
            // For example, url a?x=1 with from k=v becomes a?x=1&k=v, while url a becomes a?k=v.
            // Both url and from must be non-empty for anything to be appended.
            if (config.url!!.contains("?")) {
                config.url = config.url + "&" + config.from
            } else {
                config.url = config.url + "?" + config.from
            }
        }
    }

    override fun onPause() {
        bookWebView?.onPause()
        super.onPause()
    }

    /**
     * Used after returning from an outside payment flow. With payMethod 3, the page is asked after
     * 500 ms to sync with an empty record number, and the method returns. Otherwise a non-empty
     * payRecordNo, with payMethod not 2, schedules a 500 ms check that re-reads getPayResultEvent
     * when it runs. A PayResultEvent delivered in that gap sets the flag, so the delayed sync is
     * skipped and the result is not synced twice.
     */
    override fun onResume() {
        bookWebView?.onResume()
        super.onResume()
        if (orderPayUtil?.payMethod == 3) {
            ThreadUtils.getMainHandler().postDelayed(Runnable {
                dsWebViewSettingUtil?.handlePayResSync("")
            }, 500)
            return
        }
        if (!orderPayUtil?.payRecordNo.isNullOrEmpty()) {
            if (orderPayUtil?.payMethod != 2) {
                ThreadUtils.getMainHandler().postDelayed(Runnable {
                    if (orderPayUtil != null) {
                        if (!orderPayUtil!!.getPayResultEvent) {
                            dsWebViewSettingUtil?.handlePayResSync(orderPayUtil?.payRecordNo)
                        }
                    }
                }, 500)
            }
        }
    }

    /**
     * The order matters. init must bind views before listeners are set and setConfig runs;
     * setConfig must finish the URL before the builder copies it; bookWebView exists only after
     * initWebView. The status view shows loading first, and the util, which receives it, takes
     * over from there.
     */
    override fun onViewCreate() {
        super.onViewCreate()
        init()
        right_icon?.setOnClickListener(this)
        common_web_close_iv?.setOnClickListener(this)
        common_web_close_iv1?.setOnClickListener(this)
        common_web_status_view?.showLoading()
        setConfig()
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

                // The util's own loadFinish runs first, then the subclass hook onLoadFinish runs
                // on the UI thread.
                override fun loadFinish() {
                    dsWebViewSettingUtil!!.loadFinish()
                    runOnUiThread { onLoadFinish() }
                }

                override fun getPreBuyedProductInfo() {
                    dsWebViewSettingUtil?.getPreBuyedProductInfo(config.goodsInfo ?: "")
                }

                // Saves resourceBean.from in the from field, which later tags the images returned
                // in onActivityResult and is passed to downloadPdf. Only the types "camera" and
                // "library" start anything; any other type is ignored.
                override fun openAlbum(resourceBean: ResourceBean) {
                    val mediaOpenHelper = MediaOpenHelper()
                    from = resourceBean.from.toString()
                    val openType = resourceBean.type
                    if ("camera" == openType) {
                        runOnUiThread {
                            mediaOpenHelper.initScanCameraPermission(
                                this@DsWebViewActivity
                            )
                        }
                    } else if ("library" == openType) {
                        // The default of 6 applies when maxCount does not parse. For example, "3"
                        // gives 3, while "abc" logs the NumberFormatException and keeps 6.
                        var maxCount = 6
                        try {
                            maxCount = resourceBean.maxCount.toInt()
                        } catch (e: NumberFormatException) {
                            BookLogger.e(TAG, "maxCount numberFormatException " + resourceBean.maxCount)
                        }
                        val finalMaxCount = maxCount
                        runOnUiThread {
                            mediaOpenHelper.openAlbumByWeb(
                                this@DsWebViewActivity,
                                finalMaxCount
                            )
                        }
                    }
                }

                override fun changeTheme(bookDsChangeActionBarBean: BookDsChangeActionBarBean) {
                    run { runOnUiThread { changeDsWebTheme(bookDsChangeActionBarBean) } }
                }

                override fun downloadPdf(json: String?) {
                    run { runOnUiThread { showDownLoadPdfDialog(json, from) } }
                }

                override fun share(shareBean: ShareBean) {
                    run { runOnUiThread { showShare(shareBean) } }
                }

                override fun goBack() {
                    run { runOnUiThread { onBackPressed() } }
                }

                override fun commonShare(commonShareBean: CommonShareBean?) {
                    super.commonShare(commonShareBean)
                    run { runOnUiThread { showCommonShare(commonShareBean) } }
                }

                override fun callNativePay(type: Int, no: String?) {
                    // Asks the presenter for a sale order. Its answer arrives in salePaySuccess,
                    // which starts the payment, or in salePayFail, which reports to the page.
                    mPresenter?.salePay(type, no)
                }

                override fun callNativePaymentSuccess(payRecordNo: String?) {
                    // Waits 10000 ms before posting UpdateAllBookDataEvent; payRecordNo is not
                    // read.
                    ThreadUtils.runOnUiThreadDelayed({
                        EventBus.getDefault().post(UpdateAllBookDataEvent())
                    }, 10000)
                }

                // Uses pay method 3, the same literal that the first branch of onResume checks.
                override fun callWxamp(s: String, path: String, mpType: Int) {
                    //跳转小程序
                    orderPayUtil?.toPay(3, userName = s, path = path, mpType = mpType)
                }

                override fun showCommonOneBtnDialog(json: String) {
                    showNoticeDialog(json)
                }

                override fun showCommonTwoBtnDialog(json: String?) {
                    loginOffDialog(json)
                }

                override fun showRewakeDialog(json: String) {
                    showActiveDialog(json)
                }

                // acceptType is not read. The single-Uri callback is kept and the picker sheet
                // opens in type 0, which leads to the generic document picker in realChooseFile.
                override fun openFileChooserCallBack(
                    uploadMsg: com.tencent.smtt.sdk.ValueCallback<Uri>,
                    acceptType: String
                ) {
                    BookLogger.d(TAG, "onShowFileChooser")
                    mUploadMsg = uploadMsg
                    showSelectPictrueDialog(0, null)
                }

                override fun showFileChooserCallBack(
                    uploadMsgs: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>,
                    fileChooserParams: WebChromeClient.FileChooserParams
                ) {
                    BookLogger.e(TAG, "showFileChooserCallBack")
                    // An earlier multi-file request that is still pending is answered with null
                    // before being replaced, so the page does not wait on a callback that can no
                    // longer be reached.
                    if (mUploadMsgs != null) {
                        mUploadMsgs!!.onReceiveValue(null)
                    }
                    mUploadMsgs = uploadMsgs
                    showSelectPictrueDialog(1, fileChooserParams)
                }

                override fun showWXShare(json: String) {
                    wxShareBean = GsonUtil.getInstance().fromJson(json, ShareBean::class.java)
                }

                override fun playPag(pagBean: PlayPagBean?) {
                    if (pagBean != null) {
                        run { runOnUiThread { playPagView(pagBean) } }
                    }
                }

                override fun jumpCourse(jumpCourseBean: WebJumpCourseBean?) {
                    super.jumpCourse(jumpCourseBean)
                }

                // While this is set, both the close icon and the hardware back key send noticeBack
                // to the page instead of navigating.
                override fun subscribeBackEvent() {
                    // 监听安卓物理返回键
                    dsWebViewSettingUtil?.isNoticeBackEvent(true)
                }

                override fun cancelSubscribeBackEvent() {
                    // 取消监听返回键
                    dsWebViewSettingUtil?.isNoticeBackEvent(false)
                }

                // Called with the URL being loaded. It refreshes the second close icon through
                // onStartLoad, then sets the web view's top margin. A URL containing
                // ALIPAY_WEB_URL, shown while the title bar is gone, gets a status-bar-height
                // margin; every other case gets zero. Any exception, such as a failed cast when
                // the parent is not a ConstraintLayout, leaves the margins as they were.
                override fun makeActionBarPadding(url: String) {
                    try {
                        runOnUiThread { onStartLoad() }
                        val layoutParams = bookWebView?.layoutParams ?: return
                        val layoutLp = layoutParams as ConstraintLayout.LayoutParams
                        if (url.contains(ALIPAY_WEB_URL)) {
                            if (common_web_title_layout != null && common_web_title_layout!!.visibility == View.GONE) {
                                layoutLp.setMargins(
                                    0,
                                    StatusBarCompat.getStatusBarHeight(this@DsWebViewActivity),
                                    0,
                                    0
                                )
                            } else {
                                layoutLp.setMargins(0, 0, 0, 0)
                            }
                        } else {
                            layoutLp.setMargins(0, 0, 0, 0)
                        }
                        bookWebView?.layoutParams = layoutParams
                    } catch (e: Exception) {
                        return
                    }
                }

                override fun aiteacherCallBack(json: Any?) {
                    // Only stored; it takes effect on the next back press through onBackPressed.
                    aiteacherCallBackBean = json
                }

                override fun aiteacherJumpCallBack(res: Any?) {
                    // Unlike aiteacherCallBack, this acts at once: dealStatus may navigate and
                    // finish immediately.
                    if (res != null) dealStatus(res)
                }

                override fun playVideo(webCallbackBean: WebCallbackBean) {
                }
            })
            .build()
        bookWebView = dsWebViewSettingUtil?.initWebView()
        WebViewWorkAround.assistActivity(this)
    }

    //重新获取活动机会
    private fun showActiveDialog(jsonStr: String) {
        // A null parse result shows nothing. Button index 1 starts the camera permission request
        // in intentToRewake and then dismisses; index 0 only dismisses. Each call builds a new
        // dialog and keeps only the newest in twoBtnDialog, which is the one onDestroy dismisses.
        val webCallbackBean = GsonUtil.getInstance().fromJson(jsonStr, WebCallbackBean::class.java)
        if (webCallbackBean != null) {
            val dialogButtonList: MutableList<CommonDialogButton> = ArrayList()
            dialogButtonList.add(
                CommonDialogButton(
                    resources.getString(R.string.common_cancel),
                    0,
                    false
                )
            )
            dialogButtonList.add(
                CommonDialogButton(
                    resources.getString(R.string.common_go_activation),
                    1,
                    true
                )
            )
            val clickListener: CommonDialogButtonCLickListener =
                object : CommonDialogButtonCLickListener {
                    override fun clickButtonForIndex(
                        position: Int,
                        di: CommonNotificationDialog
                    ) {
                        when (position) {
                            0 -> {
                                di.dismiss()
                            }
                            1 -> {
                                intentToRewake(this@DsWebViewActivity)
                                di.dismiss()
                            }
                        }
                    }
                }
            twoBtnDialog = CommonNotificationDialog.newBuilder(this)
                .setDialogContent(webCallbackBean.message_info)
                .setButtonList(dialogButtonList)
                .setButtonListen(clickListener)
                .build()
            twoBtnDialog!!.show()
        }
    }


    //显示
    private fun showDownLoadPdfDialog(json: String?, from: String) {
        // Nothing is shown when the JSON does not parse or carries an empty url.
        val bean = GsonUtil.getInstance().fromJson(json, DownLoadPdfBean::class.java) ?: return
        if (TextUtils.isEmpty(bean.url)) {
            return
        }

        // A new dialog is built only when none is showing. A second request while one is open is
        // ignored, and the open dialog's Allow button still opens the first bean's url in the
        // browser.
        if (dialogPdfDownload == null || !dialogPdfDownload!!.isShowing) {
            val dialogButtonList: MutableList<CommonDialogButton> = ArrayList()
            dialogButtonList.add(
                CommonDialogButton(
                    resources.getString(R.string.common_cancel),
                    0,
                    false
                )
            )
            dialogButtonList.add(
                CommonDialogButton(
                    resources.getString(R.string.common_allow),
                    1,
                    true
                )
            )
            val clickListener: CommonDialogButtonCLickListener =
                object : CommonDialogButtonCLickListener {
                    override fun clickButtonForIndex(
                        position: Int,
                        di: CommonNotificationDialog
                    ) {
                        when (position) {
                            0 -> {
                                di.dismiss()
                            }
                            1 -> {
                                di.dismiss()
                                CommonUtil.openBrowser(this@DsWebViewActivity, bean.url)
                            }
                        }
                    }
                }
            dialogPdfDownload = CommonNotificationDialog.newBuilder(this)
                .setDialogContent(resources.getString(R.string.common_pdf_scan_download_dialog_hint_content))
                .setButtonList(dialogButtonList)
                .setButtonListen(clickListener)
                .setLayoutType(1)
                .build()
        }
        if (dialogPdfDownload != null && !dialogPdfDownload!!.isShowing) {
            dialogPdfDownload!!.show()
        }
    }

    private fun intentToRewake(context: Context?) {
        //申请相机权限
        run {
            val activity = ActivityUtils.getTopActivity()
            PermissionUtils.requestPermission(
                if (activity is FragmentActivity) activity else null,
                object : PermissionUtils.RequestPermission {
                    override fun onRequestPermissionSuccess() {
                    }

                    override fun onRequestPermissionFailure(permissionDeny: List<String?>) {
                    }

                    override fun onRequestPermissionFailureWithAskNeverAgain(
                        permissionDeny: List<String?>,
                        permissionNoAsk: List<String?>
                    ) {
                    }
                }, false, false,
                PermissionStr.CAMERA
            )
        }
    }


    //提示
    private fun showNoticeDialog(jsonStr: String) {
        val messageBean: MessageBean? = GsonUtil.getInstance().fromJson(jsonStr, MessageBean::class.java)
        if (messageBean == null) return
        val dialogButtonList: MutableList<CommonDialogButton> = ArrayList()
        dialogButtonList.add(
            CommonDialogButton(
                getString(R.string.common_i_konw),
                0,
                true
            )
        )
        val clickListener: CommonDialogButtonCLickListener =
            object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(
                    index: Int,
                    dia: CommonNotificationDialog
                ) {
                    dia.dismiss()
                }
            }
        // The previous notice is dismissed before a new one is built, so only the latest message
        // stays on screen.
        dialog?.dismiss()
        dialog = CommonNotificationDialog.newBuilder(this)
            .setTitle(getString(R.string.common_notice))
            .setDialogContent(messageBean.message)
            .setButtonList(dialogButtonList)
            .setButtonListen(clickListener)
            .build()
        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    private fun loginOffDialog(jsonStr: String?) {
        // A null JSON gives reason 0, and a missing reason_id also gives 0. A JSON that does not
        // parse returns before any dialog is shown.
        val reasonId = if (jsonStr != null) {
            val logOffReason = GsonUtil.getInstance().fromJson(jsonStr, LogOffReason::class.java)
                ?: return
            logOffReason.reason_id?.toInt() ?: 0
        } else {
            0
        }
        val reason_id = reasonId
        // Built only when no logoff dialog is showing. If one is already open, it stays with the
        // reason_id its listener captured earlier.
        if (logoffDialog == null || !logoffDialog!!.isShowing) {
            val dialogButtonList = mutableListOf<CommonDialogButton>()
            dialogButtonList.add(
                CommonDialogButton(
                    resources.getString(R.string.common_logoff_left_btn),
                    0,
                    false
                )
            )
            dialogButtonList.add(
                CommonDialogButton(
                    resources.getString(R.string.common_logoff_right_btn),
                    1,
                    true
                )
            )
            val clickListener: CommonDialogButtonCLickListener =
                object : CommonDialogButtonCLickListener {
                    override fun clickButtonForIndex(
                        index: Int,
                        dia: CommonNotificationDialog
                    ) {
                        // Index 0 is the left button; it asks the presenter to log off with
                        // reason_id. Its answer comes back in logOffSucc or logOffFail. Index 1
                        // only closes the dialog.
                        when (index) {
                            0 -> {
                                mPresenter?.logOff(reason_id)
                                dia.dismiss()
                            }
                            1 -> {
                                dia.dismiss()
                            }
                        }
                    }
                }
            logoffDialog = CommonNotificationDialog.newBuilder(this)
                .setDialogContent(resources.getString(R.string.common_logoff_msg))
                .setButtonList(dialogButtonList)
                .setButtonListen(clickListener)
                .build()
        }
        if (!logoffDialog!!.isShowing) {
            logoffDialog!!.show()
        }
    }

    /**
     * The overlay covers the screen while the dialog loads its data, and the callback passed to
     * getDialogInfo hides it again.
     */
    private fun showShare(shareBean: ShareBean) {
        val dialog = CommonAioShareDialog(
            this, this,
            R.style.DialogTheme,
            shareBean.page_name
        )
        showLoadingLottie()
        dialog.getDialogInfo(shareBean) { hideLoadingLottie() }
    }

    private fun showCommonShare(shareBean: CommonShareBean?) {
        if (shareBean == null) {
            return
        }
        val dialog = ShareDialog(this, shareBean)
        dialog.initDialog()
    }

    /**
     * When show is false, the bar and title are hidden. Otherwise the bar is shown with the
     * status-bar margin. A null mode or "light" selects dark icons; any other mode, such as
     * "dark", selects white icons. A bgColor that Color.parseColor rejects is logged, and the bar
     * keeps its previous background.
     */
    private fun changeDsWebTheme(bookDsChangeActionBarBean: BookDsChangeActionBarBean?) {
        if (bookDsChangeActionBarBean != null) {
            // 判断是否展示
            if (!bookDsChangeActionBarBean.show) {
                common_web_title_layout?.visibility = View.GONE
                common_web_title_tv?.visibility = View.GONE
            } else {
                common_web_title_tv?.visibility = View.VISIBLE
                common_web_title_layout?.visibility = View.VISIBLE
                val params = common_web_title_layout?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, StatusBarCompat.getStatusBarHeight(this), 0, 0)
                common_web_title_layout?.layoutParams = params
                if (bookDsChangeActionBarBean.mode == null) {
                    changeActionBar(false)
                } else {
                    changeActionBar(bookDsChangeActionBarBean.mode != "light")
                }

                // 判断是否修改背景颜色
                BookLogger.d(TAG, "bookDsChangeActionBarBean---$bookDsChangeActionBarBean")
                try {
                    val bgColor = bookDsChangeActionBarBean.bgColor
                    changeActionBarBg(bgColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun changeActionBarBg(bgColor: String) {
        common_web_title_layout?.setBackgroundColor(Color.parseColor(bgColor))
    }

    /**
     * isDark means the bar background is dark, so icons and title turn white and the status bar is
     * switched out of light mode; the false branch does the reverse.
     */
    private fun changeActionBar(isDark: Boolean) {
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

    /**
     * The main close icon steps back in web history first. Without history, it lets a page that
     * subscribed to back events handle it; otherwise it finishes. The second close icon always
     * finishes at once, skipping history.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.common_web_close_iv) {
            if (bookWebView != null && bookWebView!!.canGoBack()) {
                bookWebView!!.goBack()
            } else {
                if (dsWebViewSettingUtil != null && dsWebViewSettingUtil!!.isNoticeBackEvent) {
                    dsWebViewSettingUtil!!.noticeBack()
                } else {
                    finish()
                }
            }
        } else if (v.id == R.id.right_icon) {
            // When old_share is false, the page's own share data is used through the util. Only
            // when old_share is true does the icon depend on wxShareBean, and a null bean makes
            // the tap do nothing.
            if (isInterceptorShared()) return
            if (!config.old_share && dsWebViewSettingUtil != null) {
                dsWebViewSettingUtil!!.shareInAioInfo()
                return
            }
            if (wxShareBean != null) {
                val dialog =
                    CommonShareDialog(this, R.style.DialogTheme, wxShareBean)
                dialog.initDialog()
            }
        } else if (v.id == R.id.fix_text) {
            ARouter.getInstance().build("/user/BookFixToolsActivity").navigation()
        } else if (v.id == R.id.common_web_close_iv1) {
            finish()
        }
    }

    /**
     * The second close icon is visible only when the web view has history, giving a way out
     * without stepping back page by page.
     */
    open fun onStartLoad() {

        val status = if (bookWebView != null && bookWebView!!.canGoBack()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        BookLogger.e(TAG, "canGoBack = " + bookWebView?.canGoBack())
        common_web_close_iv1?.visibility = status
    }

    /**
     * The value is turned into a string and parsed as a WebStatusBean, so the page must send JSON
     * text. Status 1 opens the study detail for bookId and chapter_union_id, then finishes; an
     * empty bookId returns and keeps the screen open. Status 2 posts AiTeacherJumpBean and 3
     * returns to the main screen with CLEAR_TOP, both then finishing, and 4 only finishes. Any
     * other status does nothing. Parse errors are printed and ignored.
     */
    private fun dealStatus(aiteacherCallBackBean: Any) {
        try {
            val webStatusBean = GsonUtil.getInstance().fromJson(aiteacherCallBackBean.toString(), WebStatusBean::class.java)
            val status = webStatusBean.status
            val bookId = webStatusBean.bookId
            when (status) {
                1 -> {
                    if (TextUtils.isEmpty(bookId)) {
                        return
                    }
                    val chapter_union_id = webStatusBean.chapter_union_id
                    ARouter.getInstance().build("/bookstudy/StudyContentDetailActivity")
                        .withBoolean("plan", true)
                        .withString("bookId", bookId)
                        .withString("chapter_id", chapter_union_id)
                        .navigation()
                    finish()
                }
                2 -> {
                    EventBus.getDefault().post(AiTeacherJumpBean())
                    finish()
                }
                3 -> {
                    ARouter.getInstance().build("/app/MainActivity")
                        .withInt("main_intent_from_key", 1)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation()
                    finish()
                }
                4 -> {
                    finish()
                }

                else -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks run in this order: the stored AI-teacher value, an open custom view, the util's
     * webCanFinish, then web history. History is used only when isWXPayLoadUrl is exactly false; a
     * null util makes that comparison false, so the screen finishes. When bookWebView is null,
     * nothing happens.
     */
    override fun onBackPressed() {
        BookLogger.i("onBackPressed")
        if (bookWebView != null) {
            if (aiteacherCallBackBean != null) {
                dealStatus(aiteacherCallBackBean!!)
                return
            }
            // 有自定义视图时先关闭
            if (dsWebViewSettingUtil?.getCustomView() != null) {
                dsWebViewSettingUtil?.hideCustomView()
                return
            }
            // web可以Finish的情况
            if (dsWebViewSettingUtil != null && dsWebViewSettingUtil!!.webCanFinish) {
                finish()
            } else {
                if (bookWebView!!.canGoBack() && dsWebViewSettingUtil?.isWXPayLoadUrl == false) {
                    bookWebView!!.goBack()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Return true in a subclass to stop the share icon from doing anything.
     */
    open fun isInterceptorShared(): Boolean {
        return false
    }

    /**
     * The handlers below all run on the main thread, because each one is annotated with
     * ThreadMode.MAIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoPlayFinishInWebEvent) {
        BookLogger.i(TAG, "VideoPlayFinishEvent = " + event.parent_uuid)
        val webPlayEndDataBean = WebPlayEndDataBean()
        // The page matches the finished video by taskId, which is filled from the event's
        // parent_uuid.
        webPlayEndDataBean.taskId = event.parent_uuid
        dsWebViewSettingUtil?.onPlayVideoEnd(webPlayEndDataBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateTokenWebEvent) {
        BookLogger.i(TAG, "UpdateTokenWebEvent = " + event.token)
        // Null or empty tokens are ignored, so the page keeps its current token.
        if (event.token != null && !event.token!!.isEmpty()) {
            if (dsWebViewSettingUtil != null) {
                dsWebViewSettingUtil!!.updateToken(event.token)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FlutterAddressEvent) {
        BookLogger.i(TAG, "FlutterAddressEvent = " + event.address)
        if (event.address != null && !event.address!!.isEmpty()) {
            if (dsWebViewSettingUtil != null) {
                dsWebViewSettingUtil!!.updateAddress(event.address)
            }
        }
    }

    /**
     * Setting the flag first stops the delayed check in onResume from syncing again; the result is
     * then synced right away with the current payRecordNo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResultEvent(event: PayResultEvent) {
        orderPayUtil?.getPayResultEvent = true
        if (dsWebViewSettingUtil != null) {
            dsWebViewSettingUtil!!.handlePayResSync(orderPayUtil?.payRecordNo)
        }
        BookLogger.i(TAG, "PayResultEvent")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserLoginEvent) {
        if (dsWebViewSettingUtil != null) {
            val token = BookUserManager.getInstance().token
            dsWebViewSettingUtil!!.updateToken(token)
        }
        bookWebView?.reload()
    }

    /**
     * The web view is destroyed first, then each held dialog is dismissed so that none outlives
     * the activity window. StudyContentRefreshBean is posted on every exit, and unregistering
     * comes last, after super.onDestroy.
     */
    override fun onDestroy() {
        if (dsWebViewSettingUtil != null) {
            dsWebViewSettingUtil!!.destroyWebView()
        }
        if (dialog != null) {
            dialog!!.dismiss()
        }
        if (logoffDialog != null) {
            logoffDialog!!.dismiss()
        }
        if (twoBtnDialog != null) {
            twoBtnDialog!!.dismiss()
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
        if (pagAudioManager != null) {
            pagAudioManager!!.close()
        }
        EventBus.getDefault().post(StudyContentRefreshBean())
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 注销成功
     */
    override fun logOffSucc(lf: LogOffModel) {
        // The local account is signed out first; processType is 1 in the main process and 2
        // elsewhere. The page then gets the server model through setLogOffResult.
        BookUserManager.getInstance().accountLogout(
            UserLogoutConfig.UserLogoutConfigBuilder()
                .processType(if (ProcessUtils.isMainProcess(ContextManager.getContext())) 1 else 2)
                .loginType(2)
                .userRole(1)
                .logoutType(100)
                .build()
        )
        BookLogger.e(TAG, "logOffSucc" + GsonUtil.getInstance().objToJson(lf))
        dsWebViewSettingUtil!!.setLogOffResult(lf)
    }

    override fun logOffFail(lf: LogOffModel) {
        BookLogger.e(TAG, "logOffFail " + GsonUtil.getInstance().objToJson(lf))
        // The status view switches to its error state, and the page still receives the failed
        // model.
        common_web_status_view?.showError()
        dsWebViewSettingUtil?.setLogOffResult(lf)
    }

    override fun showErrorView() {
    }

    override fun showLoadingView() {
    }

    override fun showContentView() {
    }

    override fun showTaskInfo(taskInfoBean: TaskInfoBean) {
    }

    override fun serverOnFailure(bookException: BookException) {
    }

    override fun serverOnSuccess() {
    }

    /**
     * Empty hook for subclasses; it is called on the UI thread after each page finishes loading.
     */
    open fun onLoadFinish() {}

    override fun showShareInfo(shareBean: ShareBean) {
        commonStarDialog?.setShareData(shareBean)
    }

    /**
     * Every exit goes through here: close icons, back, dealStatus and the logoff flows. Each one
     * therefore posts CloseWebPageEvent when boxId is set and always returns RESULT_OK, even for a
     * plain back press.
     */
    override fun finish() {
        if (!TextUtils.isEmpty(config.boxId)) {
            val closeWebPageEvent = CloseWebPageEvent()
            closeWebPageEvent.boxId = config.boxId
            EventBus.getDefault().post(closeWebPageEvent)
        }
        setResult(Activity.RESULT_OK)
        super.finish()
    }


    /*************     使用系统方式选择照片或者拍摄    *****************************/
    private fun showSelectPictrueDialog(
        type: Int, fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        //弹窗已在展示时，取消本次选择
        if (selectPicDialog != null && selectPicDialog!!.isShowing) {
            if (mUploadMsgs != null) {
                mUploadMsgs!!.onReceiveValue(null)
            }
            mUploadMsgs = null
            return
        }
        // A new sheet is built on each call. Album and camera call dismiss(), which does not fire
        // the cancel listener, so the pending callbacks survive until onActivityResult. Back or a
        // tap outside cancels the sheet, and the cancel listener answers both callbacks with null.
        selectPicDialog = BottomSheetDialog(this, R.style.dialogNoTitle)
        val bottomLayout = LayoutInflater.from(this)
            .inflate(R.layout.common_dialog_bottom_select_pictrue, null)
        val albumLayout = bottomLayout.findViewById<TextView>(R.id.tv_select_pictrue_album)
        val cameraLayout = bottomLayout.findViewById<TextView>(R.id.tv_select_pictrue_camera)
        val cancelLayout = bottomLayout.findViewById<TextView>(R.id.tv_select_pictrue_cancel)
        albumLayout.setOnClickListener {
            chooseFileWithCheckPermission(type, fileChooserParams)
            selectPicDialog?.dismiss()
        }
        cameraLayout.setOnClickListener(View.OnClickListener {
            try {
                takeCameraWithCheckPermission()
                selectPicDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                return@OnClickListener
            }
        })
        cancelLayout.setOnClickListener {
            selectPicDialog?.dismiss()
            mUploadMsg?.onReceiveValue(null)
            mUploadMsg = null
            if (mUploadMsgs != null) {
                mUploadMsgs!!.onReceiveValue(null)
            }
            mUploadMsgs = null
        }
        selectPicDialog?.setOnCancelListener(DialogInterface.OnCancelListener {
            mUploadMsg?.onReceiveValue(null)
            mUploadMsg = null
            if (mUploadMsgs != null) {
                mUploadMsgs!!.onReceiveValue(null)
            }
            mUploadMsgs = null
        })
        selectPicDialog?.setContentView(bottomLayout)
        selectPicDialog?.show()
    }

    private fun realChooseFile(type: Int, fileChooserParams: WebChromeClient.FileChooserParams?) {
        // Type 0 opens a document picker for any MIME type and returns one Uri under
        // REQUEST_FILE_CHOOSER_CODE. Type 1 uses the intent built from the page's
        // FileChooserParams and returns under REQUEST_SELECT_FILE_CODE. If no app can handle that
        // intent, the multi-file callback is answered with null.
        if (type == 0) {
            val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            startActivityForResult(
                Intent.createChooser(i, "File Browser"),
                REQUEST_FILE_CHOOSER_CODE
            )
        } else {
            try {
                startActivityForResult(fileChooserParams!!.createIntent(), REQUEST_SELECT_FILE_CODE)
            } catch (e: ActivityNotFoundException) {
                mUploadMsgs?.onReceiveValue(null)
                mUploadMsgs = null
            }
        }
    }

    /**
     * Storage read and write permissions are both required. Either denial path answers the pending
     * callbacks with null.
     */
    private fun chooseFileWithCheckPermission(type: Int, fileChooserParams: WebChromeClient.FileChooserParams?) {
        // On success the picker opens. Both denial paths show the standard failure handling and
        // then answer whichever callbacks are pending.
        PermissionUtils.requestPermission(this, object : PermissionUtils.RequestPermission {
            override fun onRequestPermissionSuccess() {
                BookLogger.i(TAG, "chooseFileWithCheckPermission success!")
                realChooseFile(type, fileChooserParams)
            }

            override fun onRequestPermissionFailure(permissionDeny: List<String?>) {
                PermissionUtils.permissionFailure(permissionDeny, null,
                    this@DsWebViewActivity)
                mUploadMsg?.onReceiveValue(null)
                mUploadMsg = null
                if (mUploadMsgs != null) {
                    mUploadMsgs!!.onReceiveValue(null)
                }
                mUploadMsgs = null
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(
                permissionDeny: List<String?>,
                permissionNoAsk: List<String?>
            ) {
                PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk,
                    this@DsWebViewActivity)
                if (mUploadMsgs != null) {
                    mUploadMsgs!!.onReceiveValue(null)
                }
                mUploadMsgs = null
                mUploadMsg?.onReceiveValue(null)
                mUploadMsg = null
            }
        }, false, false, PermissionStr.READ_EXTERNAL_STORAGE,
            PermissionStr.WRITE_EXTERNAL_STORAGE)
    }

    /** 拍照 */
    private fun takeCameraWithCheckPermission() {
        // The camera, read storage and write storage permissions are requested together. Both
        // denial outcomes answer the pending callbacks with null.
        PermissionUtils.requestPermission(this, object : PermissionUtils.RequestPermission {
            override fun onRequestPermissionSuccess() {
                BookLogger.i(TAG, "takeCameraWithCheckPermission success!")
                takeCameraPhoto()
            }

            override fun onRequestPermissionFailure(permissionDeny: List<String?>) {
                PermissionUtils.permissionFailure(permissionDeny, null,
                    this@DsWebViewActivity)
                mUploadMsg?.onReceiveValue(null)
                mUploadMsg = null
                if (mUploadMsgs != null) {
                    mUploadMsgs!!.onReceiveValue(null)
                }
                mUploadMsgs = null
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(
                permissionDeny: List<String?>,
                permissionNoAsk: List<String?>
            ) {
                PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk,
                    this@DsWebViewActivity)
                mUploadMsg?.onReceiveValue(null)
                mUploadMsg = null
                if (mUploadMsgs != null) {
                    mUploadMsgs!!.onReceiveValue(null)
                }
                mUploadMsgs = null
            }
        }, false, false, PermissionStr.CAMERA, PermissionStr.READ_EXTERNAL_STORAGE,
            PermissionStr.WRITE_EXTERNAL_STORAGE)
    }

    fun takeCameraPhoto() {
        //判断是否有相机
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // The camera app writes the full image into this file. takePictureFromCamera later
            // reads that same file.
            mFileFromCamera = getFileFromCamera()
            if (mFileFromCamera != null) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val fileUri: Uri
                // The authority must match a FileProvider declared as the package name plus
                // ".provider"; otherwise getUriForFile throws.
                if (applicationInfo.targetSdkVersion > 23) { //targetSdk高于23时使用FileProvider获取Uri
                    val providerName = ContextManager.getContext().packageName + ".provider"
                    fileUri = FileProvider.getUriForFile(this, providerName, mFileFromCamera!!)
                } else {
                    fileUri = Uri.fromFile(mFileFromCamera)
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                startActivityForResult(intent, REQUEST_FILE_CAMERA_CODE)
            }
        } else {
            Toast.makeText(this, "设备无摄像头", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The name is a yyyyMMdd_HHmmss timestamp. createTempFile adds random digits and the .jpg
     * suffix, so two shots in the same second still get different files. The public Pictures
     * folder is created if it is missing. An IOException returns null, and takeCameraPhoto then
     * starts nothing.
     */
    private fun getFileFromCamera(): File? {
        var file: File? = null
        val path: String
        val fileName: String
        val fileFormat: String

        //文件名称
        fileFormat = ".jpg"
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        fileName = timeStamp

        //保存路径
        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .absolutePath
        try {
            val fileDir = File(path)
            fileDir.mkdirs()
            file = File.createTempFile(fileName, fileFormat, fileDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }


    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BookLogger.i(TAG, "requestCode = $requestCode---resultCode = $resultCode")
        // On cancel, the overlay is hidden and one pending callback is answered with null.
        // mUploadMsg is checked first, and the method returns after answering it.
        if (resultCode == Activity.RESULT_CANCELED) { //取消时回传空结果

            hideLoadingLottie()
            if (mUploadMsg != null) {
                mUploadMsg!!.onReceiveValue(null)
                mUploadMsg = null
                return
            }

            if (mUploadMsgs != null) {
                mUploadMsgs!!.onReceiveValue(null)
                mUploadMsgs = null
                return
            }
            return
        }

        when (requestCode) {
            // android.webkit's parseResult turns the result intent into a Uri array, or null when
            // the result is not OK. The callback is then cleared.
            REQUEST_SELECT_FILE_CODE ->                 //选择文件
                if (mUploadMsgs == null) {
                    return
                } else {
                    BookLogger.i(
                        TAG,
                        "WebChromeClient.FileChooserParams.parseResult(resultCode, data) = " + Arrays.toString(
                            android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                        )
                    )
                    mUploadMsgs!!.onReceiveValue(
                        android.webkit.WebChromeClient.FileChooserParams.parseResult(
                            resultCode,
                            data
                        )
                    )
                    mUploadMsgs = null
                    return
                }
            // A Uri is returned only for RESULT_OK with data. Any other result answers null, which
            // still frees the page's file input.
            REQUEST_FILE_CHOOSER_CODE -> {
                if (mUploadMsg == null) {
                    return
                }
                //选择单个文件
                var result: Uri? = null
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.data
                }
                mUploadMsg!!.onReceiveValue(result)
                mUploadMsg = null
            }
            REQUEST_FILE_CAMERA_CODE ->             // 拍照
                takePictureFromCamera()
            // Results under 10014 and 10010 do not use the upload callbacks. They run in a
            // Main-dispatcher coroutine that shows the overlay, converts the result with
            // MediaOpenHelper and sends the images to the page tagged with from. A missing data
            // intent returns without calling the page.
            10014 -> {
                if (data == null) {
                    return
                }
                // 通过摄影获取图片
                lifecycleScope.launch(Dispatchers.Main) {
                    showLoadingLottie()
                    val mediaOpenHelper = MediaOpenHelper()
                    val datas = mediaOpenHelper.onActivityResultForTakePicture(data, this@DsWebViewActivity)
                    dsWebViewSettingUtil?.takeResourcesCallback(
                        ResourceCallBackBean(
                            from,
                            "image", datas
                        )
                    )
                    hideLoadingLottie()
                }
            }
            10010 -> {
                if (data == null) {
                    return
                }
                // 通过图库获取图片
                lifecycleScope.launch(Dispatchers.Main) {
                    showLoadingLottie()
                    val mediaOpenHelper = MediaOpenHelper()
                    val datas = mediaOpenHelper.onActivityResultForPhoto(data, this@DsWebViewActivity)
                    dsWebViewSettingUtil?.takeResourcesCallback(
                        ResourceCallBackBean(
                            from,
                            "image", datas
                        )
                    )
                    hideLoadingLottie()
                }
            }
        }
    }

    /**
     * 拍照结束回调
     */
    private fun takePictureFromCamera() {
        // The file is missing or empty-handed when the camera app did not write it; both callbacks
        // are then answered with null.
        if (mFileFromCamera == null || !mFileFromCamera!!.exists()) {
            if (mUploadMsg != null) {
                mUploadMsg!!.onReceiveValue(null)
            }
            mUploadMsg = null
            if (mUploadMsgs != null) {
                mUploadMsgs!!.onReceiveValue(null)
            }
            mUploadMsgs = null

            this
                .num1AndNum2(1, 2) { num1, num2 -> num1 + num2 }
            return
        }
        val resultFilePath = mFileFromCamera!!.absolutePath
        //压缩生成压缩图片
        val compressedFile = ZpImageUtils.compressImage(
            this, resultFilePath, COMPRESS_MIN_WIDTH, COMPRESS_MIN_HEIGHT, IMAGE_COMPRESS_SIZE_DEFAULT
        )
        val compressedUri = Uri.fromFile(compressedFile)
        //通知媒体库扫描，使图片出现在相册中
        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, compressedUri))
        // The same Uri goes to whichever callback is pending: as a single Uri for mUploadMsg, or
        // as a one-element array for mUploadMsgs.
        val resultUri = Uri.fromFile(compressedFile)
        if (mUploadMsg != null) {
            mUploadMsg!!.onReceiveValue(resultUri)
        }
        mUploadMsg = null
        if (mUploadMsgs != null) {
            mUploadMsgs!!.onReceiveValue(arrayOf(resultUri))
        }
        mUploadMsgs = null
        this
            .num1AndNum2(1, 2) { num1, num2 -> num1 + num2 }
    }

    fun num1AndNum2(num1: Int, num2: Int, operation: (Int, Int) -> Int): Int {
        return operation(num1, num2)
    }

    /**
     * Clearing getPayResultEvent arms the delayed check in onResume for this new record number. A
     * missing payMethod becomes 0, and missing payData becomes an empty string.
     */
    override fun salePaySuccess(salePayModel: SalePayModel?) {
        orderPayUtil?.getPayResultEvent = false
        orderPayUtil?.payRecordNo = salePayModel?.payRecordNo
        orderPayUtil?.toPay(salePayModel?.payMethod ?: 0, salePayModel?.payData ?: "")
    }

    override fun salePayFail(code: String) {
        // The page is told of the failure with an empty record number and the server's code.
        dsWebViewSettingUtil?.handlePayResSync("", code)
    }


    /**
     * 播放Pag相关逻辑
     */
    private var pagTopFile: PAGFile? = null
    private var pagCenterFile: PAGFile? = null
    private var pagBottomFile: PAGFile? = null
    private var pagAudioManager: BookAudioManager? = null

    private var typeList: IntArray? = null //动画集合
    /**
     * Position in pagBean.typeList. Each animation's completion callback adds one and plays the
     * next entry, so the chain advances only through those callbacks.
     */
    private var currentPlayPagIndex = 0       //播放的Index

    /**
     * Set by openAlbum and reused for downloadPdf and for the image callbacks in onActivityResult.
     */
    private var from = "" //来自哪个插件的回调

    private var praiseType: PagTransitionEnums.ZYPraiseAwardType? =
        PagTransitionEnums.ZYPraiseAwardType.LandscapePraiseAwardTypeNone

    private var boxType = PagTransitionEnums.ZYMotivationBoxType.None

    /**
     * Assigned in showBoxPag just before it is used; the box path is the only place it is read.
     */
    private lateinit var boxManager: PraiseBoxManager

    private var praiseManager: ZYPraiseShowInterface? = null

    /**
     * When PagConfigUtil does not allow portrait animations, the page is told at once that the
     * animation ended. Otherwise the index resets to 0, so each request starts from its first
     * entry even if an earlier chain was still running.
     */
    private fun playPagView(pagBean: PlayPagBean) {
        //先判断是否可展示
        if (PagConfigUtil.isCanShowPortraitPagView()) {
            //重新重置一下数据
            currentPlayPagIndex = 0
            pagCL?.visibility = View.VISIBLE
            playPagViewAtIndex(currentPlayPagIndex, pagBean)
        } else {
            pagCL?.visibility = View.GONE
            dsWebViewSettingUtil?.playPagEndOrCancel()
        }
    }

    /**
     * For example, with typeList [1, 13], index 0 plays a box. Its completion moves to index 1,
     * which plays praise type 13 and posts InviteSuccessBean. That completion reaches index 2,
     * which is past the end, so allPagEnd runs. An empty list ends at once. A null list only tells
     * the page it ended.
     */
    private fun playPagViewAtIndex(index: Int, pagBean: PlayPagBean) {
        val typeList = pagBean.typeList
        if (typeList == null) {
            dsWebViewSettingUtil?.playPagEndOrCancel()
            return
        }

        //播放
        if (index < typeList.size) {
            // The local praiseType shadows the field. The else branch converts the local value
            // with fromValue and stores it in the field that showPraisePag reads.
            when (val praiseType = typeList[index]) {
                1 -> {
                    boxType = PagTransitionEnums.ZYMotivationBoxType.PortraitMotivationBoxType
                    showBoxPag(pagBean)
                }

                else -> {
                    this.praiseType = PagTransitionEnums.ZYPraiseAwardType.fromValue(praiseType)
                    showPraisePag(pagBean)
                    //邀请活动成功，通知刷新列表
                    if (praiseType == 13) {
                        EventBus.getDefault().post(InviteSuccessBean())
                    }
                }
            }
        } else {
            allPagEnd()
        }
    }

    /**
     * 开宝箱
     */
    private fun showBoxPag(pagBean: PlayPagBean) {
        BookLogger.d(TAG, "pagBean: " + this.praiseType.toString())
        //直接在本页面里面播
        boxManager = ZYPraiseAwardFactory.getBoxManagerWithBoxType(boxType)
        boxManager.showPagViewWithBoxType(pagCL) {
            currentPlayPagIndex += 1
            playPagViewAtIndex(currentPlayPagIndex, pagBean)
        }
    }

    /**
     * 展示奖励
     */
    private fun showPraisePag(pagBean: PlayPagBean) {
        BookLogger.d(TAG, "showPraisePag: $praiseType   ${GsonUtil.getInstance().objToJson(pagBean)}")
        //直接在本页面里面播
        praiseManager = praiseType?.let { ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(it) }
        // Values are converted to strings where the keys expect counts; vipDays, vipImage and
        // cardList are passed as they are.
        val praiseBean = mutableMapOf<String, Any>()
        praiseBean["kVipDays"] = pagBean.vipDays
        praiseBean["kVipPic"] = pagBean.vipImage
        praiseBean["kPraiseCoinCount"] = pagBean.coin.toString()
        praiseBean["kPraiseTotalCoinCount"] = pagBean.beforeGold.toString()
        praiseBean["kPraiseTotalExpCount"] = pagBean.beforeExp.toString()
        praiseBean["kPraiseExpCount"] = pagBean.exp.toString()
        praiseBean["kPraiseCardList"] = pagBean.cardList

        val pagView = pagCL
        val umMamager = praiseManager
        // The next index plays only from this manager's completion callback.
        if (pagView != null && umMamager != null) {
            umMamager.showPagImageViewWithSuperView(false, pagView, praiseBean) {
                currentPlayPagIndex += 1
                playPagViewAtIndex(currentPlayPagIndex, pagBean)
            }
        }
    }

    /**
     * Hides the animation container and tells the page the sequence has finished.
     */
    private fun allPagEnd() {
        pagCL?.visibility = View.GONE
        dsWebViewSettingUtil?.playPagEndOrCancel()
    }

    /**
     * For the back key, super is not called. A page that subscribed to back events gets
     * noticeBack; otherwise onBackPressed runs directly from the key-down event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dsWebViewSettingUtil != null) {
                if (dsWebViewSettingUtil!!.isNoticeBackEvent) {
                    dsWebViewSettingUtil!!.noticeBack()
                } else {
                    onBackPressed()
                }
            } else {
                onBackPressed()
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Matched as a substring of the loading URL in makeActionBarPadding.
         */
        const val ALIPAY_WEB_URL = "mclient.alipay.com"
        const val COMPRESS_MIN_HEIGHT = 900
        /**
         * These minimum sizes, together with IMAGE_COMPRESS_SIZE_DEFAULT, are passed straight to
         * ZpImageUtils.compressImage.
         */
        const val COMPRESS_MIN_WIDTH = 675 //宽和高的比例为3:4
        const val IMAGE_COMPRESS_SIZE_DEFAULT = 400
        /**
         * The three request codes must differ from each other and from 10010 and 10014, because
         * onActivityResult routes results by requestCode alone.
         */
        private const val REQUEST_FILE_CAMERA_CODE = 102
        private const val REQUEST_FILE_CHOOSER_CODE = 101
        const val REQUEST_SELECT_FILE_CODE = 100
    }
}
