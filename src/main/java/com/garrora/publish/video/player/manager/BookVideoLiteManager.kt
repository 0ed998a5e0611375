/*
 * Keeps one shared video player that moves between host layouts and is driven by a VideoPlayerData
 * description of what to play and where. videoPlayerPlay builds a fresh player into the data's
 * root view and then prepares it with the data source, while videoPlayerResume, videoPlayerPause
 * and the global pause/resume pair act on it only when the data matches what the player is
 * showing. The field mVideoPlayer and the currentVideoPlayerData record are the shared state every
 * entry point checks. Player callbacks registered at creation feed tracking, first-frame seeking,
 * error de-duplication and completion replay. The PlayerLiteInterface overrides map the generic
 * bean API onto these calls.
 */
package com.garrora.publish.video.player.manager

import android.view.View
import android.view.ViewGroup
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.player.bean.BookBasePlayerBean
import com.garrora.publish.player.bean.VideoPlayingInfo
import com.garrora.publish.player.manager.PlayerLiteInterface
import com.garrora.publish.player.manager.PlayerLiteManager
import com.garrora.publish.video.player.R
import com.garrora.publish.video.player.bean.BookVpDataSource
import com.garrora.publish.video.player.bean.BookVpErrorInfo
import com.garrora.publish.video.player.bean.BookVpMediaInfo
import com.garrora.publish.video.player.listener.BookVpErrorViewListener
import com.garrora.publish.video.player.mode.BookVpScaleMode
import com.garrora.publish.video.player.shop.BookVpShopVideoPlayer
import com.garrora.publish.video.player.ui.BookVpNoControlVideoPlayer
import com.garrora.publish.video.player.utils.AppBackTimeUtil
import com.garrora.publish.video.player.utils.VipVideoTrackUtil
import java.lang.ref.WeakReference

/**
 * Single instance reached through getInstance, so every screen shares one player slot and one
 * current-data record.
 */
class BookVideoLiteManager private constructor() : PlayerLiteInterface {

    /**
     * Holder object: the singleton is built on the first getInstance call, and JVM class
     * initialization makes that construction happen once even under concurrent first calls.
     */
    private object InnerHolder {
        val singleton = BookVideoLiteManager()
    }

    companion object {
        val TAG = "BookVideoLiteManager"

        @JvmStatic
        fun getInstance(): BookVideoLiteManager {
            return InnerHolder.singleton
        }
    }

    /**
     * The one live player; null before the first create and after a matching release. Callbacks
     * read this field when they fire rather than capturing it.
     */
    var mVideoPlayer: BookVpNoControlVideoPlayer? = null
    /**
     * Urls whose error has already been tracked, created lazily on the first error; entries are
     * cleared on prepare and before release so each url is reported once per playback.
     */
    private var errorFidSet: MutableSet<String>? = null
    /**
     * Wall-clock millis stamped in videoPlayerPrepare and reset to 0 once the first frame is
     * tracked, giving the start-up time passed to tracking.
     */
    private var contentVideoStartTime: Long = 0
    /**
     * Data of the playback the player currently belongs to; isEqualsPlayer compares incoming data
     * against this record's root view.
     */
    private var currentVideoPlayerData: VideoPlayerData? = null

    init {
        BookLogger.d(TAG, "init")
    }

