/*
 * Hosts a native video player in an inflated layout for embedding in Flutter and ties its playback
 * to the owning activity's lifecycle. startPlay parses a JSON description into FVideoPlayBean,
 * builds player data around the inner FrameLayout and resumes. pausePlay, resumePlay and
 * releasePlay all act on that stored data. When the context is a FragmentActivity, the activity's
 * pause, resume and destroy events call those same methods, so playback follows the screen without
 * Flutter asking.
 */
package com.garrora.publish.flutter.plugin.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garrora.publish.common.R
import com.garrora.publish.flutter.bean.FVideoPlayBean
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.video.player.manager.BookVideoLiteManager
import com.garrora.publish.video.player.mode.BookVpScaleMode
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * The context defaults to the one from ContextManager, but passing null explicitly fails at the !!
 * with a NullPointerException. Only an activity context gets lifecycle-driven playback.
 */
class FVideoView @JvmOverloads constructor(
    context: Context? = ContextManager.getContext(),
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context!!, attrs, defStyleAttr), DefaultLifecycleObserver {

    private val TAG: String = javaClass.simpleName

    /**
     * Null until startPlay and again after releasePlay; pausePlay and resumePlay do nothing while
     * it is null.
     */
    private var currentVideoData: BookVideoLiteManager.VideoPlayerData? = null
    var flVideoView: FrameLayout? = null

    init {
        BookLogger.i(TAG, "FVideoView--init")
        LayoutInflater.from(context).inflate(R.layout.flutter_video_view, this, true)

        flVideoView = findViewById<FrameLayout>(R.id.flVideoView)

        if (context is FragmentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    private fun initCurrentVideoData(fVideoPlayBean: FVideoPlayBean) {
        // Module and player type are narrowed to 0 or 1: only a value of exactly 1 stays 1, so 2
        // or null become 0. A null businessType falls back to 0 and a null fid to an empty string.
        val module = if (fVideoPlayBean.module == 1) 1 else 0
        val type = if (fVideoPlayBean.playerType == 1) 1 else 0
        // The container is held through a WeakReference, so the player data alone does not keep
        // the view from being collected. URL type 1, aspect-fit scaling and playing without Wi-Fi
        // are fixed here for every bean.
        currentVideoData = BookVideoLiteManager.VideoPlayerData(WeakReference<ViewGroup>(flVideoView))
            .setModule(module)
            .setBusinessType(fVideoPlayBean.businessType ?: 0)
            .setUrlType(1)
            .setPlayerType(type)
            .setFid(fVideoPlayBean.fid ?: "")
            .setScaleMode(BookVpScaleMode.SCALE_ASPECT_FIT)
            .setBusinessSensorMap(LinkedHashMap())
            .setIsVideoNoWifiPlay(true)
    }

    fun startPlay(json: String?) {
        val bean: FVideoPlayBean = GsonUtil.getInstance().fromJson<FVideoPlayBean>(json, FVideoPlayBean::class.java)
        initCurrentVideoData(bean)
        resumePlay()
    }

    fun pausePlay() {
        if (this.currentVideoData != null) {
            BookVideoLiteManager.getInstance().videoPlayerPause(this.currentVideoData)
        }
    }

    fun resumePlay() {
        if (this.currentVideoData != null) {
            BookVideoLiteManager.getInstance().videoPlayerResume(this.currentVideoData)
        }
    }

    fun releasePlay() {
        // Unlike pause and resume, release is called without a null check on the stored data.
        BookVideoLiteManager.getInstance().videoPlayerRelease(currentVideoData)
        currentVideoData = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        BookLogger.i(TAG, "FVideoView--onCreate")
    }

    override fun onPause(owner: LifecycleOwner) {
        pausePlay()
        super.onPause(owner)
        BookLogger.i(TAG, "FVideoView--onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        BookLogger.i(TAG, "FVideoView--onStop")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumePlay()
        BookLogger.i(TAG, "FVideoView--onResume")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        releasePlay()
        super.onDestroy(owner)
        BookLogger.i(TAG, "FVideoView--onDestroy")
        // Unregisters after releasing, so this view gets no further callbacks from the finished
        // activity.
        if (context != null && context is FragmentActivity) {
            (context as FragmentActivity).lifecycle.removeObserver(this)
        }
    }
}
