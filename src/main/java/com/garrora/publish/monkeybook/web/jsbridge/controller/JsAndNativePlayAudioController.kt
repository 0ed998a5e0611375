/*
 * Plays, stops and stops-all audio for the web page, based on PlayAudioBean events filtered by
 * actionId. Each request is resolved to a path and a source type, online "3" or local "2". For
 * play, the duration is fetched asynchronously first, and only the first duration callback goes on
 * to onPlayAudioReqReal. That method resolves the path again and drives AudioPlayerManager.
 * mBgmPath and playHandler are shared between requests: the first is the path that stopall leaves
 * playing, and the second receives the end callbacks. Results go back as JSON with code "0" for
 * start, "1" for error and "2" for end.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.text.TextUtils

import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.utils.MediaPlayerUtil
import com.garrora.publish.monkeybook.web.jsbean.JsCallBackBean
import com.garrora.publish.monkeybook.web.jsbean.PlayAudioBean
import com.garrora.publish.monkeybook.web.jsbean.PlayAudioCallBack
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import com.garrora.publish.taldownload.utils.CourseFileUtil

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description
 * 播放音频 支持多音同播及背景音循环播放
action：

 1.获取音频时长并播放,  action =  play

 2.停止指定音频地址, action =  stop

 3.停止全部音频地址, action =  stopall，bgm 除外
 */
class JsAndNativePlayAudioController : JsAndNativeBaseController() {
    /**
     * Set by any bean flagged isBackground, whatever its action. It may be null when stopall runs.
     */
    private var mBgmPath: String? = null
    /**
     * Replaced on each play and cleared by stop and stopall. Both listeners read this field when
     * playback stops, so an end event goes to the most recent play's handler.
     */
    var playHandler: MonkeyCompletionHandler<String>? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playAudio(bean: PlayAudioBean) {
        if (!isValid(bean.actionId)) {
            return
        }
        BookLogger.d(TAG, "playAudio")
        playAudioReq(bean)
    }

    private fun playAudioReq(playAudioBean: PlayAudioBean) {
        BookLogger.e("播放音频", "收到音频消息:" + playAudioBean)
        val action = playAudioBean.action
        val fileName = playAudioBean.file_name
        val type = playAudioBean.type
        val url = playAudioBean.url
        val audioPath = playAudioBean.path
        // Only the path is used here. The type is resolved again in onPlayAudioReqReal.
        val audioPathAndType = getAudioPathAndType(type, fileName, url, audioPath)
        val path = audioPathAndType[0]
        if ("play" == action) {
            // Captured by the callback, so a second duration callback for the same request is
            // ignored.
            var isCallback = false
            // getAudioPathAndType assigns result[0] in both branches, never null, so the assertion
            // holds even when the path is "".
            MediaPlayerUtil.getDurationAsync(path!!) { duration ->
                if (isCallback) {
                    BookLogger.e("播放音频", "已经回调了,忽略，音频时长:" + duration.toString())
                    return@getDurationAsync
                }
                isCallback = true
                onPlayAudioReqReal(playAudioBean, duration)
                BookLogger.e("播放音频", "音频时长:" + duration.toString())
            }
        } else {
            // Requests that are not play skip the duration lookup and report 0.
            onPlayAudioReqReal(playAudioBean, 0f)
        }
    }