    /**
     * Builds a new player for the data, adds it to the root view and wires all callbacks; returns
     * null without creating anything when the data, its weak root view or the hosting activity is
     * gone. It assigns mVideoPlayer but does not set a source, which videoPlayerPrepare does
     * afterwards.
     */
    private fun videoPlayerCreate(videoPlayerData: VideoPlayerData?): BookVpNoControlVideoPlayer? {
        BookLogger.d(TAG, "videoPlayerCreate: " + videoPlayerData?.getFid())
        val playerDataBean = videoPlayerData ?: return null
        val rootViewWeak = playerDataBean.rootView ?: return null
        val rootViewLayout = rootViewWeak.get() ?: return null
        if (!ActivityUtils.isActive(rootViewLayout.context)) {
            return null
        }
        // The factory picks the concrete player class from the data; the BookVpShopVideoPlayer
        // branch below depends on that choice.
        mVideoPlayer = BookVideoPlayerFactory.createVideoPlayer(rootViewLayout.context, playerDataBean)
        val player = mVideoPlayer ?: return null
        rootViewLayout.addView(player)
        // On prepared: skip if the activity died, show the tap area outside recommend mode, then
        // either hold paused (low-end device or page in background) or notify the prepare listener
        // and resume when the player reports state 2.
        player.setOnPreparedListener { mediaInfo ->
            if (ActivityUtils.isDead(mVideoPlayer?.context)) return@setOnPreparedListener
            if (playerDataBean.playMode != VideoPlayerData.Mode.RECOMMEND) {
                mVideoPlayer?.setScreenClickViewIsShow(true)
            }
            var isLow = false
            if (DeviceUtil.isLowDevice()) {
                isLow = true
                BookLogger.e(TAG, "命中低端机设备不会自动播放")
            }
            // On low-end devices the video never starts by itself; marking isOnClickPause makes
            // later videoPlayerResume calls return early until the user taps.
            if (isLow) {
                if (playerDataBean.isClickPauseEnable()) {
                    playerDataBean.isOnClickPause = true
                }
                videoPlayerPause(playerDataBean)
                return@setOnPreparedListener
            }
            // isBackground is set by videoPlayerPauseGlobal, so a prepare that finishes after the
            // page left the foreground stays paused.
            if (playerDataBean.isBackground) {
                BookLogger.e(TAG, "页面发生切换，已在后台")
                videoPlayerPause(playerDataBean)
                return@setOnPreparedListener
            }
            playerDataBean.getOnPrepareListener()?.get()?.onPrepare(mediaInfo)
            if (mVideoPlayer?.playerState == 2) {
                videoPlayerResume(playerDataBean)
            }
        }
        // First frame: reports duration in seconds plus start-up time excluding time the app spent
        // in background, e.g. duration 90500 ms gives 90.5f. It then applies a pending start
        // position once.
        player.setOnFirstFrameStartListener {
            mVideoPlayer?.let {
                val duration = it.duration
                val durationSec = duration / 1000.0f
                val timeWithoutBack = AppBackTimeUtil.getInstance().getTimeWithoutBack(contentVideoStartTime, System.currentTimeMillis())
                // Reset so a later first frame on the same data does not reuse the old timestamp.
                contentVideoStartTime = 0L
                VipVideoTrackUtil.hmkVideoStart(
                    playerDataBean.businessSensorMap,
                    playerDataBean.getFid(),
                    durationSec,
                    timeWithoutBack,
                    playerDataBean.getUrlType()
                )
                // Start time is consumed once: with setStartTime(15000) the first frame seeks to
                // 15000 ms and stores 0, so a replay after completion starts from the beginning.
                if (playerDataBean.getStartTime() > 0L) {
                    player.seekTo(playerDataBean.getStartTime())
                    playerDataBean.setStartTime(0L)
                }
                playerDataBean.getOnFirstFrameListener()?.get()?.onFirstFrameStart()
            }
        }
        player.setOnErrorListener(object : BookVpErrorViewListener {

            override fun onReTry() {
            }

            // Error reports are de-duplicated: addErrorUrl returns true only the first time a
            // non-empty url is seen, so repeated errors on one url are logged and counted once
            // until the url is removed again.
            override fun onError(errorInfo: BookVpErrorInfo?) {
                errorInfo?.let {
                    if (addErrorUrl(it.url)) {
                        BookLogger.i(
                            TAG,
                            "player_error--errorInfo=" + GsonUtil.getInstance()
                                .objToJson(it) + ",playerType:" + playerDataBean.getUrlType()
                        )
                        VipVideoTrackUtil.hmkVideoErrorCount(
                            playerDataBean.businessSensorMap,
                            playerDataBean.getFid(),
                            it.getmCode().toString(),
                            it.toString(),
                            playerDataBean.getUrlType()
                        )
                    }
                }
            }

            override fun onErrorClick() {
            }
        })
        player.setOnSeekStartListener { index, duration ->
            BookLogger.d(TAG, "内容播放器seek开始：index=$index ,duration=$duration")
            VipVideoTrackUtil.hmkVideoSeekCountStart(
                playerDataBean.businessSensorMap,
                playerDataBean.getFid(),
                index,
                duration,
                playerDataBean.getUrlType()
            )
        }
        // Completion: rewinds to 0, shows the cover, notifies the completion listener and pauses;
        // outside low-end devices a recommend-mode video is then resumed, so it loops.
        player.setOnCompletionListener { currTime, durationTime, httpCode, httpErrorCode ->
            BookLogger.d(TAG, "视频播放完成:" + (playerDataBean.getOnVideoListener()?.get() == null))
            player.seekTo(0)
            player.showCoverView()
            playerDataBean.getOnVideoListener()?.get()
                ?.onCompletion(playerDataBean, currTime, durationTime, httpCode, httpErrorCode)
            videoPlayerPause(playerDataBean)
            if (DeviceUtil.isLowDevice()) {
                return@setOnCompletionListener
            }
            // isCanReplay is true only for RECOMMEND mode, so DEFAULT, QUESTION and TEACH_MATERIAL
            // videos stay paused on the cover after finishing.
            if (playerDataBean.playMode == VideoPlayerData.Mode.RECOMMEND && isCanReplay(playerDataBean)) {
                videoPlayerResume(playerDataBean)
            }
        }

        player.init("1", playerDataBean.getPlayerType())

        // Tap-to-toggle is wired only when click pause is enabled; the tap view id is looked up
        // inside the player layout and may be absent, hence the safe call.
        if (playerDataBean.isClickPauseEnable()){
            val playScreen = player.findViewById<View>(R.id.shop_player_screent_click)
            playScreen?.setOnClickListener { view: View? ->
                val uri = player.getCurrentUri()
                // A tap while the player shows another fid, or no uri yet, goes through
                // videoPlayerResume, which rebuilds the player for this data when it does not
                // match.
                if (uri == null || uri != playerDataBean.getFid()) {
                    videoPlayerResume(playerDataBean)
                } else {
                    // Resume from state 4 or 2, pause while in state 3
                    if (player.playerState == 4 || player.playerState == 2) {
                        // Clearing or setting isOnClickPause records the user's choice, so
                        // automatic resume calls respect a manual pause.
                        playerDataBean.isOnClickPause = false
                        videoPlayerResume(playerDataBean)
                    } else if (player.playerState == 3) {
                        playerDataBean.isOnClickPause = true
                        videoPlayerPause(playerDataBean)
                    }
                }
            }
        }

        // Creation never autoplays; only videoPlayerResume switches auto play on after its network
        // check.
        player.setAutoPlay(false)
        player.setVideoScalingMode(playerDataBean.playScaleMode)

        // Shop player extras depend on mode: recommend mode also hides the tap area right after
        // creation, default mode sets the 4G toast type; other modes get no extra setup.
        if (player is BookVpShopVideoPlayer) {
            if (playerDataBean.playMode == VideoPlayerData.Mode.RECOMMEND) {
                val shopVideoPlayer = player as BookVpShopVideoPlayer
                shopVideoPlayer.switchPlayerUIMode(1)
                shopVideoPlayer.switchPlayerAudioState(false)
                player.setScreenClickViewIsShow(false)
            } else if (playerDataBean.playMode == VideoPlayerData.Mode.DEFAULT) {
                val shopVideoPlayer = player as BookVpShopVideoPlayer
                shopVideoPlayer.setNet4GToastType(1)
                shopVideoPlayer.switchPlayerUIMode(0)
                shopVideoPlayer.switchPlayerAudioState(false)
            }
        }
        // The player reports its url before release; dropping it from the error set lets a future
        // error on that url be tracked again.
        player.setBeforeReleaseListener {
            BookLogger.i(TAG, "beforeReleaseListener playUrl = $it")
            removeErrorUrl(it)
        }

        return player
    }

