/*
 * Drives a PSMediaPlayer on behalf of the shared base player, turning its numeric state callbacks
 * into base-class state changes and listener calls. createAndInitPlayer builds the native player
 * from playerDataBean, and prepare starts loading it. The three registered listeners then report
 * prepared, started, paused, completed, render-start and error events, and those events update
 * timing fields, duration, seeking and the stored start position. stop and release both tear the
 * player down to null, but only release also drops callbackListener and the stored surfaces. retry
 * and changeDefinition rebuild the player by saving the position, stopping and calling
 * onFirePrepare.
 */
package com.garrora.publish.player

import android.view.Surface
import android.view.SurfaceHolder
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.player.base.BookBasePlayer
import com.garrora.publish.player.bean.BookDefinitionBean
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.bean.BookPlayerErrorBean
import com.garrora.publish.player.utils.BookPsPlayerUtil
import tv.danmaku.ijk.media.psplayer.ErrorInfo
import tv.danmaku.ijk.media.psplayer.PSMediaPlayer

class BookPsPlayer(playerBean : BookPlayerBean) : BookBasePlayer(playerBean) {
    companion object {
        private const val TAG = "BookPsPlayer"
    }

    /**
     * Stays null until createAndInitPlayer runs and is set back to null by stop or release, so
     * most methods return early or do nothing in those periods.
     */
    private var psPlayer : PSMediaPlayer? = null

    override fun createAndInitPlayer() {
        BookLogger.i(TAG, "createAndInitPlayer")
        psPlayer = PSMediaPlayer()
        BookPsPlayerUtil.init(psPlayer!!,mPlayerBean.playerDataBean)
    }

    override fun prepare() {
        BookLogger.i(TAG, "prepare--player is null:${psPlayer == null}")
        if(psPlayer==null){
            return
        }
        if(BookPsPlayerUtil.prepare(psPlayer!!,mPlayerBean.playerDataBean)){
            // The prepare start time is recorded only before the first frame has rendered, so
            // later re-prepares from retry or a definition change do not overwrite the initial
            // timing.
            if(!hasRenderStart){
                prepareStartTime = System.currentTimeMillis()
            }
            callbackListener?.showLoading(1)
        }
    }

    override fun pause() {
        BookLogger.i(TAG, "pause--player is null:${psPlayer == null}")
        if(psPlayer==null){
            return
        }
        // The paused state is reported right away, without waiting for the player to call back
        // with state 4.
        psPlayer?.pause()
        stateChanged(4)
    }

    override fun start() {
        BookLogger.i(TAG, "start--player is null:${psPlayer == null}")
        if(psPlayer==null){
            return
        }
        psPlayer?.start()
        stateChanged(3)
    }


    override fun changeSpeed() {
        BookLogger.i(TAG, "setSpeed--speed=${mPlayerBean.playerDataBean.speed}, player is null:${psPlayer == null}")
        // If no player exists the new speed is not applied here; it is only read from
        // playerDataBean.
        psPlayer?.setSpeed(mPlayerBean.playerDataBean.speed)
    }

    override fun setSurface(surface: Surface) {
        BookLogger.i(
            TAG,
            "setSurface--surface is null:${surface == null}, player is null:${psPlayer == null},tag:${mPlayerBean.playerDataBean.tag}"
        )
        // A Surface and a SurfaceHolder are kept mutually exclusive: setting one clears the other
        // field.
        mSurface = surface
        psPlayer?.setSurface(surface)
        mSurfaceHolder = null
    }

    override fun setSurfaceHolder(surfaceHolder: SurfaceHolder) {
        BookLogger.i(
            TAG,
            "setDisplay--surfaceHolder=${surfaceHolder}, player is null:${psPlayer == null}"
        )
        mSurfaceHolder = surfaceHolder
        psPlayer?.setDisplay(mSurfaceHolder)
        mSurface = null
    }

    override fun surfaceChanged() {

    }

    override fun surfaceDestroyed() {
        // Only the player's output is detached here, while mSurface is left as it was.
        psPlayer?.setSurface(null)
    }

    override fun seekTo(position: Long, seekMode: Int) {
        BookLogger.i(
            TAG,
            "seekTo--duration:$mDuration, seekPosition=$position, seekMode=$seekMode, player is null:${psPlayer == null}"
        )
        if (position < 0) {
            return
        }
        if(psPlayer==null){
            return
        }
        // A seek past a known duration finishes playback instead of seeking. For example, with a
        // duration of 60000 and a position of 70000, 60000 lies in 1..<70000, so completion fires.
        // A duration of 0 never matches the range, so the seek goes ahead.
        if (mDuration in 1..<position) {
            playStateCompleted()
            return
        }
        callbackListener?.onSeekStart(position)
        // isSeeking is cleared later, when the player reports a started or paused state.
        isSeeking = true
        psPlayer?.seekTo(position)
    }

