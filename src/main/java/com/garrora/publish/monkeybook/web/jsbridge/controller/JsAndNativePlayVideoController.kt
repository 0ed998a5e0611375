/*
 * Takes PlayVideoBean events on the main thread and drops those whose actionId fails isValid. It
 * stores the bean's handler and passes the bean and the context, cast to Activity, to
 * VideoPlayEnterUtil with a true flag.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.app.Activity

import com.garrora.publish.common.web.utils.VideoPlayEnterUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.PlayVideoBean
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description
 * 播放视频
 */
class JsAndNativePlayVideoController : JsAndNativeBaseController() {
    /**
     * Handler from the latest accepted bean; it is only stored here.
     */
    var handler: MonkeyCompletionHandler<String>? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playVideo(playVideoBean: PlayVideoBean?) {
        if (!isValid(playVideoBean?.actionId)) {
            return
        }
        BookLogger.d(TAG, "playVideo: " + GsonUtil.getInstance().objToJson(playVideoBean))
        handler = playVideoBean?.handler
        // 播放视频
        playVideoReq(playVideoBean)
    }

    private fun playVideoReq(playVideoBean: PlayVideoBean?) {
        // The safe-null cast passes null on when context is null, but throws ClassCastException if
        // context is a non-Activity context.
        VideoPlayEnterUtil.getInstance.enterVideoActivity(
            playVideoBean,
            context as Activity?,
            true
        )
    }

    companion object {
        private const val TAG = "JsAndNativeBaseController"
    }
}