    /**
     * Points the existing player at the data's source and makes the data current; returns null and
     * prepares nothing when mVideoPlayer has not been created yet or the root view or activity is
     * gone. Playback itself waits for the prepared callback.
     */
    fun videoPlayerPrepare(videoPlayerData: VideoPlayerData?): BookVpNoControlVideoPlayer? {
        // Asks the lite player manager to release its player first, before any of the early
        // returns below.
        PlayerLiteManager.instance.releasePlayer(null, true)

        val playerDataBean = videoPlayerData ?: return null
        val rootViewWeak = playerDataBean.rootView ?: return null
        val rootViewLayout = rootViewWeak.get() ?: return null
        if (!ActivityUtils.isActive(rootViewLayout.context)) {
            return null
        }
        val player = mVideoPlayer ?: return null
        // The data source carries fid, url type and module, then the VOD fields: play auth,
        // region, domain and definition.
        val dataSource = BookVpDataSource(
            rootViewLayout.context, playerDataBean.getFid(),
            playerDataBean.getUrlType(), playerDataBean.getModule()
        )
        dataSource.initAliyunData(
            playerDataBean.getPlayAuth(),
            playerDataBean.getRegion(),
            playerDataBean.getDomain(),
            playerDataBean.getVodDefinition()
        )

        player.setScreenClickViewIsShow(false)

        // Stopping before setting the new source leaves the old playback stopped; auto play is
        // forced off again so the prepared callback decides whether to start.
        player.videoStop()
        player.setAutoPlay(false)
        player.setCoverUri(playerDataBean.getCoverUrl())
        // Stamped just before the source is set so the first-frame callback measures start-up time
        // from here.
        contentVideoStartTime = System.currentTimeMillis()
        player.setLocalSource(dataSource)

        VipVideoTrackUtil.hmkVideoAllCount(
            playerDataBean.businessSensorMap,
            playerDataBean.getFid(),
            playerDataBean.getUrlType()
        )

        // A fresh prepare of a url clears its error mark, so its first error in this playback is
        // reported.
        removeErrorUrl(dataSource.url)

        // Recorded last, so currentVideoPlayerData changes only when preparation got this far.
        currentVideoPlayerData = videoPlayerData
        return player
    }