    /**
     * 返回 [音频地址, 播放类型]，"3" 为在线音频，"2" 为本地音频
     */
    private fun getAudioPathAndType(
        type: String,
        fileName: String,
        url: String,
        audioPath: String
    ): Array<String?> {
        val result = arrayOfNulls<String>(2)
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            result[0] = url
            result[1] = "3"
        } else {
            // A null root becomes "", so the path then begins with the separator.
            val classroomRootPath = CourseFileUtil.classroomRootPath ?: ""
            // With root "/r", file "b.mp3" and path "a/" or "a", both cases give "/r/a/b.mp3". An
            // empty path gives "" even when a file name is present.
            result[0] = if (!TextUtils.isEmpty(audioPath)) {
                if (audioPath.endsWith("/")) {
                    classroomRootPath + File.separator + audioPath + fileName
                } else {
                    classroomRootPath + File.separator + audioPath + File.separator + fileName
                }
            } else {
                ""
            }
            result[1] = "2"
        }
        return result
    }

    private fun onPlayAudioReqReal(playAudioBean: PlayAudioBean, duration: Float) {
        BookLogger.e("播放音频", "收到音频消息:" + playAudioBean)
        val action = playAudioBean.action
        val fileName = playAudioBean.file_name
        val type = playAudioBean.type
        val volume = playAudioBean.volume
        val isBackground = playAudioBean.isBackground
        val url = playAudioBean.url
        val audioPath = playAudioBean.path
        val audioPathAndType = getAudioPathAndType(type, fileName, url, audioPath)
        val audioPlayType = audioPathAndType[1]
        val path = audioPathAndType[0]
        // This is recorded before the action is checked, so a background stop or stopall also
        // replaces mBgmPath.
        if (isBackground) {
            mBgmPath = path
        }
        val isLoop = playAudioBean.isLoop
        // playHandler is cleared before stopping, so a later onStop finds null and sends no end
        // callback.
        if ("stop" == action) {
            playHandler = null
            AudioPlayerManager.getInstance().stop(path!!)
        } else if ("stopall" == action) {
            playHandler = null
            BookLogger.e("播放音频", "STOPALL---mBgmPath::$mBgmPath")
            AudioPlayerManager.getInstance().stopAll(mBgmPath)
        } else if ("play" == action) {
            val volumeValue = volume.toFloat()
            // The start callback uses the bean's own handler, while the end callback reads this
            // field.
            playHandler = playAudioBean.handler
            if ("3" == audioPlayType) {
                //如果有网络则播放在线音频
                if (NetWatchdog.hasNet(ContextManager.getApplication())) {
                    playAudio(path!!, isLoop, volumeValue, object : AudioPlayerListen {
                        override fun onStart() {
                            jsAudioCallbackStart(playAudioBean, duration, fileName)
                        }

                        override fun onStop(filePath: String) {
                            jsAudioCallbackEnd(playHandler)
                        }

                        override fun onError(filePath: String, errMsg: String) {
                        }
                    })
                } else {
                    BookLogger.e("播放音频", "没有网络:$path")
                    showNetDialog(playAudioBean)
                }
            } else {
                // Local playback, unlike the online branch, reports errors to the page with code
                // "1".
                playAudio(path!!, isLoop, volumeValue, object : AudioPlayerListen {
                    override fun onStart() {
                        jsAudioCallbackStart(playAudioBean, duration, fileName)
                    }

                    override fun onStop(filePath: String) {
                        jsAudioCallbackEnd(playHandler)
                    }

                    override fun onError(filePath: String, errMsg: String) {
                        jsAudioCallbackError(playAudioBean)
                    }
                })
            }
        }
    }

    /**
     * A new dialog is built on each call, using the application context. Retry runs playAudioReq
     * again from the duration lookup, and Cancel only logs.
     */
    private fun showNetDialog(playAudioBean: PlayAudioBean) {
        val buttonDialogArray: ArrayList<CommonDialogButton> = ArrayList()
        buttonDialogArray.add(CommonDialogButton("取消", 0, false))
        buttonDialogArray.add(CommonDialogButton("重试", 1, true))
        val clickListener = object : CommonDialogButtonCLickListener {
            override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                when (index) {
                    0 -> BookLogger.e(TAG, "播放在线音频，没有网络取消")
                    1 -> playAudioReq(playAudioBean)
                }
            }
        }
        val dialog = CommonNotificationDialog.Companion
            .newBuilder(ContextManager.getApplication())
            .setButtonList(buttonDialogArray)
            .setButtonListen(clickListener)
            .setDialogContent("数据下载失败，请确认网络连接正常后重试")
            .setTitle("网络失败").build()
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun playAudio(
        path: String = "",
        isLoop: Boolean,
        volumeValue: Float,
        listen: AudioPlayerListen
    ) {
        BookLogger.e(
            "播放音频",
            "播放本地音频path：$path--isLoop：$isLoop--volumeValue：$volumeValue"
        )
        AudioPlayerManager.getInstance().playPath(path, isLoop, volumeValue, listen)
    }

    /**
     * 回调 code "0"：播放开始
     */
    private fun jsAudioCallbackStart(
        playAudioBean: PlayAudioBean,
        duration: Float,
        fileName: String
    ) {
        // The duration is turned into text by concatenation, so 12.5f gives "12.5" and the stop
        // paths' 0f gives "0.0".
        val playAudioCallBack = PlayAudioCallBack()
        playAudioCallBack.duration = "" + duration
        playAudioCallBack.file_name = fileName
        playAudioCallBack.url = playAudioBean.url
        playAudioCallBack.code = "0"
        val json = GsonUtil.getInstance().objToJson(playAudioCallBack)
        val handler = playAudioBean.handler
        // The start callback passes false, while the end and error callbacks pass true.
        handler?.complete(json, false)
    }

    /**
     * 回调 code "2"：播放完毕
     */
    private fun jsAudioCallbackEnd(handler: MonkeyCompletionHandler<String>?) {
        val callBackBean = JsCallBackBean()
        callBackBean.code = "2"
        // A cleared playHandler means the end goes unreported.
        if (handler != null) {
            val json = GsonUtil.getInstance().objToJson(callBackBean)
            handler.complete(json, true)
        }
    }

    /**
     * 回调 code "1"：播放失败
     */
    private fun jsAudioCallbackError(playAudioBean: PlayAudioBean) {
        val callBackBean = JsCallBackBean()
        callBackBean.code = "1"
        callBackBean.msg = "播放音频失败"
        val handler = playAudioBean.handler
        if (handler != null) {
            val json = GsonUtil.getInstance().objToJson(callBackBean)
            handler.complete(json, true)
        }
    }

    /**
     * 组件回收是释放多媒体资源
     */
    override fun release() {
        // Unlike the stopall action, this passes no path to keep, so the background track stops
        // too.
        super.release()
        AudioPlayerManager.getInstance().stopAll()
    }

    companion object {
        private const val TAG = "JsAndNativeBaseController"
    }
}
