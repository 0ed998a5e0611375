/*
 * Drives a floating audio player bar that has a large and a small layout, mirrors the state of an
 * AudioPlayerService, and starts, pauses or resumes its playback. The host hands in the service
 * through setAudioPlayerService, which registers playerCallback; from then on, service callbacks
 * update the play icon, loading spinner, circular progress and time label. Tracks come in through
 * setPlayListData and setDataAndPlayAudio, and the position of the current track in list is kept
 * in index. Changes are posted on EventBus as AudioZenoItemEvent for the banner,
 * AudioPlayerListDialogEvent for the list dialog and AudioPlayerPlayListPlayEvent for button taps,
 * while clicks are reported through XrsBury with a type code.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.xesrouter.route.EvriRexRouter
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.event.AudioPlayerListDialogEvent
import com.evrirex.parentsmeeting.modules.contentcenter.event.AudioPlayerPlayListPlayEvent
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAudioInfoBean
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioZenoItemEvent
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneCardEntity
import com.evrirex.parentsmeeting.modules.contentcenter.utils.AudioPlayerUtil
import com.evrirex.ui.widget.CommonCircleProgressView

import org.greenrobot.eventbus.EventBus

/**
 * 音频播放控制器视图，用于底层播放
 */
class SubjectHomePlayerController @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null
) : FrameLayout(mContext, attrs) {
    private var leftIcon: ImageView? = null
    private var cover: ShapeableImageView? = null
    private var title: TextView? = null
    private var time: TextView? = null
    private var playAudio: ImageView? = null
    private var playList: ImageView? = null
    var cslBig: ConstraintLayout? = null
    private var cslSmall: ConstraintLayout? = null
    private var ivSmallCover: ShapeableImageView? = null
    private var ivClose: ImageView? = null
    var ivSmallPlayStatus: ImageView? = null
    private var progressBar: CommonCircleProgressView? = null
    private var ivLoading: ImageView? = null
    /**
     * Null until setAudioPlayerService and again after destroy; every use goes through ?. so calls
     * made while it is null do nothing.
     */
    private var audioPlayerService: AudioPlayerService? = null
    private var parentView: View? = null
    private var list: List<AudioZoneCardEntity.AudioEntity>? = null
    /**
     * Position in list of the track shown now; -1 means none has been chosen yet, so the first
     * setDataAndPlayAudio call never hits the same-index guard.
     */
    private var index = -1
    private val PLAYINDEX = -1
    private var isPlaying: Boolean = false
    /**
     * Track length from onGetMaxDuration, in the units formatTime takes; it stays 0 until then,
     * and updateProgressAndTime checks for 0 before dividing by it.
     */
    private var mp3MaxDuration: Int = 0
    /**
     * Counts onProgress callbacks rather than milliseconds and is never reset here; its value is
     * sent as the "time" field of the pause and close click reports.
     */
    private var totalTime = 0

    var lin = LinearInterpolator()
    /**
     * Spins the loading image once per 1000 ms around its own centre, forever, at constant speed
     * because of the linear interpolator; updateLoadingUI starts it again each time the spinner is
     * shown.
     */
    var rotate = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        interpolator = lin
        duration = 1000
        repeatCount = Animation.INFINITE
        fillAfter = false
    }
    lateinit var playerCallback: AudioPlayerService.PlayerCallbackEx

    var onPlayListClickListener: OnClickListener? = null

    init {
        initViews()
        initEvents()
        playerCallback = object : AudioPlayerService.PlayerCallbackEx() {
            override fun onCompletion(dataSource: Any, manager: AudioPlayerManager) {
                // Jumps the bar to the full length, so with mp3MaxDuration 180000 it reads 100 and
                // the label reads full/full.
                updateProgressAndTime(mp3MaxDuration)
                updatePlayButton()
            }

            override fun onGetMaxDuration(duration: Int) {
                // Stored before anything else reads it because it is the denominator for progress
                // and the right-hand half of every time label.
                mp3MaxDuration = duration
                time?.text = "00:00/${formatTime(duration)}"
            }

            override fun onError(msg: String, dataSource: Any, manager: AudioPlayerManager) {
                XesToastUtils.showToast("网络状态不佳")
                // After an error the time text drops to 00:00 and the spinner is hidden, so the
                // play button is shown again.
                audioPlayerService?.stopPlay()
                time?.text = "00:00/" + formatTime(mp3MaxDuration)
                updateLoadingUI(false)
            }

            override fun onPlaying(dataSource: Any, manager: AudioPlayerManager) {
                updatePlayButton()
                // isPlaying becomes true only here and on button taps, which is what lets
                // onBufferingUpdate show the spinner.
                isPlaying = true
                updateLoadingUI(false)
            }

            override fun onPreparing(dataSource: Any, manager: AudioPlayerManager) {
                super.onPreparing(dataSource, manager)
            }

            override fun onProgress(
                    percent: Int,
                    dataSource: Any?,
                    manager: AudioPlayerManager?
            ) {
                super.onProgress(percent, dataSource, manager)
                updatePlayButton()
                updateLoadingUI(false)
                // The callback value goes straight into updateProgressAndTime as a position, so it
                // is formatted and divided by mp3MaxDuration like the seek target.
                updateProgressAndTime(percent)
                totalTime++
            }

            override fun onBufferingUpdate(
                    percent: Int,
                    manager: AudioPlayerManager
            ) {
                // 状态 5 时播放中缓冲，显示加载
                if (audioPlayerService?.audioPlayerManagerState == 5) {
                    // Buffering while paused or before onPlaying leaves the play button visible.
                    if (isPlaying) {
                        updateLoadingUI(true)
                    }
                }
            }

            override fun onPause(dataSource: Any, manager: AudioPlayerManager) {
                updatePlayButton()
                updateLoadingUI(false)
                isPlaying = false
                // -1 tells the banner that playback has stopped; updatePlayButton just above has
                // posted the same value already unless the state was 4.
                notifyBannerChange(-1)
            }

            override fun onStop(dataSource: Any, manager: AudioPlayerManager) {
                updatePlayButton()
                isPlaying = false
            }

            override fun onAudioInfoUpdate(audioInfo: AudioPlayerAudioInfoBean?) {
                updateAudioInfoUpdate(audioInfo)
            }

            override fun onSpeedUpdate(speed: Float) {
                updatePlayButton()
            }

            override fun onSeekTo(targetTime: Int) {
                updateProgressAndTime(targetTime)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgressAndTime(targetTime: Int) {
        if (mp3MaxDuration > 0) {
            // Integer percent: 30000 of 120000 gives 30000 * 100 / 120000 = 25; the time label
            // below is still updated when the length is unknown.
            progressBar?.setProgress(targetTime * 100 / mp3MaxDuration)
        }
        time?.text = "${formatTime(targetTime)}/${formatTime(mp3MaxDuration)}"
    }

    private fun updateAudioInfoUpdate(audioInfo: AudioPlayerAudioInfoBean?) {
        // Finds the first entry of list whose id matches the track the service reports. If that
        // entry is not the current index, it moves the banner and the UI to it with onlyUpdateInfo
        // set, so playback is not restarted. A null bean, a null list or no match changes nothing.
        if (audioInfo != null) {
            if (list != null) {
                for (i in list!!.indices) {
                    if (list!![i].id == audioInfo.id) {
                        if (i != index) {
                            // 更新banner
                            notifyBannerChange(i)
                            // 更新下方banner  // 播放
                            setDataAndPlayAudio(list!![i], i, true)
                        }
                        break
                    }
                }
            }
        }
    }

    private fun initViews() {
        // With a root and attachToRoot true, inflate returns this view itself, so parentView
        // lookups and the plain findViewById for playList search the same tree.
        parentView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_home_subject_audio_player_controller, this, true)
        leftIcon = parentView?.findViewById(R.id.iv_back)
        cover = parentView?.findViewById(R.id.iv_cover)
        title = parentView?.findViewById(R.id.title)
        time = parentView?.findViewById(R.id.tv_total_time)
        playAudio = parentView?.findViewById(R.id.iv_play)
        playList = findViewById(R.id.iv_list)
        cslBig = parentView?.findViewById(R.id.ll_audio_controller_big)
        cslSmall = parentView?.findViewById(R.id.ll_audio_controller_small)
        ivSmallCover = parentView?.findViewById(R.id.iv_cover_small)
        ivClose = parentView?.findViewById(R.id.iv_close)
        ivSmallPlayStatus = parentView?.findViewById(R.id.small_play_status)
        progressBar = parentView?.findViewById(R.id.progress_bar)
        ivLoading = parentView?.findViewById(R.id.iv_play_loading)
        ivLoading?.animation = rotate
        ivLoading?.startAnimation(rotate)
    }

    fun setAudioPlayerService(service: AudioPlayerService) {
        // Callbacks only reach this view once the listener is registered; destroy removes it from
        // the same service.
        service.addPlayerCallBack(playerCallback)
        this.audioPlayerService = service
    }

    fun setPlayListData(list: List<AudioZoneCardEntity.AudioEntity>, index: Int) {
        // Only the list is kept; the current position comes from setPlayIndex or
        // setDataAndPlayAudio.
        this.list = list
    }

    fun setPlayIndex(index: Int) {
        this.index = index
    }

    fun setDataAndPlayAudio(
            audioEntity: AudioZoneCardEntity.AudioEntity?,
            index: Int,
            onlyUpdateInfo: Boolean = false,
            isFromButton: Boolean = false,
    ) {
        // A tap from a button only posts the track with "pause" and returns, leaving the views,
        // index and player untouched.
        if (isFromButton) {
            // 用户点击按钮的通知
            EventBus.getDefault()
                    .post(
                            AudioPlayerPlayListPlayEvent(
                                    AudioPlayerUtil.convertToAudioInfo(audioEntity),
                                    "pause"
                            )
                    )
            return
        }
        // 同一个音频已在播放时不重复处理（状态 0 和 6 除外）
        if (index == this.index) {
            // With no service or manager the state reads 0, so the same index is let through and
            // played again.
            if (getCurrentPlayerState() != 0 &&
                    getCurrentPlayerState() != 6
            ) {
                return
            }
        }
        if (audioEntity == null) return
        // Index, title and covers are set before the URL check, so an entry with an empty URL
        // still shows in the bar but does not play.
        setPlayIndex(index)
        isPlaying = true
        title?.text = audioEntity.title
        ImageLoader.with(mContext).load(audioEntity.cover).into(cover)
        ImageLoader.with(mContext).load(audioEntity.cover).into(ivSmallCover)
        // resetViewStatus sets isPlaying back to false right after the line above, so isPlaying
        // stays false until onPlaying or a button tap sets it.
        resetViewStatus()

        if (TextUtils.isEmpty(audioEntity.url)) {
            XesToastUtils.showToast("音频地址为空")
            return
        }
        // The animated status icon is loaded only while the small layout is showing; the large
        // layout uses the play and loading views instead.
        if (cslSmall?.visibility == VISIBLE) {
            ivSmallPlayStatus?.visibility = VISIBLE
            if (XesDeviceInfoUtils.isTablet(context)) {
                ImageLoader.with(context)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load("")
                        .into(ivSmallPlayStatus)
            } else {
                ImageLoader.with(context)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load(
                                "https://assets.example/" +
                                        "Android/temp/happy/audio_controller_small_status_playing.gif"
                        )
                        .into(ivSmallPlayStatus)
            }
        }
        // The spinner replaces the play button until onPlaying, onProgress, onPause or onError
        // hides it again.
        updateLoadingUI(true)
        if (!onlyUpdateInfo) {
            audioPlayerService?.startPlay(AudioPlayerUtil.convertToAudioInfo(audioEntity))
        }
        // The service gets only the entries from the same album as the chosen track; a null list
        // is passed on as null.
        audioPlayerService?.setPlayList(list?.filter { it.albumId == audioEntity.albumId })
    }

    private fun initEvents() {
        // Setting a listener makes the whole bar clickable, so taps on its empty areas are
        // consumed here and do not reach the views underneath.
        setOnClickListener {
        }

        // 大屏幕 -> 小屏幕
        leftIcon?.setOnClickListener {
            cslBig?.visibility = GONE
            cslSmall?.visibility = VISIBLE
            // The animated icon is shown on collapse only while isPlaying is true; expanding hides
            // it again.
            if (isPlaying) {
                ivSmallPlayStatus?.visibility = VISIBLE
                if (XesDeviceInfoUtils.isTablet(context)) {
                    ImageLoader.with(context)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .load("")
                            .into(ivSmallPlayStatus)
                } else {
                    ImageLoader.with(context)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .load(
                                    "https://assets.example/" +
                                            "Android/temp/happy/audio_controller_small_status_playing.gif"
                            )
                            .into(ivSmallPlayStatus)
                }
            }
            val map = hashMapOf("type" to "3")
            XrsBury.clickBury4id("click_6I7OetNY", map)
        }

        // 小屏幕 -> 大屏幕
        cslSmall?.setOnClickListener {
            cslBig?.visibility = VISIBLE
            cslSmall?.visibility = GONE
            ivSmallPlayStatus?.visibility = GONE
            val map = hashMapOf("type" to "5")
            XrsBury.clickBury4id("click_6I7OetNY", map)
        }

        // 关闭
        ivClose?.setOnClickListener {
            // Pauses, then releases the player. The banner then gets -1 twice, once through
            // notifyBannerChange and once directly with PLAYINDEX, before every layout is hidden.
            stopAudioPlayer()
            closeAudioPlayer()
            notifyBannerChange(-1)
            resetViewStatus()
            EventBus.getDefault().post(AudioZenoItemEvent(PLAYINDEX))
            visibility = GONE
            cslBig?.visibility = View.GONE
            cslSmall?.visibility = View.GONE
            val map = hashMapOf("type" to "4", "time" to totalTime.toString())
            XrsBury.clickBury4id("click_6I7OetNY", map)
        }

        playAudio?.setOnClickListener {
            onPlayButtonClick()
        }

        playList?.setOnClickListener {
            onPlayListClickListener?.onClick(it)
        }

        cover?.setOnClickListener {
            openPlayerDetail()
        }

        title?.setOnClickListener {
            openPlayerDetail()
        }

        time?.setOnClickListener {
            openPlayerDetail()
        }
    }

    private fun openPlayerDetail() {
        // A player in state 6 is started again with its current audio info before the detail
        // module is opened, so the detail screen has a running player.
        if (getCurrentPlayerState() == 6) {
            audioPlayerService?.let {
                it.startPlay(it.audioPlayerInfo)
            }
        }
        EvriRexRouter.startModule(context, "/contentcenter/freeAudioPlayer/xrsmodule")
    }

    private fun resetViewStatus() {
        // Puts the bar back to idle: play icon visible with the play drawable, spinner stopped and
        // hidden, progress 0 and an empty 00:00/00:00 label.
        isPlaying = false
        playAudio?.visibility = VISIBLE
        ivLoading?.clearAnimation()
        ivLoading?.visibility = INVISIBLE
        playAudio?.setImageResource(R.drawable.audio_controller_play)
        progressBar?.setProgress(0)
        time?.text = "00:00/00:00"
    }

    fun formatTime(milliseconds: Int): String {
        // Widens the value to Long for AudioPlayerUtil; callers pass both positions and
        // mp3MaxDuration through here, so both halves of a label use the same format.
        return AudioPlayerUtil.formatTime(milliseconds.toLong(), false)
    }

    private fun playNext() {
        val playIndex = index
        // Wraps around at the end: with 3 entries and index 2 it moves to entry 0, otherwise to
        // index + 1. list must not be null here because of the !!.
        if (playIndex == list!!.size - 1) {
            notifyBannerChange(0)
            setDataAndPlayAudio(list?.get(0), 0)
        } else {
            notifyBannerChange(index + 1)
            setDataAndPlayAudio(list?.get(index + 1), index + 1)
        }
    }

    private fun getCurrentPlayerState(): Int {
        // Returns 0 when there is no service or no manager yet, which the callers treat like any
        // other state other than 4 and 6.
        return if (audioPlayerService != null && audioPlayerService!!.audioPlayerManager != null) {
            audioPlayerService!!.audioPlayerManager.state
        } else {
            0
        }
    }

    private fun updatePlayButton() {
        // 状态 4 时显示播放中图标
        if (getCurrentPlayerState() == 4) {
            playAudio?.setImageResource(R.drawable.audio_controller_playing_big)
            // -2 goes with state 4 and -1 with every other state, so each button refresh also
            // posts to the banner and to the list dialog.
            notifyBannerChange(-2)
        } else {
            playAudio?.setImageResource(R.drawable.audio_controller_play)
            notifyBannerChange(-1)
        }
        EventBus.getDefault().post(
                AudioPlayerListDialogEvent(getCurrentPlayerState() == 4)
        )
    }

    private fun updateLoadingUI(showLoading: Boolean) {
        // The play button and spinner are shown one at a time; the play button is hidden with
        // INVISIBLE, so it keeps its space in the layout.
        if (showLoading) {
            playAudio?.visibility = INVISIBLE
            ivLoading?.visibility = VISIBLE
            ivLoading?.animation = rotate
            ivLoading?.startAnimation(rotate)
        } else {
            playAudio?.visibility = VISIBLE
            ivLoading?.clearAnimation()
            ivLoading?.visibility = INVISIBLE
        }
    }

    private fun onPlayButtonClick() {
        if (audioPlayerService == null) return
        val map = hashMapOf<String, String>()
        when {
            // State 4 pauses and reports type 2 with totalTime, state 6 starts the service's
            // current audio info again, and any other state resumes; the last two report type 1
            // without a time.
            getCurrentPlayerState() == 4 -> {
                audioPlayerService?.pausePlay()
                map["type"] = "2"
                map["time"] = totalTime.toString()
                isPlaying = false
                notifyBannerChange(-1)
            }
            getCurrentPlayerState() == 6 -> {
                audioPlayerService?.startPlay(audioPlayerService!!.audioPlayerInfo)
                map["type"] = "1"
                isPlaying = true
                notifyBannerChange(-2)
            }
            else -> {
                audioPlayerService?.resumePlay()
                map["type"] = "1"
                isPlaying = true
                notifyBannerChange(-2)
            }
        }
        XrsBury.clickBury4id("click_6I7OetNY", map)
    }

    private fun notifyBannerChange(index: Int) {
        // Non-negative values are list positions; this class also posts -1 and -2 alongside
        // stopped and state-4 updates.
        EventBus.getDefault().post(AudioZenoItemEvent(index))
    }

    fun stopAudioPlayer() {
        isPlaying = false
        // Pauses rather than releasing; closeAudioPlayer does the release and the close button
        // calls both in that order.
        audioPlayerService?.pausePlay()
    }

    fun closeAudioPlayer() {
        audioPlayerService?.releasePlay()
    }

    fun destroy() {
        // The callback is removed before the field is cleared because removal needs the service
        // reference; later calls then reach no service.
        closeAudioPlayer()
        audioPlayerService?.removePlayerCallBack(playerCallback)
        audioPlayerService = null
    }

    fun setPlayIcon(playingDrawable: Int) {
        // The drawable set here lasts only until the next updatePlayButton or resetViewStatus sets
        // the icon again.
        playAudio?.setImageResource(playingDrawable)
    }
}