    /**
     * Returns true only when the url is non-null, non-empty and not yet in the set, adding it in
     * that case; empty or repeated urls return false.
     */
    private fun addErrorUrl(playerUrl: String?): Boolean {
        if (errorFidSet == null) {
            errorFidSet = LinkedHashSet()
        }
        val url = playerUrl?.let {
            if (it.isNotEmpty() && !(errorFidSet?.contains(it) == true)) {
                it
            } else null
        }
        return if (url != null) {
            errorFidSet?.add(url) == true
        } else {
            false
        }
    }

    /**
     * Null or empty urls, or a set never created, leave nothing to remove.
     */
    private fun removeErrorUrl(playerUrl: String?) {
        playerUrl?.let { url ->
            if (url.isNotEmpty()) {
                errorFidSet?.remove(url)
            }
        }
    }

    /**
     * Full start: create a new player, then prepare it. If create bails out, prepare runs on
     * whatever mVideoPlayer holds, or returns null when there is none.
     */
    fun videoPlayerPlay(videoPlayerData: VideoPlayerData?): BookVpNoControlVideoPlayer? {
        videoPlayerCreate(videoPlayerData)
        BookLogger.d(TAG, "videoPlayerPlay---fid:" + videoPlayerData?.getFid())
        return videoPlayerPrepare(videoPlayerData)
    }

    /**
     * Pauses only when the player is showing this data's fid and its state is not 4; otherwise it
     * silently does nothing, so calls for stale data leave another video untouched.
     */
    fun videoPlayerPause(videoPlayerData: VideoPlayerData?) {
        val playerData = videoPlayerData ?: return
        val rootViewWeak = playerData.rootView ?: return
        val rootViewLayout = rootViewWeak.get() ?: return
        if (!ActivityUtils.isActive(rootViewLayout.context)) {
            return
        }
        val player = mVideoPlayer ?: return
        val uri = player.currentUri
        if (uri == null || uri != playerData.getFid()) {
            return
        }
        if (player.playerState == 4) {
            return
        }
        BookLogger.d(TAG, "videoPlayerPause really：${playerData.getFid()}")
        // Auto play is turned off before pausing so the player does not restart on its own.
        player.setAutoPlay(false)
        player.onPause()
    }

    private fun isCanReplay(videoPlayerData: VideoPlayerData?): Boolean {
        if (videoPlayerData == null) {
            return false
        }
        if (videoPlayerData.playMode == VideoPlayerData.Mode.RECOMMEND) {
            return true
        }
        return false
    }

    /**
     * True only for player states 4 or 2, the states from which videoPlayerResume starts playback.
     */
    private fun isCanPlayStatus(player: BookVpNoControlVideoPlayer?): Boolean {
        if (player == null) {
            return false
        }
        if (player.playerState == 4 || player.playerState == 2) {
            return true
        }
        return false
    }

