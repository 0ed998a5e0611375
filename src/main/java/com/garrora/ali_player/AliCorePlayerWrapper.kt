/*
 * Adapts an AliPlayer to the ICorePlayer interface. Each setDataSource call first makes sure one
 * configured player exists, creating it and attaching all its event listeners only the first time,
 * and then gives it either a plain URL or a VidSts source. Rendering goes through a TextureView
 * whose surface callbacks create, swap and release the Surface handed to the player, and
 * isCreateSurface lets a player created later pick up a surface that already exists. Native events
 * are turned into PlayerStatus values and playerListener callbacks, and errors are classified into
 * a PlayerErrCode that getErrCode returns. After preparation the track list becomes sorted
 * Definition entries, and selectTrack and the track-change callbacks keep their isSelect flags and
 * lastTrackIndex in step.
 */
package com.garrora.ali_player

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.StsInfo
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidSts
import com.garrora.common.player.core.GlobalPlayerConfig
import com.garrora.common.player.core.ICorePlayer
import com.garrora.common.player.core.ICorePlayerListener
import com.garrora.common.player.core.mode.Definition
import com.garrora.common.player.core.mode.PlayerErrCode
import com.garrora.common.player.core.mode.PlayerStatus
import com.garrora.common.player.core.mode.Source
import com.garrora.common.player.log.LogUtil
import com.garrora.common.player.utils.NetworkUtils
import org.json.JSONObject
import java.util.UUID

/**
 * Holds at most one player at a time together with its surface and per-playback state; release
 * sets the player to null, so the next setDataSource builds a fresh one.
 */
class AliCorePlayerWrapper : ICorePlayer {

    /**
     * Null until the first initPlayer and again after release; every delegating method uses safe
     * calls, so calls made while it is null do nothing.
     */
    private var aliPlayer: AliPlayer? = null
    /**
     * Every translated player event goes here; while it is null, events are dropped.
     */
    var playerListener: ICorePlayerListener? = null
    /**
     * Time of the latest setDataSource call, used by the rendering-start callback to log the time
     * to the first frame.
     */
    private var startTime = 0L
    /**
     * Set when a TextureView surface becomes available; initPlayer reads it to attach
     * playerSurface to a newly created player, and reset or a newly built view clears it.
     */
    private var isCreateSurface = false
    /**
     * A fresh random value per setDataSource, stamped into every report-event log line and into
     * Source.uuid on the VidSts path.
     */
    private var uuid = ""
    private var errCode: ErrorCode? = null
    /**
     * Starts as UNKNOWN and is written only in onError; getErrCode returns it.
     */
    private var playerError = PlayerErrCode.UNKNOWN
    /**
     * Filled by dealDefinitions after each prepare and read by dealSwitchSuccess to move the
     * isSelect flag.
     */
    private val definitions = mutableListOf<Definition>()
    /**
     * Built once by bindContainView and then moved between containers rather than recreated.
     */
    private var textureView: TextureView? = null
    /**
     * Wraps the current SurfaceTexture; the previous Surface is released before it is replaced,
     * and the field is set to null when the texture is destroyed.
     */
    private var playerSurface: Surface? = null

    companion object {
        private const val TAG = "AliCorePlayerWrapper"
    }

    /**
     * @param url 播放地址
     * @param id id
     */
    override fun setDataSource(url: String, id: String) {
        // A new id for each source, so report-event logs from different sources can be told apart.
        uuid = UUID.randomUUID().toString()
        LogUtil.logI(TAG, "setDataSource->$url uuid = $uuid")
        startTime = System.currentTimeMillis()
        // initPlayer reads only sourceConfig from this Source, and only when it creates the
        // player, to set the position timer interval.
        val source = Source("1")
        // The lambda runs once the player exists, whether it was created now or reused; it only
        // sets the source, so prepare must still be called.
        initPlayer(source) {
            aliPlayer?.apply {
                val urlSource = UrlSource().apply {
                    uri = url
                }
                setDataSource(urlSource)
            }
        }
    }

    /**
     * @param source 源 实体类
     */
    override fun setDataSource(source: Source) {
        uuid = UUID.randomUUID().toString()
        // Copying the id into the caller's Source lets code that holds the Source match it to the
        // player's report logs.
        source.uuid = uuid
        LogUtil.logI(TAG, "setDataSource->$source")
        startTime = System.currentTimeMillis()
        initPlayer(source) {
            aliPlayer?.apply {
                val vidSts = VidSts().apply {
                    vid = source.id
                    setQuality(source.definition, false)
                    // A null auth leaves all three credential fields null.
                    val auth = source.auth
                    securityToken = auth?.securityToken
                    accessKeyId = auth?.accessKeyId
                    accessKeySecret = auth?.accessKeySecret
                }
                setDataSource(vidSts)
            }
        }
    }

