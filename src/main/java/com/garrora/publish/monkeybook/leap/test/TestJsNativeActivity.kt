/*
 * Hosts the classroom web view on a test page and wires a JS-to-native bridge and controller
 * around it, acting as the controller's ControllerListener. onCreate inflates the binding and
 * calls initData. initData registers the bridge with the action list, configures the web view
 * (including the bridge's method maps), registers the controller against this activity and the web
 * view, and then loads the page. The listener callbacks answer the controller with binding views,
 * business maps and learning-timer updates; many are left empty. onDestroy tears down the web view
 * first, then releases the controller and video player.
 */
package com.garrora.publish.monkeybook.leap.test

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkClassroomWebFragmentBinding
import com.garrora.publish.monkeybook.eval.EvalAccuracyManager
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.utils.interact.BusinessBean
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager
import com.garrora.publish.monkeybook.web.jsbean.CourseAnmBean
import com.garrora.publish.monkeybook.web.jsbean.LeapActionEventBean
import com.garrora.publish.monkeybook.web.jsbean.LearnProgressBean
import com.garrora.publish.monkeybook.web.jsbean.VideoConfig
import com.garrora.publish.monkeybook.web.jsbean.VideoEventFinish
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodBridgeManager
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodControllerManager
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.video.player.ui.BookVpVideoPlayer
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class TestJsNativeActivity : AppCompatActivity(), ControllerListener, View.OnClickListener {
    object Start {
        /**
         * Builds an explicit intent for this activity and starts it from the caller's context; no
         * extras are passed.
         */
        fun start(context: Context) {
            val intent = Intent(context, TestJsNativeActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Log tag for most messages here; the render-crash log uses the literal class name instead.
     */
    private val M_TAG = "ClassroomWebTestActivit"

    private var jsMethodControllerManager: JsMethodControllerManager? = null
    private var videoConfig: VideoConfig? = null
    var mBinding: MkClassroomWebFragmentBinding? = null
    private var isVideoPlayFinish = true
    /**
     * Set to true only by cocosPlayFinish.
     */
    private var isCocosPlayFinish = false
    /**
     * Stays 0 here, so both the bridge and the controller are registered under the string "0".
     */
    private var position = 0
    private var timeController:ClassroomLearningTimeController? = null
    private var resourceBean: ClassroomResourceBean? = null
    private var myWorksJson: String? = null
    private var lectureDetailBean: BookLectureDetailBean? = null
    private var videoPlayer: BookVpVideoPlayer? = null
    /**
     * The same action-group names go to both the bridge and the controller, so the two
     * registrations cover an identical set of groups.
     */
    private val actionList = mutableListOf(
        "normal",
        "business",
        "play_audio",
        "record_audio",
        "camera",
        "scenes",
        "storage",
        "log",
        "file",
        "http",
        "record_preview",
        "screenshot"
    )
    /**
     * Created at field initialisation so it already exists when initData registers it and
     * initWebView reads its maps.
     */
    private val jsMethodBridgeManager: JsMethodBridgeManager = JsMethodBridgeManager()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       mBinding = MkClassroomWebFragmentBinding.inflate(layoutInflater)

        // Non-null here because it was assigned on the line above.
        setContentView(mBinding!!.root)

        initData()

    }

    fun initData() {
        // Runs before initWebView, which reads this bridge's method maps and hands them to the web
        // view.
        jsMethodBridgeManager.registerJsAndNativeBridge(actionList,position.toString())
        initWebView()
        mBinding?.courseWebView?.run {
            jsMethodControllerManager= JsMethodControllerManager()
            // Passes this activity as context, listener and the source of its lifecycle, the web
            // view itself, a default template config and the position string.
            jsMethodControllerManager?.registerJsAndNativeController(actionList,this@TestJsNativeActivity,this,CocosTemplateConfig(),this@TestJsNativeActivity,this@TestJsNativeActivity.lifecycle,position.toString())
            // The page is loaded last, after the clients and controller are attached, so callbacks
            // from the page reach them.
            loadUrl(TestJsNativeHtml.PATH)
        }
    }


    private fun initWebView() {
        mBinding?.apply {

            val webSettings = courseWebView.getSettings()
            val ua = webSettings.getUserAgentString()
            // Appends with no separator: a user agent "X" becomes "Xapp/com.imonkey.android".
            courseWebView.getSettings().setUserAgentString(ua + "app/com.imonkey.android")
            webSettings.setJavaScriptEnabled(true)
            webSettings.setUseWideViewPort(true)
            webSettings.setLoadWithOverviewMode(true)
            webSettings.setSupportZoom(false)
            /* 设置隐藏的缩放控制 */
            webSettings.setDisplayZoomControls(false)
            webSettings.setBuiltInZoomControls(false)
            webSettings.setCacheMode(2) //设置缓存模式不用缓存
            webSettings.setDomStorageEnabled(true)
            webSettings.setAllowFileAccess(true)
            webSettings.setAllowFileAccessFromFileURLs(true)
            webSettings.setAllowUniversalAccessFromFileURLs(true)
            // Remote debugging of page contents is turned on only when the build is not online.
            if (AppConfig.isOnline()) {
                WebView.setWebContentsDebuggingEnabled(false)
            } else {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            // Colour 0 is fully transparent, so views behind the web view show through; the
            // background drawable, if any, is also set to alpha 0.
            courseWebView.setBackgroundColor(0)
            if (courseWebView.background != null) {
                courseWebView.background.setAlpha(0)
            }
            // Unchecked casts: if the bridge returns something that is not a Map, this throws
            // ClassCastException.
            val methodMap: Map<String, Any> = jsMethodBridgeManager.getJsAndNativeMethodMap() as Map<String, Any>

            val classMap = jsMethodBridgeManager.getJsAndNativeMethodMap2() as Map<String, String>
            // The second map goes to setClassNames and the first to setClassNames2.
            courseWebView.setClassNames(classMap)
            courseWebView.setClassNames2(methodMap)
            courseWebView.setUseOldAgreement(false)
            courseWebView.setWebViewClient(object : WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }

                // Logs the error code and description before handing the error to the default
                // handling.
                override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError) {
                    val error = "onReceivedError：" + webResourceError.errorCode + " " + webResourceError.description
                    BookLogger.d(M_TAG, error)
                    super.onReceivedError(webView, webResourceRequest, webResourceError)
                }

                override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(webView, errorCode, description, failingUrl)
                }

                override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError)
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                }

                // Called when the renderer process dies. The dead web view is detached from its
                // parent and destroyed, but only if it still has a parent. Any exception is
                // swallowed. Returning true reports the crash as handled, so the app process is
                // not terminated with it.
                override fun onRenderProcessGone(webView: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                    BookLogger.e(
                        "TestJsNativeActivity",
                        "onRenderProcessGone " + webView + ", " + detail
                    )
                    try {
                        if (webView != null) {
                            if (webView.parent != null) {
                                val parent = webView.parent
                                if (parent is ViewGroup) {
                                    parent.removeView(webView)
                                }
                                webView.destroy()
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                    return true
                }
            })
            courseWebView.setWebChromeClient(object : WebChromeClient() {
                // Skips empty messages and any containing "heartCount"; others are logged with
                // their source line number. The default result is still returned.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    val message = consoleMessage.message()
                    if (!TextUtils.isEmpty(message)) {
                        if (!message.contains("heartCount")) {
                            BookLogger.d("courseConsoleLog", "Line:" + consoleMessage.lineNumber().toString() + " " + "Message:" + message)
                        }
                    }
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }
            })
            // A non-null X5 extension means the X5 core is in use rather than the system web view;
            // the result is logged at error level.
            val x5Core = courseWebView.getX5WebViewExtension() != null
            BookLogger.e(M_TAG, "X5加载：$x5Core")
        }
    }
    /**
     * The web view is torn down before the controller that drives it is released; the video player
     * is released last.
     */
    override fun onDestroy() {
        super.onDestroy()
        BookLogger.d(M_TAG,"onDestroyView:$position")
        destroyWebView()
        jsMethodControllerManager?.release()
        videoPlayer?.onDestroy()
    }

    /**
     * Only the view with id iv_study_complete_back closes the activity; other clicks and a null
     * view do nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.iv_study_complete_back) {
            finish()
        }
    }

    /**
     * Gives the controller this activity as its FragmentActivity.
     */
    override val fragmentActivity: FragmentActivity
        get() {
        return this
    }

    /**
     * Built fresh on each read from resourceBean; when resourceBean is null an empty map is
     * returned. Null user fields and an empty business_info become empty strings. bar_height is
     * the status bar height converted from pixels to dip.
     */
    override val businessInfo: Map<String, Any>
        get() {
        val currentUserInfo = BookUserManager.getInstance().currentUserInfo
        return resourceBean?.run {
            mutableMapOf(
                "book_grade_unionid" to levelUnionId,
                "book_lecture_unionid" to lectureUnionId,
                "book_unit_unionid" to unitUnionId,
                "book_chapter_unionid" to chapterUnionId,
                "book_is_disney" to bookIsDisney,
                "avater" to (currentUserInfo.avatarUrl ?: ""),
                "user_name" to (currentUserInfo.nickname ?: ""),
                "user_id" to (currentUserInfo.userid ?: ""),
                "unionid" to unionId,
                "resource_type" to resourceType,
                "my_works" to (myWorksJson ?: ""),
                "business_info" to if(ObjectUtils.isNotEmpty(business_info))business_info as Any else "",
                "evaluation_type" to evaluationType,
                "bar_height" to ScreenUtil.px2dip(
                    StatusBarCompat.getStatusBarHeight(
                        ContextManager.getApplication()
                    )
                ),
                "speech_recognition" to EvalAccuracyManager.getCalculateAccuracy(),
            )
        } ?: mutableMapOf()
    }
    /**
     * A smaller map with the same unionid keys plus the resource unionid and url; empty when
     * resourceBean is null.
     */
    override val businessInfoSensor: Map<String, Any>
        get() {
        return resourceBean?.run {
            mutableMapOf(
                "book_grade_unionid" to levelUnionId,
                "book_lecture_unionid" to lectureUnionId,
                "book_unit_unionid" to unitUnionId,
                "book_chapter_unionid" to chapterUnionId,
                "book_resource_unionid" to unionId,
                "url" to url
            )
        } ?: mutableMapOf()
    }
    /**
     * Returns the stored config, which stays null unless assigned elsewhere.
     */
    override fun getVideoConfig(): VideoConfig? {
        return videoConfig
    }

    /**
     * When the engine starts, the controller is initialised and the learning timer begins.
     */
    override fun onCocosEngineStarted() {
        jsMethodControllerManager?.controllerInit()
        timeController?.startLearn()
    }

    override val jsAndNativeMethodName: String
        get() {

        // Delegates to the bridge, so the controller sees the same method name the bridge
        // registered.
        return   jsMethodBridgeManager.getJsAndNativeMethodName()
    }

    override fun callInteractEnd(leapActionEventBean: LeapActionEventBean?) {

    }

    override fun callLeapCocosFinish() {
    }

    override fun callMyPictureBookWall() {

    }

    override fun cocosPlayAnm(courseAnmBean: CourseAnmBean?) {

    }
    /**
     * Marks the playback as finished, releases the controller and ends the learning timer.
     * onDestroy calls release again.
     */
    override fun cocosPlayFinish(videoEventFinish: VideoEventFinish?) {
        isCocosPlayFinish=true
        jsMethodControllerManager?.release()
        timeController?.finishLearn()
    }

    override fun initCurrentReportManger(
        interactReportParamBean: InteractReportParamBean?,
        businessBean: BusinessBean?
    ) {

    }

    override fun initConfig(
        activity: FragmentActivity?,
        lectureDetailBean: BookLectureDetailBean?,
        resourceBean: ClassroomResourceBean?
    ) {

    }

    override fun attachReportManager(currentReportManager: AbsReportManager?) {

    }
    override fun onCocosSetVideoPause() {

    }

    override fun isResumeVideoStart() {

    }

    /**
     * Forwards the current and total page counts; a null bean passes nulls for both.
     */
    override fun learnProgress(learnProgressBean: LearnProgressBean?) {
        timeController?.setLearnProgress(learnProgressBean?.currentPage, learnProgressBean?.totalPage)
    }

    /**
     * No report manager is supplied here; callers get null.
     */
    override fun getReportManager(): AbsReportManager? {
        return null
    }

    /**
     * Returns the same resourceBean that the business maps read from.
     */
    override val coursewareInfo: ClassroomResourceBean?
        get() {
        return resourceBean

    }

    override fun attachTimeController(timeController: ClassroomLearningTimeController?) {

    }

    /**
     * Read through !!, so this throws if accessed before onCreate assigns the binding; the two
     * frame-view getters below behave the same way.
     */
    override val rootView: View
        get() {
        return mBinding!!.classroomRoot
    }

    override val bottomWebFrameView: FrameLayout
        get() {
        return mBinding!!.bottomWebFrameView
    }

    override val topWebFrameView: FrameLayout
        get() {
        return mBinding!!.topWebFrameView
    }

    override fun seekTime(time: Long) {

    }
    /**
     * Gives the controller this activity as its lifecycle owner.
     */
    override val lifecyceleOwner: LifecycleOwner
        get() {
        return this
    }

    /**
     * Pauses the learning timer, then stops scripts, blanks the page, clears history and child
     * views, and finally destroys the web view. Any Throwable from destroy is swallowed so
     * onDestroy can go on to release the controller and player.
     */
    private fun destroyWebView() {
        timeController?.pauseLearn()
        mBinding?.run {
            courseWebView.getSettings().setJavaScriptEnabled(false)
            courseWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            courseWebView.clearHistory()
            courseWebView.clearView()
            courseWebView.removeAllViews()
            try {
                courseWebView.destroy()
            } catch (ignored: Throwable) {
            }
        }

    }


}