    /**
     * True only when a player exists, the data's root view is alive, the player's current uri
     * equals the data's fid and the root view is the same one as in currentVideoPlayerData. The
     * same fid in another layout therefore counts as a different player.
     */
    fun isEqualsPlayer(videoPlayerData: VideoPlayerData?): Boolean {
        if (mVideoPlayer == null) {
            return false
        }
        if (videoPlayerData?.rootView?.get() == null) {
            return false
        }
        val uri = mVideoPlayer?.currentUri
        if (uri == null || uri != videoPlayerData?.getFid()) {
            return false
        }
        return videoPlayerData?.rootView?.get() == currentVideoPlayerData?.rootView?.get()
    }

    /**
     * Hands out the shared player only to the data that currently owns it, so callers cannot drive
     * a player showing other content.
     */
    fun getVideoPlayer(videoPlayerData: VideoPlayerData?): BookVpNoControlVideoPlayer? {
        if (isEqualsPlayer(videoPlayerData)) {
            return mVideoPlayer
        }
        return null
    }

    /**
     * Main play entry: with no player it creates and prepares one; with a player owned by other
     * data it releases that and starts this data; if the user paused by tap it leaves the player
     * as is; in states 4 or 2 it plays when on Wi-Fi or when non-Wi-Fi playback is allowed, and
     * otherwise pauses.
     */
    fun videoPlayerResume(videoPlayerData: VideoPlayerData?): BookVpNoControlVideoPlayer? {
        BookLogger.d(TAG, "videoPlayerResume:" + videoPlayerData?.getFid())
        val playerData = videoPlayerData ?: return null
        val rootViewWeak = playerData.rootView ?: return null
        val rootViewLayout = rootViewWeak.get() ?: return null
        if (!ActivityUtils.isActive(rootViewLayout.context)) {
            return null
        }
        val player = mVideoPlayer
        if (player == null) {
            return videoPlayerPlay(playerData)
        }
        if (!isEqualsPlayer(playerData)) {
            BookLogger.d(TAG, "videoPlayerResume--  relase ${currentVideoPlayerData?.getFid()} needplay:${playerData.getFid()}")
            // Release is requested with the current data, which removes and destroys the player
            // only if that data still matches it; videoPlayerPlay then builds a new one.
            videoPlayerRelease(currentVideoPlayerData)
            return videoPlayerPlay(playerData)
        }
        if (playerData.isOnClickPause) {
            BookLogger.d(TAG, "videoPlayerResume--  do nothing ${playerData.getFid()}    states:${player.playerState}")
            return player
        }
        if (isCanPlayStatus(player)) {
            val isWiFi = NetWatchdog.isWifi(rootViewLayout.context)
            BookLogger.d(
                TAG, "videoPlayerResume " + playerData.getFid() + "--is wifi == " + isWiFi
                        + " -----videoNoWifiPlay== " + playerData.isVideoNoWifiPlay
            )
            // Network gate: on a non-Wi-Fi connection the video stays paused unless
            // isVideoNoWifiPlay was set on the data.
            if (isWiFi || playerData.isVideoNoWifiPlay) {
                player.setAutoPlay(true)
                player.hideCoverView()
                player.onResume()
            } else {
                player.onPause()
                BookLogger.d(TAG, "videoPlayerResume--is not wifi && no videoNoWifiPlay")
            }
            return player
        }
        BookLogger.d(TAG, "videoPlayerResume--  do nothing ${playerData.getFid()}    states:${player.playerState}")
        return player
    }

    /**
     * Releases whatever playback is current; nothing happens when no data is current.
     */
    fun videoPlayerClear() {
        currentVideoPlayerData?.let {
            videoPlayerRelease(it)
        }
    }

    /**
     * Tears down the player only when the data owns it: removes the view from the data's root,
     * clears the current data, destroys the player and drops the field. Non-matching data leaves
     * everything in place.
     */
    fun videoPlayerRelease(videoPlayerData: VideoPlayerData?) {
        BookLogger.d(TAG, "videoPlayerRelease")
        if (videoPlayerData == null) {
            return
        }
        if (mVideoPlayer == null) {
            return
        }
        if (isEqualsPlayer(videoPlayerData)) {
            videoPlayerData.rootView?.get()?.removeView(mVideoPlayer)
            currentVideoPlayerData = null
            BookLogger.d(TAG, "videoPlayerRelease ------>  onDestroy")
            mVideoPlayer?.onDestroy()
            mVideoPlayer = null
        }
    }