    /**
     * 返回视频时长
     *
     * @return 视频时长 如果播放器未创建则返回-1
     */
    override fun getDuration(): Long
        {
            LogUtil.logI(TAG, "getDuration")
            // Returns -1 when no player exists; otherwise returns the SDK's duration.
            return aliPlayer?.duration ?: -1L
        }

    /**
     * 调用截图
     */
    override fun snapShotVideo() {
        LogUtil.logI(TAG, "snapShotVideo")
        // The bitmap arrives later through OnSnapShotListener, which forwards it to onSnapShot.
        aliPlayer?.snapshot()
    }

    /**
     * 刷新sts信息
     *
     * @param mAccessKeyId     临时AccessKeyId
     * @param mAccessKeySecret 临时AccessKeySecret
     * @param mSecurityToken   临时mSecurityToken
     */
    override fun updateStsInfo(
        mAccessKeyId: String?,
        mAccessKeySecret: String?,
        mSecurityToken: String?
    ) {
        // Does nothing when no player exists yet.
        aliPlayer?.apply {
            val stsInfo = StsInfo().apply {
                accessKeyId = mAccessKeyId
                accessKeySecret = mAccessKeySecret
                securityToken = mSecurityToken
            }
            updateStsInfo(stsInfo)
        }
    }

    /**
     * 绑定容器
     *
     * @param container 播放器的容器 主要用于添加TextureView
     */
    override fun bindContainView(container: FrameLayout) {
        (textureView ?: run {
            // Only the first call builds the view; later calls reuse the cached textureView and
            // just move it to the new container.
            LogUtil.logI(TAG, "bindContainView textureView = null")
            TextureView(container.context).apply {
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                this.layoutParams = layoutParams
                // A new view has no surface yet, so the flag stays false until
                // onSurfaceTextureAvailable fires.
                isCreateSurface = false
                surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        isCreateSurface = true
                        // Releases the old Surface before wrapping the new texture, so only one
                        // Surface wraps a live texture at a time.
                        playerSurface?.release()
                        playerSurface = Surface(surface)
                        // If the player does not exist yet, initPlayer attaches this surface later
                        // because isCreateSurface is now true.
                        aliPlayer?.setSurface(playerSurface)
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        // Lets the player adjust its rendering to the new view size.
                        aliPlayer?.surfaceChanged()
                    }

                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        aliPlayer?.setSurface(null)
                        playerSurface?.release()
                        playerSurface = null
                        // Returning true tells TextureView to release the SurfaceTexture itself
                        // after this callback.
                        return true
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

                    }

                }
            }.let {
                textureView = it
            }
        }).also {
            LogUtil.logI(TAG, "bindContainView textureView != null")
        }
        (textureView?.parent as? ViewGroup)?.removeView(textureView)
        container.addView(textureView)
    }

    /**
     * 准备播放
     */
    override fun prepare() {
        aliPlayer?.prepare()
        // PREPARING is reported at once; PREPARE follows later from onPrepared.
        playerListener?.onPlayState(PlayerStatus.PREPARING)
        LogUtil.logI(TAG, "prepare")
    }

    /**
     * 停止播放
     */
    override fun stop() {
        aliPlayer?.stop()
        LogUtil.logI(TAG, "stop")
    }

    /**
     * 开始播放
     */
    override fun play() {
        aliPlayer?.start()
        LogUtil.logI(TAG, "play")
    }

    /**
     * 重新播放
     */
    override fun replay() {
        // The seek to 0 is accurate and is issued before start, so playback resumes from the
        // beginning rather than near it.
        seek(0L, true)
        play()
        LogUtil.logI(TAG, "replay")
    }

    /**
     * 暂停播放
     */
    override fun pause() {
        aliPlayer?.pause()
        LogUtil.logI(TAG, "pause")
    }

    /**
     * 设置进度
     */
    override fun seek(time: Long, isAccurate: Boolean) {
        // Accurate seeks land on the exact time; Inaccurate seeks let the SDK choose a nearby
        // position. Completion is reported through onSeekComplete either way.
        if (isAccurate) {
            aliPlayer?.seekTo(time, IPlayer.SeekMode.Accurate)
        } else {
            aliPlayer?.seekTo(time, IPlayer.SeekMode.Inaccurate)
        }
        LogUtil.logI(TAG, "seek->time:$time->isAccurate:$isAccurate")
    }

    /**
     * 设置速率
     *
     * @param speed 被设置的速率
     *
     *   val SPEED_MODE_0_5 = 0.5f //0.5倍
     *   val SPEED_MODE_1_0 = 1f //正常
     *   val SPEED_MODE_1_25 = 1.25f //1.25倍
     *   val SPEED_MODE_1_5 = 1.5f //1.5倍
     *   val SPEED_MODE_2_0 = 2f //2倍
     */
    override fun setSpeed(speed: Float) {
        aliPlayer?.setSpeed(speed)
        LogUtil.logI(TAG, "setSpeed:$speed")
    }

    /**
     * 设置播放监听
     */
    override fun setPlayListener(status: ICorePlayerListener) {
        // Replaces any previous listener; there is only one listener at a time.
        playerListener = status
    }

    /**
     * 释放播放器
     */
    override fun release() {
        LogUtil.logI(TAG, "release")
        // Stops before releasing. Clearing the field makes the next initPlayer build a new player
        // with all its listeners, and that player reattaches playerSurface if isCreateSurface is
        // still true.
        aliPlayer?.stop()
        aliPlayer?.release()
        aliPlayer = null
    }

    /**
     * Creates the player only when none exists. Configuration and listeners are set only at
     * creation, so the sourceConfig of later sources is not applied. startPlay runs in both cases.
     */
    private fun initPlayer(
        source: Source,
        startPlay: () -> Unit,
    ) {
        (aliPlayer ?: run {
            LogUtil.logI(TAG, "initPlayer aliPlayer = null")
            AliPlayerFactory.createAliPlayer(GlobalPlayerConfig.context).apply seting@{
                config.apply {
                    // Network timeout of 15000 ms with 2 retries; the position timer interval is
                    // 40 ms unless the source's config gives one.
                    mNetworkTimeout = 15 * 1000
                    mPositionTimerIntervalMs = source.sourceConfig?.mPositionTimerIntervalMs ?: 40
                    mNetworkRetryCount = 2
                    mReferrer = GlobalPlayerConfig.mReferrer
                    // Writes the edited config back, so the SDK uses the new values.
                    this@seting.setConfig(this)
                }
                setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
                setOnErrorListener(object : IPlayer.OnErrorListener {
                    override fun onError(alpErrorInfo: ErrorInfo) {
                        errCode = alpErrorInfo.code
                        LogUtil.logE(TAG, "err->code:${alpErrorInfo.code}->msg:${alpErrorInfo.msg}->extra:${alpErrorInfo.extra}")
                        // With no network the result is NET_ERR whatever the code. When connected,
                        // an expired or malformed token gives TOKEN_ERR and any other code gives
                        // PLAYER_ERR. For example, a token-expired error while online yields
                        // TOKEN_ERR.
                        playerError = if (NetworkUtils.isConnected()) {
                            if (errCode != null) {
                                when (errCode) {
                                    ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED,
                                    ErrorCode.ERROR_SERVER_POP_SECURITYTOKEN_MAILFORMED -> {
                                        //token过期或格式错误
                                        PlayerErrCode.TOKEN_ERR
                                    }
                                    else -> {
                                        PlayerErrCode.PLAYER_ERR
                                    }
                                }
                            } else PlayerErrCode.PLAYER_ERR
                        } else {
                            PlayerErrCode.NET_ERR
                        }
                        // ERR is sent after playerError is updated, so a listener that calls
                        // getErrCode inside this callback gets the new value.
                        playerListener?.onPlayState(PlayerStatus.ERR)
                    }
                })
                setOnPreparedListener(object : IPlayer.OnPreparedListener {
                    override fun onPrepared() {
                        // Definitions are built, and onDefinitions is sent, before the listener
                        // hears PREPARE.
                        dealDefinitions(mediaInfo)
                        playerListener?.onPlayState(PlayerStatus.PREPARE)
                    }
                })
                setOnSeekCompleteListener(object : IPlayer.OnSeekCompleteListener {
                    override fun onSeekComplete() {
                        playerListener?.onSeekComplete()
                    }
                })
                setOnVideoSizeChangedListener(object : IPlayer.OnVideoSizeChangedListener {
                    override fun onVideoSizeChanged(width: Int, height: Int) {
                        playerListener?.onVideoSizeChange(width, height)
                        LogUtil.logD(TAG, "sizeChanged w:$width h:$height")
                    }
                })
                setOnSnapShotListener(object : IPlayer.OnSnapShotListener {
                    override fun onSnapShot(bmp: Bitmap, with: Int, height: Int) {
                        playerListener?.onSnapShot(bmp, with, height)
                    }
                })
                setOnTrackChangedListener(object : IPlayer.OnTrackChangedListener {
                    override fun onChangedSuccess(trackInfo: TrackInfo?) {
                        trackInfo?.let {
                            dealSwitchSuccess(it)
                        }
                    }

                    override fun onChangedFail(trackInfo: TrackInfo?, errorInfo: ErrorInfo?) {
                        playerListener?.onSwitchDefinitionErr(
                            errorInfo?.msg ?: "unknown"
                        )
                    }
                })
                setOnInfoListener { infoBean ->
                    val code = infoBean.code
                    val extraMsg = infoBean.extraMsg
                    val extraValue = infoBean.extraValue
                    // Only CurrentPosition info is handled; extraValue is the position. When
                    // duration is not positive, progress is reported as 1 of 1.
                    if (code == InfoCode.CurrentPosition) {
                        aliPlayer?.apply {
                            if (duration > 0) {
                                playerListener?.onProgress(extraValue, duration)
                            } else {
                                playerListener?.onProgress(1, 1)
                            }
                        }
                    }
                }
                setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                    override fun onLoadingBegin() {
                        playerListener?.onBuffering()
                    }

                    override fun onLoadingProgress(percent: Int, kbps: Float) {

                    }

                    override fun onLoadingEnd() {
                        playerListener?.onBuffered()
                    }
                })
                setOnRenderingStartListener(object : IPlayer.OnRenderingStartListener{
                    override fun onRenderingStart() {
                        val endTime = System.currentTimeMillis()
                        // For example, setDataSource at 12000 ms and the first frame at 12850 ms
                        // logs 850 ms.
                        val time = endTime- startTime
                        LogUtil.logI(TAG, "首帧速度：$time 毫秒")
                        playerListener?.onOnRenderingStart()
                    }
                })
                setOnStateChangedListener(object : IPlayer.OnStateChangedListener {
                    override fun onStateChanged(newState: Int) {
                        // Other states are ignored; PREPARE comes from onPrepared and ERR from
                        // onError.
                        when (newState) {
                            IPlayer.started -> {
                                playerListener?.onPlayState(PlayerStatus.PLAY)
                            }
                            IPlayer.paused -> {
                                playerListener?.onPlayState(PlayerStatus.PAUSE)
                            }
                            IPlayer.completion -> {
                                playerListener?.onPlayState(PlayerStatus.COMPLETE)
                            }
                            else -> {
                            }
                        }
                    }
                })
                setOnReportEventListener { map ->
                    try {
                        // Copies the event map into JSON, tagged with the current uuid; any
                        // exception is logged instead of thrown.
                        val toMap = map.toMap()
                        JSONObject(toMap).apply {
                            put("xxj-aliplayer-log-uuid", uuid)
                        }.run {
                            LogUtil.logI("xxj-aliplayer-log", toString())
                        }
                    } catch (e: Exception) {
                        LogUtil.logE("xxj-aliplayer-log-report", e.message ?: "")
                    }
                }
                // The trace id is set only when it is non-blank.
                if (GlobalPlayerConfig.traceId.isNotBlank()) {
                    setTraceId(GlobalPlayerConfig.traceId)
                }
                // The field is assigned inside apply, before the surface is attached, so the
                // listeners' safe calls on aliPlayer already reach this instance.
                aliPlayer = this
                // Attaches a surface that became available before this player was created.
                if (isCreateSurface) {
                    setSurface(playerSurface)
                }
            }
        }).also {
            LogUtil.logI(TAG, "initPlayer aliPlayer != null")
        }
        // Runs for both a newly created player and an existing one.
        startPlay()
    }

    /**
     * 绑定TextureView
     *
     * @param textureView 用于渲染画面的TextureView
     */
    override fun bindTextView(textureView: TextureView) {
        LogUtil.logI(TAG, "bindTextView")
        // Replaces any listener already on the caller's view. Unlike bindContainView, the destroy
        // callback releases the SurfaceTexture itself and returns false, so TextureView does not
        // release it again.
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
                isCreateSurface = true
                playerSurface?.release()
                playerSurface = Surface(surface)
                aliPlayer?.setSurface(playerSurface)
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
                aliPlayer?.surfaceChanged()
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                aliPlayer?.setSurface(null)
                playerSurface?.release()
                playerSurface = null
                surface.release()
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
        // If the view already has a texture, the available callback will not fire for it, so the
        // player is attached to it immediately.
        textureView.surfaceTexture?.let { aliPlayer?.setSurface(Surface(it)) }
    }

    override fun getErrCode(): PlayerErrCode {
        LogUtil.logI(TAG, "getErrCode")
        return playerError
    }

    override fun reset() {
        LogUtil.logD(TAG, "reset")
        // With the flag cleared, a player created later by initPlayer does not attach
        // playerSurface until a new surface becomes available.
        isCreateSurface = false
        aliPlayer?.apply {
            reset()
        }
    }

    override fun getVideoWidth(): Int {
        LogUtil.logI(TAG, "getVideoWidth")
        // Returns -1 when no player exists, and likewise for the height below.
        return aliPlayer?.videoWidth ?: -1
    }

    override fun getVideoHeight(): Int {
        LogUtil.logI(TAG, "getVideoHeight")
        return aliPlayer?.videoHeight ?: -1
    }

    private fun dealDefinitions(mediaInfo: MediaInfo) {
        LogUtil.logI(TAG, "dealDefinitions -> $mediaInfo")
        // Cleared first so that repeated prepares do not add duplicate entries.
        definitions.clear()
        mediaInfo.trackInfos.forEach {
            Definition("", "", 0, false, it.index).apply {
                initDefinitionByDescription(this, it.vodDefinition)
                definitions.add(this)
            }
        }
        if (definitions.isNotEmpty()) {
            // Sorting by ascending sortValue orders the entries as 超清 (1), 高清 (2), 标清 (3), 流畅 (4),
            // so the 超清 entry comes first.
            if (definitions.size > 1) {
                definitions.sortBy {
                    it.sortValue
                }
            }
            // Only the first entry is marked selected here; later switches move the flag in
            // dealSwitchSuccess.
            definitions[0].isSelect = true
            playerListener?.onDefinitions(definitions, lastTrackIndex)
            val definition = definitions[0]
            // For example, tracks LD at index 0 and HD at index 1 sort to HD first, because HD
            // maps to 超清. With lastTrackIndex -1, selectTrack(1, false) is called. If
            // lastTrackIndex were already 1, success is reported directly without switching.
            if (definition.name == "超清" && lastTrackIndex == definition.index) {
                playerListener?.onSwitchDefinitionSuccess(definition)
            } else {
                aliPlayer?.selectTrack(if (lastTrackIndex == -1) definition.index else lastTrackIndex, false)
            }
        }
    }

    /**
     * -1 means no track has been chosen. Only selectTrack writes it, so the choice carries over to
     * later sources.
     */
    private var lastTrackIndex = -1

    override fun selectTrack(trackIndex: Int) {
        LogUtil.logI(TAG, "selectTrack -> $trackIndex")
        lastTrackIndex = trackIndex
        // The outcome returns through OnTrackChangedListener: success goes to dealSwitchSuccess
        // and failure goes to onSwitchDefinitionErr.
        aliPlayer?.selectTrack(trackIndex, true)
    }

    private fun initDefinitionByDescription(mode: Definition, trackFormatName: String) {
        LogUtil.logI(TAG, "initDefinitionByDescription -> mode -> $mode ->source->$trackFormatName")
        // Lower sortValue sorts first. Any unrecognized format string falls to 超清 with sortValue
        // 1.
        when (trackFormatName) {
            "LD" -> {
                mode.sortValue = 3
                mode.detailName = "标清"
                mode.name = "标清"
            }
            "SD" -> {
                mode.sortValue = 2
                mode.detailName = "高清"
                mode.name = "高清"
            }
            "FD" -> {
                mode.sortValue = 4
                mode.detailName = "流畅"
                mode.name = "流畅"
            }
            else -> {
                mode.sortValue = 1
                mode.detailName = "超清"
                mode.name = "超清"
            }
        }
    }

    private fun dealSwitchSuccess(trackInfo: TrackInfo) {
        LogUtil.logD(TAG,"dealSwitchSuccess->trackIndex:${trackInfo.index}")
        // Keeps isSelect exclusive. If no entry matches the track index, all entries end up
        // unselected and no success is reported.
        definitions.forEach {
            if (it.index == trackInfo.index) {
                it.isSelect = true
                playerListener?.onSwitchDefinitionSuccess(it)
            } else {
                it.isSelect = false
            }
        }
    }

    override fun setPositionTimerInterval(intervalMs: Int) {
        LogUtil.logD(TAG,"setPositionTimerInterval -> $intervalMs")
        // Does nothing without a player; otherwise it edits the current config and assigns it
        // back, so the SDK applies the new interval.
        aliPlayer?.config?.also {
            it.mPositionTimerIntervalMs = intervalMs
            aliPlayer?.config = it
        }
    }
}