    override fun changeDefinition(definitionBean: BookDefinitionBean, seekMode: Int) {
        if(psPlayer==null){
            return
        }
        mCurrentDefinition = definitionBean
        // The new definition's fid becomes the URL that the next prepare loads.
        mPlayerBean.playerDataBean.url = mCurrentDefinition?.fid
        // The position is read before stop(), because stop() sets psPlayer to null and the !!
        // would then throw.
        mPlayerBean.playerDataBean.startTime = psPlayer!!.currentPosition
        mPlayerBean.playerDataBean.isAuto = true
        stop()
        onFirePrepare()
    }

    override fun setVolume(volume: Float) {
        BookLogger.i(TAG, "setVolume--volume=$volume, player is null:${psPlayer == null}")
        // Values outside 0..1 fall back to full volume. For example, -0.5 and 1.5 both become 1f,
        // while 0.3 is kept.
        val tempVolume = if (volume < 0 || volume > 1) {
            1f
        } else {
            volume
        }
        mPlayerBean.playerDataBean.volume = tempVolume
        psPlayer?.setVolume(tempVolume, tempVolume)
    }


    override fun retry() {
        if(psPlayer==null){
            return
        }
        // only a positive position is kept as the resume point
        mPlayerBean.playerDataBean.startTime = psPlayer?.currentPosition?.takeIf { it > 0 } ?: 0
        mPlayerBean.playerDataBean.isAuto = true
        stop()
        onFirePrepare()
    }

    override fun initPlayerListener() {
        psPlayer?.apply {
            setPlayerStateListener(playStateListener)
            setOnSeekCompleteListener(seekCompleteListener)
            setVideoInfoListener(videoInfoListener)
        }
    }

    override fun clearPlayerListener() {
        psPlayer?.setPlayerStateListener(null)
        psPlayer?.apply {
            setOnSeekCompleteListener(null)
            setVideoInfoListener(null)
        }
    }

    /**
     * The player's state codes are handled as follows: -1 leads to error handling, 2 to prepared,
     * 3 to started, 4 to paused, 5 to showing the loading view, 6 to completion and 9 to render
     * start, while 0, 1, 7 and 8 are only logged.
     */
    private var playStateListener:PSMediaPlayer.PlayerStateListener? = PSMediaPlayer.PlayerStateListener { player, playState ->
        when (playState) {
            -1 -> {
                BookLogger.i(TAG, "当前播放状态:$playState--错误状态,tag:${mPlayerBean.playerDataBean.tag}")
                if (player is PSMediaPlayer) {
                    // The error details are read only when the callback's player is a
                    // PSMediaPlayer; otherwise an error state gets no further handling here.
                    playStateError(player.errorInfo)
                }
            }

            0 -> {
                BookLogger.i(TAG, "当前播放状态:$playState--未初始化,tag:${mPlayerBean.playerDataBean.tag}")
            }

            1 -> {
                BookLogger.i(TAG, "当前播放状态:$playState--准备中,tag:${mPlayerBean.playerDataBean.tag}")
            }

            2 -> {
                BookLogger.i(TAG, "当前播放状态:$playState--准备完成,tag:${mPlayerBean.playerDataBean.tag}")
                playStatePrepared()
            }

            3 -> {
                BookLogger.i(TAG, "当前播放状态:$playState--开始播放,tag:${mPlayerBean.playerDataBean.tag}")
                playStateStarted()
            }

            4 -> {
                BookLogger.i(TAG, "当前播放状态:$playState--暂停状态,tag:${mPlayerBean.playerDataBean.tag}")
                if (isSeeking) {
                    isSeeking = false
                }
                playStatePaused()
            }

            5 -> {
                BookLogger.i(TAG, "当前播放状态:$playState--加载状态,tag:${mPlayerBean.playerDataBean.tag},mSurface:${mSurface==null}")
                callbackListener?.showLoading(2)
            }

            6 -> {
                BookLogger.i(TAG,"当前播放状态:$playState--播放完成状态,tag:${mPlayerBean.playerDataBean.tag}")
                playStateCompleted()
            }

            7 -> {
                BookLogger.i(TAG, "当前播放状态:$playState--重试状态,tag:${mPlayerBean.playerDataBean.tag}")
            }

            8 -> {
                BookLogger.i(TAG, "当前播放状态:$playState--频道不存在,tag:${mPlayerBean.playerDataBean.tag}")
            }

            9 -> {
                BookLogger.i(TAG,"当前播放状态:$playState--开始渲染,tag:${mPlayerBean.playerDataBean.tag}")
                playStateRenderStart()
            }
        }

        // progress timer runs only while started or rendering
        if (playState == 3 || playState == 9) {
            callbackListener?.startProgressTimer()
        } else {
            callbackListener?.stopProgressTimer()
        }
    }

    private val videoInfoListener: PSMediaPlayer.VideoInfoListener = PSMediaPlayer.VideoInfoListener {
        // The reported size is written to the constructor's playerBean data bean; the format,
        // rotation, flip and pts arguments are ignored.
        mp, width, height, fmt1, fmt2, rotation, flipMode, pts ->
            BookLogger.i(TAG, "onVideoInfo--with=$width,height=$height")
            playerBean.playerDataBean.videoWidth = width
            playerBean.playerDataBean.videoHeight = height
    }

