/*
 * Manages named native video overlays that web page script creates, moves, plays and destroys
 * through event-bus messages handled on the main thread. handleMiniTypeVideo dispatches on the
 * bean's action, keeps one MiniTypeVideoIns per name in a map, and answers through the bean's
 * handler with JSON code "0" for success or "-1" for failure. Each instance inflates its own
 * layout, attaches it to the host's bottom web frame, and shows a thumbnail of the local file
 * until playback renders. Host pause and resume are forwarded to every instance to save and
 * restore the position. A name must be created before it can be moved, played or destroyed.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.VideoView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hpplay.glide.Glide
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.databinding.MkMiniTypeVideoViewBinding
import com.garrora.publish.monkeybook.utils.RecordPreviewResizeUtil
import com.garrora.publish.monkeybook.web.jsbean.JsCallBackBean
import com.garrora.publish.monkeybook.web.jsbean.MiniTypeVideoBean
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import com.garrora.publish.taldownload.utils.CourseFileUtil

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JsAndNativeMiniTypeVideoController : JsAndNativeBaseController() {
    private val miniTypeVideoManager: MutableMap<String, MiniTypeVideoIns> = mutableMapOf()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMiniTypeVideo(bean: MiniTypeVideoBean) {
        // Requests that fail the base class's actionId check are dropped with no reply; an action
        // other than the four below also gets no reply.
        if (!isValid(bean.getActionId())) {
            return
        }

        BookLogger.d(TAG, "handleMiniTypeVideo $bean")
        val name = bean.getName()
        when (bean.getAction()) {
            "create" -> {
                if (miniTypeVideoManager.contains(name)) {
                    bean.handler.complete(GsonUtil.getInstance().objToJson(JsCallBackBean("-1", "视频已存在")))
                    return
                }
                // The instance is put in the map before creation runs, so the name is registered
                // whatever createMiniTypeVideo returns.
                var ins = MiniTypeVideoIns(name, bean.getPath())
                miniTypeVideoManager[name] = ins
                if (!ins.createMiniTypeVideo(bean.getX(), bean.getY(), bean.getW(), bean.getH())) {
                    bean.handler.complete(GsonUtil.getInstance().objToJson(JsCallBackBean("-1", "视频创建失败")))
                    return
                }
                bean.handler.complete(GsonUtil.getInstance().objToJson(JsCallBackBean("0", "视频创建成功")))
            }
            "move" -> {
                if (!miniTypeVideoManager.contains(name)) {
                    bean.handler.complete(GsonUtil.getInstance().objToJson(JsCallBackBean("-1", "视频不存在")))
                    return
                }

                // Each branch inside run returns, so exactly one reply is sent for a move.
                miniTypeVideoManager[name]?.run {
                    if (!moveMiniTypeVideo(bean.getX(), bean.getY(), bean.getW(), bean.getH())) {
                        bean.handler.complete(GsonUtil.getInstance().objToJson(JsCallBackBean("-1", "视频移动失败")))
                        return
                    }
                    bean.handler.complete(GsonUtil.getInstance().objToJson(JsCallBackBean("0", "视频移动成功")))
                    return
                }
            }
            "play" -> {
                if (!miniTypeVideoManager.contains(name)) {
                    bean.handler.complete(GsonUtil.getInstance().objToJson(JsCallBackBean("-1", "视频不存在")))
                    return
                }
                // No reply is sent here; the handler is completed later, when playback finishes.
                miniTypeVideoManager[name]?.playMiniTypeVideo(bean.handler)
            }
            "destroy" -> {
                if (!miniTypeVideoManager.contains(name)) {
                    bean.handler.complete(GsonUtil.getInstance().objToJson(JsCallBackBean("-1", "视频不存在")))
                    return
                }
                // The view is detached and the player released before the map entry goes, so the
                // name can then be created again.
                miniTypeVideoManager[name]?.destroyMiniTypeVideo()
                miniTypeVideoManager.remove(name)
                bean.handler.complete(GsonUtil.getInstance().objToJson(JsCallBackBean("0", "视频销毁成功")))
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        BookLogger.d(TAG, "声明周期 onResume")
        miniTypeVideoManager.forEach { _, ins ->
            ins.onResume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        BookLogger.d(TAG, "声明周期 onPause")
        miniTypeVideoManager.forEach { _, ins ->
            ins.onPause()
        }
    }

    companion object {
        private const val TAG = "JsAndNativeMiniTypeVideoController"
    }

    inner class MiniTypeVideoIns(val name: String, val path: String) {
        private val binding: MkMiniTypeVideoViewBinding
        private val videoView: VideoView
        private val bgView: ImageView

        init {
            binding = MkMiniTypeVideoViewBinding.inflate(LayoutInflater.from(context))
            videoView = binding!!.videoView
            bgView = binding!!.videoViewBg
            // The scaling mode and info listener can only be set on the MediaPlayer, which
            // VideoView exposes once it is prepared.
            videoView.setOnPreparedListener { mp ->
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                // When the info code is 3, the black background and thumbnail are removed so the
                // video shows through; every info event is reported as handled.
                mp.setOnInfoListener { _, what, _ ->
                    if (what == 3) {
                        videoView.setBackgroundColor(Color.TRANSPARENT)
                        bgView.visibility = View.GONE
                    }
                    true
                }
            }
            // Returning true marks every error as handled, so VideoView neither shows its error
            // dialog nor calls the completion listener, and a pending play handler is not
            // completed.
            videoView.setOnErrorListener { mp, what, extra -> true }
        }

        /**
         * Joins path and name, adding a separator unless path already ends with "/": "a/b" or
         * "a/b/" with "v.mp4" both give "a/b/v.mp4" before lookup; an empty path or a missing
         * resolved file yields "".
         */
        private fun getMiniVideoPathWithUrl(): String {
            var coursePath = ""
            if (!TextUtils.isEmpty(path)) {
                coursePath = CourseFileUtil.getCoursePathByPath(
                    if (path.endsWith("/")) "$path$name" else path + File.separator + name
                );
            }
            if (!File(coursePath).exists()) {
                return ""
            }

            return coursePath
        }

        fun createMiniTypeVideo(x: String, y: String, w: String, h: String): Boolean {
            // The region is laid out first; if that fails nothing is attached and no file is
            // looked up.
            if (!RecordPreviewResizeUtil.initRegionView(listener!!.rootView, x, y, w, h, binding.root)) {
                return false
            }
            // Attaching only when there is no parent keeps a second create on the same view from
            // adding it twice.
            with(binding.root) {
                if (parent == null) {
                    BookLogger.e(TAG, "MiniTypeVideoIns:name: $name, url:$path 插入视频")
                    listener?.bottomWebFrameView?.addView(this)
                }
            }

            // The file check runs after attaching, so a missing file returns false with the view
            // already in the frame.
            var url = getMiniVideoPathWithUrl()
            if (TextUtils.isEmpty(url)) {
                BookLogger.e(TAG, "MiniTypeVideoIns:name: $name, url:$path 插入视频 视频地址不存在")
                return false
            }

            videoView.setVideoPath(url)
            // The same local file is loaded as an image to fill bgView until the first frame
            // renders.
            Glide.with(context).load(Uri.fromFile(File(url))).into(bgView)

            return true
        }

        /**
         * Only re-lays out the existing root view; the player and attachment are untouched.
         */
        fun moveMiniTypeVideo(x: String, y: String, w: String, h: String): Boolean {
            return RecordPreviewResizeUtil.initRegionView(listener!!.rootView, x, y, w, h, binding.root)
        }

        /**
         * The listener is replaced on each call, so only the handler from the latest play is
         * completed.
         */
        fun playMiniTypeVideo(handler: MonkeyCompletionHandler<String>?) {
            videoView.setOnCompletionListener {
                BookLogger.e(TAG, "MiniTypeVideoIns:name: $name, url:$path 播放完成")
                handler?.complete(GsonUtil.getInstance().objToJson(JsCallBackBean("0", "播放完成")), true)
            }
            videoView.start()
        }

        fun destroyMiniTypeVideo() {
            listener?.bottomWebFrameView?.removeView(binding.root)
            videoView.stopPlayback()
            videoView.suspend() // 该方法将一并及时释放掉Mediaplayer
        }

        /**
         * Zero means there is no saved position to restore on resume.
         */
        private var currentPosition = 0
        /**
         * The position is saved only while playing, but the thumbnail is shown in every case.
         */
        fun onPause() {
            if (videoView.isPlaying) {
                currentPosition = videoView.currentPosition
                videoView.pause()
            }
            bgView.visibility = View.VISIBLE
        }

        fun onResume() {
            // After restarting, the position is reset to 0 so a later resume without a pause does
            // not seek again; a video paused at position 0 is not restarted.
            if (currentPosition > 0) {
                videoView.seekTo(currentPosition)
                videoView.start()
                currentPosition = 0
            }
        }
    }
}
