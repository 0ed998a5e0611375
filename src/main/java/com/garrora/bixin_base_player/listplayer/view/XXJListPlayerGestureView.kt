/*
 * Turns swipes over the player into seek, brightness and volume changes, and passes taps and raw
 * touches on to the supplied listener. getView(container) must run first: it inflates the binding,
 * creates the GestureController with this object as its callback target, and captures the window
 * attributes and the music stream's maximum. At each gesture start, onGestureDown snapshots
 * brightness and volume, while the caller supplies the current and total durations through the
 * setters. Later callbacks add the gesture's relative progress to these snapshots and clamp the
 * result. Brightness and volume changes show a top panel that fades out 400 ms after the last
 * update.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.garrora.bixin_base_player.R
import com.garrora.bixin_base_player.databinding.ViewXxjListplayerGestureBinding
import com.garrora.bixin_base_player.ges.GestureController
import com.garrora.bixin_base_player.ges.IGestureTouch
import com.garrora.bixin_base_player.listplayer.data.XXJListPlayerSource
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerGestureListener
import com.garrora.common.player.config.PlayerConfigUtil
import com.garrora.common.player.kv.PlayerKVUtil
import com.garrora.common.player.log.LogUtil
import com.garrora.common.player.toast.PlayerToastUtil

/**
 * 手势视图
 */