    private val seekCompleteListener = PSMediaPlayer.OnSeekCompleteListener {
        BookLogger.i(TAG, "onSeekComplete")
        callbackListener?.onSeekComplete()
    }

    override fun release() {
        BookLogger.i(TAG, "release--psPlayer is null:${psPlayer == null}")
        // All callback teardown happens before the null check, so a release with no player still
        // hides the UI, stops the timer and drops callbackListener.
        stateChanged(5)
        clearPlayerListener()
        callbackListener?.hideError()
        callbackListener?.hideLoading()
        callbackListener?.stopProgressTimer()
        callbackListener?.beforeRelease(mPlayerBean.playerDataBean.url)
        callbackListener = null
        if(psPlayer==null){
            return
        }
        psPlayer?.resetListeners()
        psPlayer?.setSurface(null)
        psPlayer?.setDisplay(null)
        psPlayer?.stop()
        psPlayer = null
        mSurfaceHolder = null
        mSurface = null
    }

    override fun isPlayerEmpty(): Boolean = psPlayer == null

    override fun stop() {
        BookLogger.i(TAG, "stop and set null---psPlayer is null:${psPlayer == null}")
        if(psPlayer==null){
            return
        }
        // Unlike release, this keeps callbackListener, mSurface and mSurfaceHolder, and only the
        // native player is discarded.
        stateChanged(5)
        clearPlayerListener()
        callbackListener?.hideError()
        callbackListener?.hideLoading()
        callbackListener?.stopProgressTimer()
        callbackListener?.beforeRelease(mPlayerBean.playerDataBean.url)
        psPlayer?.setSurface(null)
        psPlayer?.setDisplay(null)
        psPlayer?.resetListeners()
        psPlayer?.stop()
        psPlayer = null
    }

    override fun detachView() {
        BookLogger.i(TAG, "detach---player is null:${psPlayer == null}")
        mSurface = null
        mSurfaceHolder = null
        psPlayer?.apply {
            setSurface(null)
            setDisplay(null)
        }
    }

    override fun getCurrentPosition(): Long = psPlayer?.currentPosition ?: 0


    private fun playStatePrepared() {
        // Only the first prepare after prepareEndTime is zero sets the end time.
        if (prepareEndTime == 0L) {
            prepareEndTime = System.currentTimeMillis()
        }
        psPlayer?.let {
            // The duration is captured here; seekTo uses it to turn seeks beyond the end into
            // completion.
            mDuration = it.duration
            stateChanged(2)
            callbackListener?.onPrepared()
        }
    }

    private fun playStateRenderStart() {
        // The first frame is reported once, by whichever of state 3 or state 9 arrives first.
        if (!hasRenderStart) {
            hasRenderStart = true
            firstFrameTime = System.currentTimeMillis()
            callbackListener?.onFirstFrame()
        }
        // This call fires on every render start, not only after a definition change, with whatever
        // mCurrentDefinition holds, which may be null.
        callbackListener?.changeDefinitionSucceed(mCurrentDefinition)
    }

    private fun playStateStarted() {
        stateChanged(3)
        if (isSeeking) {
            isSeeking = false
        }
        // The stored start position is cleared once playback is under way, so it only affects the
        // prepare that was pending.
        mPlayerBean.playerDataBean.startTime = 0
        if (!hasRenderStart) {
            hasRenderStart = true
            firstFrameTime = System.currentTimeMillis()
            callbackListener?.onFirstFrame()
        }
        callbackListener?.changeDefinitionSucceed(mCurrentDefinition)
        callbackListener?.hideLoading()
        callbackListener?.hideError()
    }

    private fun playStatePaused() {
        mPlayerBean.playerDataBean.startTime = 0
        callbackListener?.hideLoading()
        callbackListener?.hideError()
    }
    private fun playStateCompleted() {
        completeTime = System.currentTimeMillis()
        callbackListener?.hideLoading()
        callbackListener?.hideError()
        stateChanged(6)
        callbackListener?.onCompleted()
    }

    private fun playStateError(errorInfo : ErrorInfo?) {
        // A null errorInfo still yields an error, built with code -1 and fixed messages, so
        // onError always receives a BookPlayerErrorBean.
        val error = if (errorInfo != null) {
            BookPlayerErrorBean(errorInfo.mErrorCode, errorInfo.mErrorMsg, errorInfo.mPlayerErrorCode.toString(), url = mPlayerBean.playerDataBean.url)
        } else {
            BookPlayerErrorBean(-1, "psIjkPlayer错误", "psIjkPlayer错误", url = mPlayerBean.playerDataBean.url)
        }
        BookLogger.i(TAG, "error info:${GsonUtil.getInstance().objToJson(error)}")
        stateChanged(7)
        callbackListener?.onError(error)
    }

}