    /**
     * Lifecycle pause for whatever is current. The callback, when given, is invoked exactly once:
     * with nulls when there is no current data, root view, live activity or player, otherwise with
     * the current data and player.
     */
    fun videoPlayerPauseGlobal(callback: ((VideoPlayerData?, BookVpNoControlVideoPlayer?) -> Unit)?) {
        BookLogger.d(TAG, "videoPlayerPauseGlobal")
        val playerData = currentVideoPlayerData
        if (playerData == null) {
            callback?.invoke(null, null)
            return
        }
        val rootViewWeak = playerData.rootView
        if (rootViewWeak == null) {
            callback?.invoke(null, null)
            return
        }
        val rootViewLayout = rootViewWeak.get()
        if (rootViewLayout == null) {
            callback?.invoke(null, null)
            return
        }
        if (!ActivityUtils.isActive(rootViewLayout.context)) {
            callback?.invoke(null, null)
            return
        }
        val player = mVideoPlayer
        if (player == null) {
            callback?.invoke(null, null)
            return
        }
        // Only states 3 and 2 are paused; isBackground is set so a prepared callback arriving
        // later keeps the video paused too.
        if (player.playerState == 3 || player.playerState == 2) {
            player.setAutoPlay(false)
            currentVideoPlayerData?.isBackground = true
            player.onPause()
        }
        callback?.invoke(playerData, player)
    }


    /**
     * Same pause as the callback form, but returns the current data only when it actually paused
     * the player, and null in every other case, including a player in another state.
     */
    fun videoPlayerPauseGlobal(): VideoPlayerData? {
        BookLogger.d(TAG, "videoPlayerPauseGlobal")
        val playerData = currentVideoPlayerData ?: return null
        val rootViewWeak = playerData.rootView ?: return null
        val rootViewLayout = rootViewWeak.get() ?: return null
        if (!ActivityUtils.isActive(rootViewLayout.context)) {
            return null
        }
        val player = mVideoPlayer ?: return null

        if (player.playerState == 3 || player.playerState == 2) {
            player.setAutoPlay(false)
            currentVideoPlayerData?.isBackground = true
            player.onPause()
            return currentVideoPlayerData
        }

        return null
    }

    /**
     * Resumes, and clears the background mark only when the player belongs to this data
     * afterwards; a failed resume leaves isBackground set so a pending prepare still pauses.
     */
    fun videoPlayerResumeGlobal(videoPlayerData: VideoPlayerData?) {
        BookLogger.d(TAG, "videoPlayerResumeGlobal")
        videoPlayerResume(videoPlayerData)
        if (isEqualsPlayer(videoPlayerData)) {
            currentVideoPlayerData?.isBackground = false
        }
    }

    /**
     * Overwrites the current data directly, which changes what isEqualsPlayer, release and the
     * global pause act on.
     */
    fun setCurrentVideoPlayerData(videoPlayerData: VideoPlayerData?) {
        currentVideoPlayerData = videoPlayerData
    }

    /**
     * Reports duration, position and completion of the player only when the bean owns it; any
     * other bean gets 0, 0 and false.
     */
    fun getPlayerInfo(bean: VideoPlayerData?, callback: (info: VideoPlayingInfo) -> Unit) {
        getVideoPlayer(bean)?.let {
            callback.invoke(
                VideoPlayingInfo(
                    it.duration.toLong(),
                    it.currentPlayPosition,
                    it.isCompleted
                )
            )
            return
        }

        callback.invoke(VideoPlayingInfo(0L, 0L, false))
    }

    interface IVideoListener {
        fun onCompletion(videoPlayerData: VideoPlayerData, currTime: Long, durationTime: Long, httpCode: Int, httpErrorCode: Int)
    }

    interface IFirstFrameListener {
        fun onFirstFrameStart()
    }

    interface IPrepareListener {
        fun onPrepare(mediaInfo: BookVpMediaInfo)
    }