class XXJListPlayerGestureView(private val gestureListener: IXXJListPlayerGestureListener)
    : XXJListPlayerBaseView(), IGestureTouch {

    companion object {

        private const val TAG = "XXJListPlayerGestureView"

        /**
         * Shared by all instances; when false, onGestureHorizontalEnded rejects a seek that
         * reaches or passes the allowed progress.
         */
        var isAllowUserSeek = true
    }

    /**
     * 手势管理类
     */
    private lateinit var ges: GestureController

    /**
     * 窗口
     */
    private var mWindow: Window? = null

    /**
     * 属性
     */
    private var layoutParams: WindowManager.LayoutParams? = null

    /**
     * 亮度开始值
     */
    private var lastBrightness = 0f

    /**
     * 总时长
     */
    private var totalDuration = 0L

    /**
     * 开始值
     */
    private var lastDuration = 0L

    /**
     * 拖动目标进度
     */
    private var seekDuration = 0L

    private lateinit var binding: ViewXxjListplayerGestureBinding

    private var audioManager: AudioManager? = null

    /**
     * 音量开始值
     */
    private var lastVolume = 0

    /**
     * 最大音量值
     */
    private var maxVolume = 0

    private lateinit var playData: XXJListPlayerSource

    override fun enterAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.NO
    }

    override fun exitAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.NO
    }

    override fun getView(container: ViewGroup): View {
        binding = ViewXxjListplayerGestureBinding.inflate(LayoutInflater.from(container.context), container, false)

        // Must follow inflation, and the container's context must be an Activity, because
        // initGesture casts it and reads its window.
        initGesture(container.context)

        return binding.root
    }

    /**
     * 设置当前的进度
     */
    fun setProgress(progress: Long) {
        // Base for horizontal seek targets and the seek limit when cached progress is off.
        lastDuration = progress
    }

    /**
     * 设置总进度
     */
    fun setTotalDuration(progress: Long) {
        totalDuration = progress
    }

    /**
     * 初始化手势
     */
    private fun initGesture(context: Context) {
        val activity: Activity = context as Activity
        ges = GestureController(activity)
        ges.bindIPlaybackVideo(this)
        mWindow = activity.window
        // Brightness edits mutate this attributes object and then reassign it to the window so
        // that they take effect.
        layoutParams = mWindow?.attributes

        //系统声音服务
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     * Returns the gesture area inside the inflated layout, so it is only valid after
     * getView(container).
     */
    override fun getView(): View = binding.ges

    override fun onGestureDown() {
        // 保存初始值
        lastBrightness = layoutParams?.screenBrightness ?: 0f
        //窗口未设置亮度时为-1，改用系统亮度
        if (lastBrightness == -1f) {
            // The system setting is scaled to 0..1, e.g. 128 gives 128/255 ≈ 0.50; results above 1
            // are capped.
            lastBrightness = Settings.System.getInt(
                binding.root.context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                255
            ) / 255f
            if (lastBrightness > 1) {
                lastBrightness = 1f
            }
        }
        LogUtil.logI(TAG, "onGestureDown -lastBrightness -> ${lastBrightness}")

        // 保存初始值
        lastVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
    }

    override fun onGestureBrightnessEnd() {
        //完成
        LogUtil.logI(TAG, "onGestureBrightnessEnd -lastBrightness -> ${layoutParams?.screenBrightness}")
    }

    override fun onGestureHorizontal(progress: Float) {
        // Progress is scaled by a third of the total: with a total of 90000 the interval is 30000,
        // so progress 0.5 adds 15000 to lastDuration before clamping to [0, totalDuration].
        seekDuration = (lastDuration + progress * getGestureInterval()).toLong()
        //限制范围
        if (seekDuration > totalDuration) {
            seekDuration = totalDuration
        } else if (seekDuration < 0) {
            seekDuration = 0
        }
        gestureListener.onGestureHorizontal(seekDuration)
    }

    override fun onGestureBrightness(progress: Float) {
        //显示
        binding.imgToast.setImageResource(R.drawable.icon_player_light_change)
        // Progress is added straight to the 0..1 snapshot, e.g. 0.4 + 0.3 = 0.7, shown as 70 on
        // the panel bar.
        var light = lastBrightness + progress
        //限制范围
        if (light > 1) {
            light = 1f
        } else if (light < 0) {
            light = 0f
        }
        layoutParams?.screenBrightness = light
        mWindow?.attributes = layoutParams
        binding.progressBarToast.progress = (light * 100).toInt()
        showTopToast()
    }

    override fun onGestureVolume(volumeProgress: Float) {
        //显示
        binding.imgToast.setImageResource(R.drawable.icon_player_volume_up)
        // Progress is scaled by maxVolume: with maxVolume 15, lastVolume 5 and progress 0.4 the
        // target is 11, shown as 73.
        var volume = (lastVolume + maxVolume * volumeProgress).toInt()
        //限制范围
        volume = if (volume > maxVolume) {
            maxVolume
        } else if (volume < 0) {
            0
        } else {
            volume
        }
        // Flags of 0 set the volume without the system volume UI, so the in-view panel is the only
        // feedback.
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        binding.progressBarToast.progress = (volume * 1.0f / maxVolume * 100).toInt()
        showTopToast()
    }

    override fun onGestureHorizontalEnded() {
        if (!isAllowUserSeek) {
            // The limit is the progress saved under a key built from the source, which needs
            // setPlayData first, or else lastDuration. Reaching it shows the configured text and
            // resets the target, so the reported offset becomes 0.
            val progress = if (PlayerConfigUtil.isUseCacheProgress) {
                PlayerKVUtil.kv?.getLong("player_progress_${playData.source}", 0L) ?: 0L
            } else {
                lastDuration
            }
            if (seekDuration >= progress) {
                PlayerToastUtil.toast?.toast(PlayerConfigUtil.getDragLimitText())
                seekDuration = lastDuration
            }
        }
        // Reports the final target and its signed offset from the start, e.g. 45000 and 15000 when
        // dragging forward from 30000.
        gestureListener.onGestureHorizontalEnded(seekDuration, seekDuration - lastDuration)
    }

    override fun touchEvent(event: MotionEvent) {
        gestureListener.touchEvent(event)
    }

    override fun onSingleTap() {
        gestureListener.onSingleTap()
    }

    override fun onDoubleTap() {
        gestureListener.onDoubleTap()
    }

    /**
     * 获取一次手势触发时间间隔
     */
    private fun getGestureInterval(): Long {
        // Integer division: with a total under 3 this is 0, so a drag cannot move the target away
        // from lastDuration.
        return totalDuration / 3
    }

    /**
     * Fades the panel over 400 ms, then hides it and restores full alpha so that the next show
     * starts opaque.
     */
    private val hideTopTask = Runnable {
        binding.llTopToast
            .animate()
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.llTopToast.visibility = View.GONE
                    binding.llTopToast.alpha = 1f
                }
            })
            .setDuration(400)
            .alpha(0f)
    }

    private fun showTopToast() {
        binding.llTopToast.visibility = View.VISIBLE
        //400毫秒后隐藏
        binding.root.handler.removeCallbacks(hideTopTask)
        binding.root.handler.postDelayed(hideTopTask, 400)
    }

    fun isEnableGesture(enable: Boolean) {
        // Affects only horizontal seek gestures, and needs ges to have been created by
        // getView(container).
        ges.isEnableHorizontal = enable
    }

    fun setPlayData(playData: XXJListPlayerSource) {
        this.playData = playData
    }
}
