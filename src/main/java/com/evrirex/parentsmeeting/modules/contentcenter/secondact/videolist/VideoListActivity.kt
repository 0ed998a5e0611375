/*
 * Shows a full-screen vertical feed of videos: onCreate reads the ad slot and video ids from the
 * intent, requests the list through VideoListHttp, and the success callback builds the adapter and
 * attaches a snap helper so each swipe lands on one item. A single PlayVideoView at a time, held
 * in snapplay, plays the snapped item; the scroll listener tears it down and starts the next
 * item's player whenever the snapped position changes, reporting progress for the item being left.
 * Items can open a web page in an overlaid web view, and the page can pause or resume the video
 * through the "xesApp" JavaScript interface, with needPlay recording that choice. initViews must
 * run before initEvent because the web view it creates is handed to the JavaScript provider, and
 * onPause, onRestart and onDestroy pause, resume and release the current player.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.garrora.evrirex.hybrid.api.web.TalHybridX5Client
import com.garrora.evrirex.hybrid.jsbridge.TalJsBridge
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.evrirex.common.base.BaseApplication
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.common.base.XrsCrashReport
import com.evrirex.common.business.AppBll
import com.evrirex.common.business.JumpBll
import com.evrirex.common.business.UserBll
import com.evrirex.common.business.grade.XesGradeUtils
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.ResponseEntity
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent
import com.evrirex.common.sharedata.ShareDataManager
import com.evrirex.common.util.GSONUtil
import com.evrirex.common.util.StatusBarConfig
import com.evrirex.lib.analytics.umsagent.UmsAgentManager
import com.evrirex.lib.corebrowser.view.XesWebChromeClient
import com.evrirex.lib.corebrowser.view.XesWebSettings
import com.evrirex.lib.corebrowser.view.XesWebView
import com.evrirex.lib.corebrowser.view.XesWebViewClient
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.framework.config.AppSchemeInfo
import com.evrirex.lib.log.LoggerFactory
import com.evrirex.lib.share.webview.WxJsBridgeApi
import com.evrirex.parentsmeeting.module.browser.business.BrowserBll
import com.evrirex.parentsmeeting.module.browser.business.XesWebViewCookieUtils
import com.evrirex.parentsmeeting.module.browser.entity.VideoStatusBean
import com.evrirex.parentsmeeting.module.browser.filter.StartActivityByStandardFilter
import com.evrirex.parentsmeeting.module.browser.provider.WebFunctionProvider
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean
import com.evrirex.parentsmeeting.modules.contentcenter.widget.CustomSeekBar
import com.evrirex.ui.dataload.DataLoadView
import com.evrirex.ui.util.StatusBar2Util

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class VideoListActivity : XesBaseActivity() {
    private lateinit var ivBack: ImageView
    lateinit var recycler: RecyclerView
    private lateinit var httpManager: VideoListHttp
    /**
     * Null until a response parses; the scroll and layout listeners dereference it with !! and
     * only run after it is set.
     */
    var data: VideoListData? = null
    private var adapter: VideoListRVAdapter? = null
    val snapHelper= VerticalPagerSnapHelper()
    /**
     * Always the player inside the item currently playing, reassigned by playvideo; it stays
     * uninitialized until the first video starts, so lifecycle and JavaScript paths guard it with
     * isInitialized or a try block.
     */
    lateinit var snapplay: PlayVideoView
    /**
     * Adapter position of the item whose video is playing; it starts at 0 to match the automatic
     * first play of item 0 after layout.
     */
    var beforePosition = 0
    var snapPosition = 0
    private var videow = 0
    private var videoh = 0
    /**
     * False only while the web page has asked for the video to be paused; the back paths resume
     * the player only when it is false, and onRestart resumes only when it is true.
     */
    var needPlay = true
    var mWebView:XesWebView?=null
    /**
     * Ad slot id and video id taken from the intent JSON; both stay 0 when the extra is missing or
     * a key is absent.
     */
    private var optInt=0
    private var videoId=0
    private var dataLoadView: DataLoadView?=null

    private var gradeId = ""
    private var userType = ""

    /**
     * Order matters: initData creates httpManager and parseIntent fills the ids and grade values,
     * and requestVideo needs both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_activity)
        initViews()
        initEvent()
        initData()
        parseIntent()
        requestVideo(optInt, videoId)
        EventBus.getDefault().register(this)
    }

    /**
     * Example: {"adSlotId":12,"videoId":345} gives optInt 12 and videoId 345, while a missing key
     * yields 0 through optInt. Malformed JSON calls finish, which only schedules closing, so
     * onCreate still goes on to send the request.
     */
    private fun parseIntent() {
        val jsonParam = intent.getStringExtra("extrakey_jsonparam")
        if (!TextUtils.isEmpty(jsonParam)) {
            try {
                val json = JSONObject(jsonParam!!)
                optInt = json.optInt("adSlotId")
                videoId = json.optInt("videoId")
                gradeId = XesGradeUtils.getSelectGradeId()
                userType = homeUserType
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        }
    }

    /**
     * Empty when logged out; otherwise it reads a stored value keyed per student by appending
     * stuId to the prefix, and an unset value also comes back empty.
     */
    val homeUserType: String
        get() {
            if (!AppBll.getInstance().isAlreadyLogin) {
                return ""
            }
            val value = ShareDataManager.getInstance().getString("sp_nine_home_user_type" + UserBll.getInstance().myUserInfoEntity.stuId, "", 2)
            return if (TextUtils.isEmpty(value)) {
                ""
            } else value
        }

    /**
     * The error view's refresh action repeats the same request with the current ids.
     */
    private fun bindDataLoadingView() {
        dataLoadView = findViewById(R.id.data_load_view)
        dataLoadView?.setLayoutType(1)
        dataLoadView?.setShowLoadingBackground(false)
        dataLoadView?.setWebErrorTipResource("加载失败，重新试试")
        dataLoadView?.setBackGroundColor(R.color.transparent)
        dataLoadView?.setErrorRefreshListener { requestVideo(optInt, videoId) }
    }
    /**
     * The loading view shown here is hidden by the callback on success or replaced with the error
     * view on failure.
     */
    private fun requestVideo(optIn: Int, videoId: Int) {
        dataLoadView?.showLoadingView()
        httpManager.request(callBack,optIn,videoId,gradeId,userType)
    }

    private val callBack: HttpCallBack = object :HttpCallBack(){
        // The loading view is hidden before parsing, so a response that parses to null leaves an
        // empty screen with no error view.
        override fun onPmSuccess(responseEntity: ResponseEntity?) {
            dataLoadView?.hideLoadingView()
            data = GSONUtil.fromJson(responseEntity?.getJsonObject().toString(), VideoListData::class.java)
           if(data==null)return
            adapter = VideoListRVAdapter(mContext, data!!.itemList, object : VideoListCallBack {
                // Login cookies are synced before the load so the page sees the app session; the
                // url is kept in weburl so a later login event can sync it again and reload.
                override fun showWeb(url: String) {
                    XesWebViewCookieUtils.syncWebLogin(url, BrowserBll.isAutoLogin(url))
                    weburl = url
                    mWebView?.loadUrl(url)
                    mWebView?.visibility = View.VISIBLE
                }
            })
            recycler.setLayoutManager(LinearLayoutManager(mContext))
            recycler.adapter = adapter
            snapHelper.attachToRecyclerView(recycler)
            recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Tracks whether the last scroll left the list unable to move further down,
                // meaning the last item is in view.
                private var isBottom = false
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    isBottom = !recyclerView.canScrollVertically(1)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // State 1 is SCROLL_STATE_DRAGGING, so the toast appears when the user starts
                    // dragging while already at the end.
                    if (isBottom && newState == 1) {
                        XesToastUtils.showToast("没有更多内容了")
                    }
                    val snapView: View? = recyclerView.layoutManager?.let { snapHelper.findSnapView(it) }
                    if (snapView != null) {
                        snapPosition = recyclerView.getChildAdapterPosition(snapView)
                        // Before any video has started there is no player to swap, so snapping
                        // does nothing.
                        if (!this@VideoListActivity::snapplay.isInitialized) return
                        // Example: playing item 0, the user snaps to item 1, so item 0's progress
                        // is reported, the control icons of both items are hidden, the old player
                        // is fully torn down and item 1's player starts, and beforePosition
                        // becomes 1. Snapping back onto the same item changes nothing.
                        if (beforePosition != snapPosition) {
                            val bean = data!!.itemList[beforePosition] as BuryParameterBean
                            // Position and duration are read before the player is stopped and
                            // released below, because they must describe the video being left.
                            val currentPosition = snapplay.currentPosition.toLong()
                            SectionBuryHelper.reportBury(bean, currentPosition, snapplay.duration.toLong())
                            val viewByPosition = recyclerView.layoutManager?.findViewByPosition(beforePosition)
                            val controlIcon = viewByPosition?.findViewById<ImageView>(R.id.play_control_icon)
                            controlIcon?.visibility = View.GONE
                            val viewByPosition1 = recyclerView.layoutManager?.findViewByPosition(snapPosition)
                            val controlIcon1 = viewByPosition1?.findViewById<ImageView>(R.id.play_control_icon)
                            controlIcon1?.visibility = View.GONE
                            snapplay.pausePlayer()
                            snapplay.stopPlayer()
                            snapplay.release()
                            snapplay.onDestroy()
                            snapplay.visibility = View.INVISIBLE
                            // playvideo reassigns snapplay to the player inside the newly snapped
                            // view.
                            playvideo(snapView, data!!.itemList[snapPosition].itemMsg.videoUrl)
                            beforePosition = snapPosition
                        }
                    }
                }
            })
            recycler.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Removing itself first makes this run only once, on the first layout after the
                // adapter is set.
                override fun onGlobalLayout() {
                    recycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val shareDataManager = ShareDataManager.getInstance()
                    // The flag defaults to true, so the first time this screen runs the list
                    // nudges up 300 px and back after 300 ms as a swipe hint, and then the flag is
                    // stored as false so the hint does not repeat.
                    if(shareDataManager.getBoolean("onevideo_key", true, 2)){
                        recycler.smoothScrollBy(0, -300)
                        recycler.postDelayed({
                            recycler.smoothScrollBy(0, 300)
                            ShareDataManager.getInstance().put("onevideo_key", false, 2)
                        }, 300)
                    }
                    val layoutManager = recycler.layoutManager
                    // If item 0 is not laid out yet, one retry runs after 300 ms; if it is still
                    // missing, for example with an empty list, no video starts and snapplay stays
                    // uninitialized.
                    val viewByPosition: View? = layoutManager!!.findViewByPosition(0)
                    if (viewByPosition != null) {
                        playvideo(viewByPosition, data!!.itemList[0].itemMsg.videoUrl)
                    }else{
                        recycler.postDelayed({
                            val layoutManager = recycler.layoutManager!!
                            val viewByPosition: View? = layoutManager.findViewByPosition(0)
                            if (viewByPosition != null) {
                                playvideo(viewByPosition, data!!.itemList[0].itemMsg.videoUrl)
                            }
                        }, 300)
                    }

                }
            })
        }

        // Both failure paths show the error view, whose refresh listener sends the request again.
        override fun onPmError(responseEntity: ResponseEntity?) {
            super.onPmError(responseEntity)
            dataLoadView?.showErrorView()
        }

        override fun onPmFailure(error: Throwable?, msg: String?) {
            super.onPmFailure(error, msg)
            dataLoadView?.showErrorView()
        }


    }

    /**
     * One listener is shared by every player that playvideo creates; only completion, size changes
     * and progress ticks are acted on.
     */
    var playerCallBack: VPlayerCallBack.VPlayerListener = object : VPlayerCallBack.VPlayerListener {
        override fun onOpenStart() {}
        override fun onOpenSuccess() {}
        override fun onOpenFailed(what: Int, extra: Int) {}
        override fun onSeekComplete() {}
        override fun onCloseStart() {}
        override fun onCloseComplete() {}
        override fun onBufferStart() {}
        override fun onBufferComplete() {}
        override fun onDownloadRateChanged(kbPerSec: Int) {}
        override fun onPlaybackComplete() {
            // Restarting on completion makes each video loop until the user swipes away.
            snapplay.repeatedPlayVideo()
        }

        override fun onPlayError() {}
        override fun onHWRenderFailed() {}
        override fun onVideoSizeChanged(width: Int, height: Int) {
            videow = width
            videoh = height
        }

        override fun getPSServerList(cur: Int, total: Int, modeChange: Boolean) {
        }

        override fun onPlaying(currentPosition: Long, duration: Long) {
            // The seek bar updated is the one in whichever view the snap helper currently picks,
            // looked up again on every tick.
            val snapView: View? = recycler.layoutManager?.let { snapHelper.findSnapView(it) }
            if (snapView != null) {
                val seekBar = snapView.findViewById<CustomSeekBar>(R.id.video_seek_bar)
                seekBar?.let {
                    // Example: position 15000, duration 60000 and max 100 give 25. With duration 0
                    // the float division yields Infinity (toInt gives Int.MAX_VALUE) or, at
                    // position 0, NaN (toInt gives 0).
                    val progress: Int = ((currentPosition.toFloat() / duration) * it.max).toInt()
                    it.progress = progress
                }

            }
        }
    }

    /**
     * The player in the given item view is created, sized to its current width and height and
     * given the shared listener, then stored in snapplay before playback starts with an empty
     * header map.
     */
    fun playvideo(viewByPosition: View, videoUrl: String) {
        val play = viewByPosition.findViewById<PlayVideoView>(R.id.play_video)
        play.visibility = View.VISIBLE
        play.setContentMode(true, 1)
        play.onCreate()
        play.setHeight(play.getWidth(), play.getHeight())
        play.setVPlayerListener(playerCallBack)
        snapplay = play
        play.playNewVideo(Uri.parse(videoUrl), "", HashMap<String, String>())
    }

    private fun initData() {
        httpManager = VideoListHttp(mContext)
    }

    /**
     * The player teardown is in a try block because reading snapplay throws when no video was ever
     * started, and that exception is reported rather than crashing destruction. The JavaScript
     * interface is removed before the web view is destroyed, and nulling mWebView turns later ?.
     * calls into no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        try {
            snapplay.stopPlayer()
            snapplay.release()
            snapplay.onDestroy()
        } catch (e: Exception) {
            XrsCrashReport.postCatchedException(e)
        }
        mWebView?.removeJavascriptInterface("xesApp")
        mWebView?.destroy()
        mWebView = null

    }

    override fun onRestart() {
        super.onRestart()
        try {
            // Resumes only when a player exists and is initialized, it was playing when the screen
            // was left (recorded in onPause), and the web page has not asked for a pause.
            if (this::snapplay.isInitialized && snapplay.isInitialized() && !isVideoPaused && needPlay) {
                snapplay.start()
            }
        } catch (e: Exception) {
            XrsCrashReport.postCatchedException(e)
        }

    }

    private fun initViews() {
        ivBack = findViewById(R.id.iv_back)
        recycler = findViewById(R.id.recycler)
        val statusBarHeight = StatusBar2Util.getStatusBarHeight(mContext)
        // Pushes the back button down by the status bar height so it is not drawn under the status
        // bar in the full-screen layout set by onStatusBarConfig.
        val layoutParams = (ivBack.layoutParams as ConstraintLayout.LayoutParams)
        layoutParams.topMargin=statusBarHeight
        ivBack.setLayoutParams(layoutParams)
        bindDataLoadingView()
        // The web view must exist before initEvent, which hands mWebView to the JavaScript
        // provider and registers it.
        initWebView()
    }

    private fun initEvent(){
        ivBack.setOnClickListener(object :OnUnDoubleClickListener(){
            override fun onUnDoubleClick(v: View?) {
                // While the web overlay is showing, the back icon blanks and hides the page
                // instead of closing the screen, and resumes the video if the page had paused it.
                if(mWebView!=null&&mWebView!!.visibility==View.VISIBLE){
                    mWebView!!.loadUrl("about:blank")
                    mWebView!!.visibility=View.INVISIBLE
                    try {
                        // Reading the lateinit player throws if no video was started yet
                        if(snapplay != null && !needPlay){
                            needPlay=true
                            snapplay.start()
                        }
                    } catch (e: Exception) {
                        XrsCrashReport.postCatchedException(e)
                    }

                }else{
                    finish()
                }

            }

        })
        // Exposed to the page as "xesApp"; WebView calls JavaScript interface methods off the main
        // thread, so each method posts its view and player work to the UI thread.
        webFunctionProvider = object : WebFunctionProvider(mWebView){
            @JavascriptInterface
            override fun close() {
                // Only hides the overlay; it neither blanks the page nor resumes a video the page
                // paused.
                runOnUiThread { mWebView.visibility = View.INVISIBLE }
            }

            @JavascriptInterface
            fun homeVideoSetViewAlpha(status: Int) {
                runOnUiThread {
                    try {
                        // Status 0 pauses and marks needPlay false so onRestart will not resume
                        // the video; any other value resumes and sets it true. The try block
                        // catches an uninitialized snapplay.
                        if (status == 0) {
                            if (snapplay != null) {
                                needPlay = false
                                snapplay.pausePlayer()
                            }
                        } else {
                            if (snapplay != null) {
                                needPlay = true
                                snapplay.start()
                            }
                        }
                    } catch (e: Exception) {
                        XrsCrashReport.postCatchedException(e)
                    }
                }
            }
        }
        mWebView?.addJavascriptInterface(webFunctionProvider, "xesApp")
    }

    override fun onBackPressed() {
        // Mirrors the back icon: a visible overlay is blanked and hidden and the paused video
        // resumed, and only otherwise does the default back handling close the screen.
        if(mWebView!=null&&mWebView!!.visibility==View.VISIBLE){
            mWebView!!.loadUrl("about:blank")
            mWebView!!.visibility=View.INVISIBLE
            try {
                if(snapplay != null && !needPlay){
                    snapplay.start()
                    needPlay=true
                }
            } catch (e: Exception) {
                XrsCrashReport.postCatchedException(e)
            }
            return
        }
        super.onBackPressed()
    }
    private fun initWebView() {
        mWebView = findViewById(R.id.webview)
        // A color of 0 is fully transparent, so the list shows through wherever the page draws
        // nothing.
        mWebView?.setBackgroundColor(0)
        mJsBridgeApi = WxJsBridgeApi(this as Activity, mContext, mWebView)
        // Injects the WXJsBridge object and applies the shared settings and X5 client; the chrome
        // client overrides only defer to the defaults.
        TalJsBridge.createHolder(mWebView).inject(mJsBridgeApi, "WXJsBridge")
        XesWebSettings.getDefaultSettings(mWebView)
        TalHybridX5Client.attachWebView(mWebView, MyWebClient())
        mWebView?.webChromeClient = object : XesWebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
            }
        }
    }
    /**
     * Assigned in initEvent, which runs after initWebView has set mWebView.
     */
    private lateinit var webFunctionProvider: WebFunctionProvider

    var mJsBridgeApi: WxJsBridgeApi? = null

    private class MyWebClient : XesWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, uri: String): Boolean {
            // App-scheme links are handed to JumpBll and never loaded in the web view, since true
            // is returned even when parsing throws; the standard-start filter chooses mode 1,
            // otherwise mode 2 is used.
            if (AppSchemeInfo.isAppScheme(uri)) {
                try {
                    val url = Uri.parse(uri)
                    if(StartActivityByStandardFilter.needStartByStandard(url)){
                        JumpBll.getInstance(BaseApplication.getContext()).startMoudle(url, 1)
                    }else{
                        JumpBll.getInstance(BaseApplication.getContext()).startMoudle(url, 2)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, uri)
        }

        override fun onPageFinished(webView: WebView, s: String) {
            LoggerFactory.getLogger("privacyweb").i("onPageFinish")
            super.onPageFinished(webView, s)

        }

        override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(webView, errorCode, description, failingUrl)
            LoggerFactory.getLogger("privacyweb").i("onError:" + description + failingUrl)
        }

        override fun onReceivedError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError)
            LoggerFactory.getLogger("privacyweb").i("onError:$webResourceError")
        }

        /**
         * Logs the primary error, defers to the default handling, shows a toast and sends the
         * failing url and certificate to the analytics warning log.
         */
        override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
            LoggerFactory.getLogger("privacyweb").i("onSslError:" + sslError.primaryError)
            super.onReceivedSslError(webView, sslErrorHandler, sslError)
            XesToastUtils.showToast("啊哦！页面好像被劫持了")
            UmsAgentManager.warningLog("url_wh_not_con", "证书验证错误:" + sslError.url + "," + sslError.certificate)
        }
    }
    override fun onStatusBarConfig(statusBarConfig: StatusBarConfig) {
        super.onStatusBarConfig(statusBarConfig)
        statusBarConfig.run {
            setStatusBarColor(R.color.cpb_blue)
            setEnableStatusBar(true)
            setFullScreenStable(true)
        }
    }
    /**
     * Last url passed to showWeb, empty until a page has been opened; onLoginEvent uses it to sync
     * cookies again.
     */
    var weburl = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginActionEvent?) {
        if (event != null && event.isAlreadyLogin) {
            val isAutoLogin = BrowserBll.isAutoLogin(weburl)
            XesWebViewCookieUtils.syncWebLogin(weburl, isAutoLogin)
            mWebView?.reload()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJSHomeVideoEvent(event: VideoStatusBean?) {
        if (event != null) {
            if (snapplay != null) {
                if (event.status == 1) {
                    snapplay.start()
                } else {
                    snapplay.pause()
                }
            }
        }
    }
    /**
     * Written in onPause and read in onRestart, so a video already paused when the screen was left
     * stays paused on return.
     */
    private var isVideoPaused = false
    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap; a view with zero width or
     * height makes createBitmap throw.
     */
    fun viewToBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
    /**
     * PagerSnapHelper centers the snapped item by default; this override aligns the item's top
     * edge with the list's top instead.
     */
    class VerticalPagerSnapHelper : PagerSnapHelper() {
        private var mVerticalHelper: OrientationHelper? = null

        @Throws(IllegalStateException::class)
        override fun calculateDistanceToFinalSnap(
            layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
            // The horizontal distance is always left at 0, and the vertical one is computed only
            // when the layout manager scrolls vertically.
            val out = IntArray(2)
            if (layoutManager.canScrollVertically()) {
                out[1] = distanceToTop(layoutManager, targetView)
            } else {
                out[1] = 0
            }
            return out
        }


        private fun distanceToTop(layoutManager: RecyclerView.LayoutManager, targetView: View): Int {
            val params = targetView.layoutParams as RecyclerView.LayoutParams
            // Example: a target whose decorated top is 120 px with a 0 top margin gives 120,
            // scrolling it up flush with the top edge; a negative value scrolls down.
            return layoutManager.getDecoratedTop(targetView) - params.topMargin
        }

        private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
            if (mVerticalHelper == null) {
                mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
            return mVerticalHelper
        }
    }
    override fun onPause() {
        super.onPause()
        try {
            // Records whether the video was already paused by the user before leaving, so
            // onRestart knows whether to resume it.
            if (this::snapplay.isInitialized && snapplay.isInitialized()) {
                isVideoPaused = !snapplay.isPlaying
            }
        } catch (e: Exception) {
            XrsCrashReport.postCatchedException(e)
        }

    }
}