    /**
     * Describes one playback: where it is shown, what to play and how, plus per-playback flags the
     * manager updates. Setters return this for chaining; the root view and all listeners are held
     * through weak references, so the data does not keep a layout or listener alive.
     */
    class VideoPlayerData constructor(view: WeakReference<ViewGroup>) :
        BookBasePlayerBean() {

        /**
         * Weak reference to the layout the player is added to; once the layout is collected every
         * manager call for this data returns early.
         */
        var rootView: WeakReference<ViewGroup>? = view

        /**
         * Set by the global pause and cleared by the global resume; while true the prepared
         * callback pauses instead of playing.
         */
        var isBackground: Boolean = false

        /**
         * Tap pause marker: while true videoPlayerResume returns without playing, so only a tap or
         * a low-end-device prepare changes playback.
         */
        var isOnClickPause: Boolean = false

        /**
         * Compared against the Mode constants; the manager checks RECOMMEND and DEFAULT, and any
         * other value gets neither branch.
         */
        var playMode: Int? = Mode.DEFAULT
            private set

        var playScaleMode: BookVpScaleMode = BookVpScaleMode.SCALE_ASPECT_FILL
            private set

        /**
         * Extra tracking fields sent with every video event for this playback.
         */
        val businessSensorMap = mutableMapOf<String, String>()

        /**
         * Defaults to true, so tap-to-toggle is wired and low-end devices mark isOnClickPause
         * unless the caller opts out.
         */
        private var clickPauseEnable: Boolean = true

        private var completed: Boolean = false

        private var _module: Int = 0

        @BookVpDataSource.Module
        fun getModule(): Int {
            return _module
        }

        fun setModule(@BookVpDataSource.Module module: Int): VideoPlayerData {
            this._module = module
            return this
        }

        constructor(view: WeakReference<ViewGroup>, @BookVpDataSource.Module module: Int) : this(view) {
            this._module = module
        }

        private var _businessType: Int = 0

        /**
         * Url type defaults to 1 and is passed to the data source and to every tracking call.
         */
        private var _urlType: Int = 1

        private var _playerType: Int = 0

        fun getBusinessType(): Int {
            return _businessType
        }

        /**
         * When false, videoPlayerResume plays only on Wi-Fi.
         */
        var isVideoNoWifiPlay: Boolean = false
            private set

        var isVideoNoWifiPlayForOne: Boolean = true
            private set

        fun getCoverUrl(): String? {
            return _coverUrl
        }

        /**
         * Millisecond offset applied once at the first frame and then reset to 0; 0 or less means
         * start from the beginning.
         */
        fun setStartTime(time: Long): VideoPlayerData {
            _startTime = time
            return this
        }

        fun getStartTime(): Long {
            return _startTime
        }

        fun isClickPauseEnable(): Boolean {
            return clickPauseEnable
        }

        fun setClickPauseEnable(b: Boolean): VideoPlayerData {
            clickPauseEnable = b
            return this
        }

        fun setCompleted(b: Boolean) {
            completed = b
        }

        fun isCompleted(): Boolean {
            return completed
        }

        /**
         * The fid doubles as the identity check: pause, resume and isEqualsPlayer compare it with
         * the player's current uri.
         */
        fun getFid(): String? {
            return _fid
        }

        private var _vodDefinition: String? = null

        fun getVodDefinition(): String? {
            return _vodDefinition
        }

        fun setVodDefinition(vodDefinition: String?): VideoPlayerData {
            this._vodDefinition = vodDefinition
            return this
        }

        fun getPlayAuth(): String? {
            return _playAuth
        }

        fun getRegion(): String? {
            return _region
        }

        fun getDomain(): String? {
            return _domain
        }

        fun getTag(): String? {
            return _tag
        }

        fun getPlayerType(): Int {
            return _playerType
        }

        fun getUrlType(): Int {
            return _urlType
        }

        fun setUrlType(urlType: Int): VideoPlayerData {
            this._urlType = urlType
            return this
        }

        fun setPlayerType(playerType: Int): VideoPlayerData {
            this._playerType = playerType
            return this
        }

        fun setBusinessType(businessType: Int): VideoPlayerData {
            this._businessType = businessType
            return this
        }

        fun setMode(mode: Int): VideoPlayerData {
            this.playMode = mode
            return this
        }

        fun setScaleMode(mode: BookVpScaleMode): VideoPlayerData {
            this.playScaleMode = mode
            return this
        }

        fun setTag(tag: String): VideoPlayerData {
            this._tag = tag
            return this
        }

        fun setCoverUrl(cover: String?): VideoPlayerData {
            this._coverUrl = cover
            return this
        }

        fun setFid(fid: String): VideoPlayerData {
            this._fid = fid
            return this
        }

        fun setPlayAuth(playAuth: String): VideoPlayerData {
            this._playAuth = playAuth
            return this
        }

        fun setRegion(region: String): VideoPlayerData {
            this._region = region
            return this
        }

        fun setDomain(domain: String): VideoPlayerData {
            this._domain = domain
            return this
        }

        /**
         * Copies the entries into the data's own map, so later changes to the passed map are not
         * seen here.
         */
        fun setBusinessSensorMap(map: MutableMap<String, String>): VideoPlayerData {
            this.businessSensorMap.clear()
            this.businessSensorMap.putAll(map)
            return this
        }

        private var _tag: String? = null
        private var _fid: String? = null
        private var _playAuth: String? = null
        private var _region: String? = null
        private var _domain: String? = null

        private var _coverUrl: String? = null

        private var _startTime: Long = 0

        fun setIsVideoNoWifiPlay(b: Boolean): VideoPlayerData {
            isVideoNoWifiPlay = b
            return this
        }

        fun setIsVideoNoWifiPlayForOne(b: Boolean): VideoPlayerData {
            this.isVideoNoWifiPlayForOne = b
            return this
        }

        private var videoListener: WeakReference<IVideoListener>? = null

        private var firstFrameListener: WeakReference<IFirstFrameListener>? = null

        private var prepareListener: WeakReference<IPrepareListener>? = null

        /**
         * Listeners are stored weakly; if the listener object is collected, its callback is
         * skipped without error.
         */
        fun setVideoListener(listener: WeakReference<IVideoListener>?): VideoPlayerData {
            this.videoListener = listener
            return this
        }

        fun getOnVideoListener(): WeakReference<IVideoListener>? {
            return this.videoListener
        }

        fun setFirstFrameListener(listener: WeakReference<IFirstFrameListener>?): VideoPlayerData {
            this.firstFrameListener = listener
            return this
        }

        fun getOnFirstFrameListener(): WeakReference<IFirstFrameListener>? {
            return this.firstFrameListener
        }

        fun setPrepareListener(listener: WeakReference<IPrepareListener>?): VideoPlayerData {
            this.prepareListener = listener
            return this
        }

        fun getOnPrepareListener(): WeakReference<IPrepareListener>? {
            return this.prepareListener
        }

        /**
         * Play mode values for setMode; RECOMMEND enables looping after completion and hides the
         * tap area on shop players, DEFAULT gets the shop toast setup.
         */
        object Mode {
            val DEFAULT: Int = 0
            val RECOMMEND: Int = 1
            val QUESTION: Int = 2
            val TEACH_MATERIAL: Int = 3
        }
    }

