/*
 * Manages one WebView that shows an interactive layer during video playback, and builds it once
 * the calling thread's message queue goes idle. Callbacks from the page become
 * WebViewInVideoStatus events on EventBus, each tagged with the caller's type. Position data sent
 * before the page reports ready is kept in fields and replayed once from dotWebReady. After that,
 * setPosition only forwards it. Until the idle handler has run, the helper is null and the
 * forwarding methods do nothing.
 */
package com.garrora.publish.common.web

import android.app.Activity
import android.os.Looper
import android.os.MessageQueue

import com.garrora.publish.common.utils.data.MultipleStatusView
import com.garrora.publish.common.web.bean.AnswerBean
import com.garrora.publish.common.web.bean.WebViewInVideoStatus
import com.garrora.publish.common.web.utils.DsWebViewSettingUtil
import com.garrora.publish.common.web.utils.WebJsCallBack
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils

import org.greenrobot.eventbus.EventBus

class WebViewInVideoManager {
    companion object{
        const val TAG = "WebViewInVideoManager"
    }

    private var dsWebViewSettingUtil: DsWebViewSettingUtil? = null
    private var dotWebReady = false // 交互区打点数据已经可以发送了
    private var hasSetPosition = false // 已经发送position到页面
    private var currentPosition = 0 //当前视频进度
    private var videoDataJson:String? = null// 当前视频扁平化的打点数据
    private var unionId = ""
    private var title = ""
    private var answer_sign: String? = ""

    /**
     * 预加载webView，同时将打点数据发送至页面上
     */
    fun preLoadWebView(statusView:MultipleStatusView, context: Activity, url:String, type:Int) {
        //Looper消息队列空闲监听
        Looper.myQueue().addIdleHandler(object :MessageQueue.IdleHandler{
            // Returning false at the end removes this handler, so each preLoadWebView call builds
            // the WebView once; a second call replaces the helper reference.
            override fun queueIdle(): Boolean {
                BookLogger.i(TAG,"queueIdle: ")
                statusView.showLoading()

                dsWebViewSettingUtil = DsWebViewSettingUtil.Builder()
                    .setUrl(url)//预加载交互的url地址
                    .setContext(context)
                    .setTitle(null)
                    .setStatusView(statusView)
                    .setClip(true, DeviceUtil.dpToPx(context, 16f))
                    .setWebJsCallBack(object :WebJsCallBack{
                        // After this flag is set, a later setPosition clears the stored values
                        // instead of saving them.
                        override fun dotWebReady() {
                            dotWebReady = true
                            // 第一次交互区加载成功发送当前视频已进行的时长
                            if (!hasSetPosition && !ObjectUtils.isEmpty(videoDataJson)) {
                                // dotWebReady is already true here, so setPosition forwards the
                                // stored values, sets hasSetPosition and clears the store.
                                // Example: stored position 30 is sent, then reset to 0.
                                setPosition(currentPosition, videoDataJson!!, unionId, title, answer_sign)
                            }
                            // Status 201 is posted after the replay call, so listeners get it
                            // after the stored position has been forwarded.
                            EventBus.getDefault().post(WebViewInVideoStatus(201, type))
                        }

                        override fun callWxamp(id: String?, path: String?, mpType: Int) {

                        }

                        override fun closeHalfView() {
                            EventBus.getDefault().post(WebViewInVideoStatus(205, type))
                        }

                        override fun callNativePay(type: Int, no: String?) {
                        }

                        override fun loadFailed() {
                            EventBus.getDefault().post(WebViewInVideoStatus(204, type))
                        }

                        override fun receiveDotAnswer(answer: String) {
                            // If parsing gives null, an empty string is posted instead of a status
                            // event, so WebViewInVideoStatus subscribers receive nothing.
                            val answerBean = GsonUtil.getInstance().fromJson(answer, AnswerBean::class.java)
                            EventBus.getDefault().post( answerBean
                                ?.let { WebViewInVideoStatus(202, it.data, it.answer_status, it.right_answer, type) } ?: "")
                        }

                        override fun resetCountTime() {
                            EventBus.getDefault().post(WebViewInVideoStatus(203, type))
                        }
                    })
                    .build()
                dsWebViewSettingUtil?.initWebView()
                dsWebViewSettingUtil?.setBackGroundColorTransparent()
                // Status 200 is posted right after the WebView is set up, which is before the page
                // can report ready with 201.
                EventBus.getDefault().post(WebViewInVideoStatus(200, type))
                return false
            }
        })
    }

    /**
     * 将后台的打点数据塞入至WebView
     */
    fun setWebData(list:ArrayList<String>) {
        // Each entry is sent with its list index, so list order decides the index the page
        // receives; an empty list sends nothing.
        val size = list.size
        for (index in 0 until size) {
             dsWebViewSettingUtil?.sendVideoDotInteractData(list[index], index)
        }
    }

    /**
     * 进行关闭交互操作
     */
    fun autoClose() {
        // Differs from clickClose only in the argument passed, "2" here and "1" there.
        dsWebViewSettingUtil?.noSubmitClose("2")
    }

    fun clickClose() {
        dsWebViewSettingUtil?.noSubmitClose("1")
    }

    /**
     * If the page is ready, the stored values are cleared and hasSetPosition is set. If not, the
     * arguments are saved so dotWebReady can replay them. Either way they are forwarded at once,
     * which does nothing while the helper is null. Example: a call with 30 before ready stores 30,
     * and the later ready callback resends 30.
     */
    fun setPosition(position:Int, videoDataJson:String, unionId:String, title:String, answer_sign:String?) {
        if (dotWebReady) {
            hasSetPosition = true
            currentPosition = 0
            this.videoDataJson = null
            this.unionId = ""
            this.title = ""
            this.answer_sign = ""
        } else {
            currentPosition = position
            this.videoDataJson = videoDataJson
            this.unionId = unionId
            this.title = title
            this.answer_sign = answer_sign
        }
        dsWebViewSettingUtil?.sendVideoDotPosition(position, videoDataJson, unionId, title, answer_sign)
    }

    /**
     * 暂停WebView
     */
    fun pauseWebView() {
        dsWebViewSettingUtil?.pauseWebView()
    }

    fun resumeWebView() {
        dsWebViewSettingUtil?.resumeWebView()
    }

    /**
     * Resets both flags so a new load stores positions again; the stored position data and the
     * helper reference are not cleared.
     */
    fun destroyWebView() {
        hasSetPosition = false
        dotWebReady = false
        dsWebViewSettingUtil?.destroyWebView()
    }
}