    /**
     * Adapter entries cast the generic bean with as?; beans of any other type become null, which
     * the target methods treat as a no-op or a null result.
     */
    override fun resumePlayerAdapt(bean: BookBasePlayerBean?): ViewGroup? {
        return videoPlayerResume(bean as? VideoPlayerData)
    }

    override fun pausePlayerAdapt(playerBean: BookBasePlayerBean?) {
        videoPlayerPause(playerBean as? VideoPlayerData)
    }

    /**
     * The callback types accept the manager's concrete data and player types, so the caller's
     * callback is passed straight through and receives the same single invocation.
     */
    override fun pausePlayerWithLifecycleAdapt(callback:((BookBasePlayerBean?, ViewGroup?) -> Unit)?){
        videoPlayerPauseGlobal(callback)
    }

    override fun resumePlayerWithLifecycleAdapt(playerBean: BookBasePlayerBean?) {
        videoPlayerResumeGlobal(playerBean as? VideoPlayerData)
    }

    override fun releaseAdapt(playerBean: BookBasePlayerBean?) {
        videoPlayerRelease(playerBean as? VideoPlayerData)
    }

    override fun getPlayerInfoAdapt(bean: BookBasePlayerBean?, callback: (VideoPlayingInfo) -> Unit) {
        getPlayerInfo(bean as? VideoPlayerData, callback)
    }
}
