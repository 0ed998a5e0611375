/*
 * Wraps the Aliyun AliPlayer behind the BookBasePlayer contract, driven by the shared mPlayerBean
 * settings. createAndInitPlayer builds the SDK player, initPlayerListener attaches the listener
 * objects below, and prepare starts loading the url. Every other call is a no-op or returns early
 * while aliPlayer is null, so that order is required. SDK callbacks write shared base fields such
 * as mCurrentPosition, mBufferPosition, mDuration, mCurrentDefinition and mCurrentAudioTrack, and
 * forward events to callbackListener. Retry and per-url definition switches record a resume point,
 * then call stop(), which releases the player and sets aliPlayer to null, and then call
 * onFirePrepare().
 */
package com.garrora.publish.player

import android.view.Surface
import android.view.SurfaceHolder
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.AliPlayerGlobalSettings
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.player.base.BookBasePlayer
import com.garrora.publish.player.bean.BookAudioTrackBean
import com.garrora.publish.player.bean.BookDefinitionBean
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.bean.BookPlayerErrorBean
import com.garrora.publish.player.utils.BookAliPlayerUtil
import com.garrora.publish.player.utils.BookPlayerUtil

/**
 * Note:阿里云播放器
 *
 */
internal class BookAliPlayer(playerBean: BookPlayerBean) : BookBasePlayer(playerBean) {

    companion object{

        private const val TAG = "BookAliPlayer"

        /**
         * Companion initialisation runs once per process when the class is first initialised, so
         * these SDK-wide settings are already applied before createAndInitPlayer creates any
         * AliPlayer.
         */
        init {
            AliPlayerGlobalSettings.setUseHttp2(true)
            AliPlayerGlobalSettings.enableNetworkBalance(true)
        }
    }

    /**
     * 阿里云播放器实例
     */
    private var aliPlayer : AliPlayer? = null

    /**
     * 渲染开始监听
     */
    private var renderStartListener = IPlayer.OnRenderingStartListener {
        // The error view is hidden on every render start, but onFirstFrame fires only once per
        // player lifetime. The hasRenderStart flag is reset only in release, not in stop.
        BookLogger.i(TAG, "onStarted")
        callbackListener?.hideError()
        if (!hasRenderStart) {
            hasRenderStart = true
            firstFrameTime = System.currentTimeMillis()
            callbackListener?.onFirstFrame()
        }
    }

    /**
     * 播放信息监听
     */
    private val infoListener = IPlayer.OnInfoListener { infoBean ->
        val code = infoBean.code
        val extraValue = infoBean.extraValue
        // Only these two info codes are used; each carries its position in extraValue, and all
        // other codes are ignored.
        if (code == InfoCode.CurrentPosition) {
            mCurrentPosition = extraValue
        } else if (code == InfoCode.BufferedPosition) {
            mBufferPosition = extraValue
        }
    }

    /**
     * 当全部Track重新准备好的时候回调，切换Track需要等待当前Track准备完成才会回调.（一般指多音轨和清晰度）
     */
    private val trackReadyListener = object : IPlayer.OnTrackReadyListener {
        override fun onTrackReady(mediaInfo: MediaInfo?) {
            // The callback is skipped if the player was already stopped and set to null.
            aliPlayer?.let { player ->
                //多码率处理
                if (mPlayerBean.playerDataBean.playerType == 2){
                    mediaInfo?.trackInfos?.let { tracks ->
                        val definitionTracks = tracks.filter { it.type == TrackInfo.Type.TYPE_VOD }
                        mCurrentDefinition = BookAliPlayerUtil.getDefinitionBean(player.currentTrack(TrackInfo.Type.TYPE_VOD))
                        callbackListener?.changeDefinitionSucceed(mCurrentDefinition)
                        mPlayerBean.replaceDefinitionList(BookAliPlayerUtil.getDefinitionList(definitionTracks))
                    }
                }
                //多音轨处理
                if (mPlayerBean.isAudioTrackSelectViewAttach){
                    BookLogger.e(TAG, "整体视频信息： ${GsonUtil.getInstance().objToJson(mediaInfo?.trackInfos)}")
                    mediaInfo?.trackInfos?.let { tracks ->
                        val audioTracks = tracks.filter { it.type == TrackInfo.Type.TYPE_AUDIO }
                        mCurrentAudioTrack = BookAliPlayerUtil.getAudioTrackBean(player.currentTrack(TrackInfo.Type.TYPE_AUDIO))
                        callbackListener?.changeAudioTrackSucceed(mCurrentAudioTrack)
                        mPlayerBean.replaceAudioTrackList(BookAliPlayerUtil.getAudioTrackList(audioTracks))
                    }
                }
            }
        }
    }

    /**
     * 音轨或者多码率切换成功后的回调
     */
    private val trackChangedListener = object : IPlayer.OnTrackChangedListener {
        override fun onChangedSuccess(trackInfo: TrackInfo) {
            // A successful switch updates the current definition or audio track according to the
            // track's type and notifies the listener. Other track types are ignored.
            when (trackInfo.type) {
                TrackInfo.Type.TYPE_VOD -> {
                    //清晰度切换成功
                    BookLogger.d(TAG, "清晰度切换成功 onChangedSuccess：${GsonUtil.getInstance().objToJson(trackInfo)}")
                    mCurrentDefinition = BookAliPlayerUtil.getDefinitionBean(trackInfo)
                    callbackListener?.changeDefinitionSucceed(mCurrentDefinition)
                }
                TrackInfo.Type.TYPE_AUDIO -> {
                    //音轨切换成功
                    BookLogger.d(TAG, "音轨切换成功 onChangedSuccess：${GsonUtil.getInstance().objToJson(trackInfo)}")
                    mCurrentAudioTrack = BookAliPlayerUtil.getAudioTrackBean(trackInfo)
                    callbackListener?.changeAudioTrackSucceed(mCurrentAudioTrack)
                }
                else -> {}
            }
        }

        override fun onChangedFail(trackInfo: TrackInfo, errorInfo: ErrorInfo) {
            // A failed switch is only logged, so mCurrentDefinition and mCurrentAudioTrack keep
            // the values they had before the switch.
            when (trackInfo.type) {
                TrackInfo.Type.TYPE_VOD -> {
                    //清晰度切换失败
                    BookLogger.d(TAG, "清晰度切换失败 onChangedFail")
                }
                TrackInfo.Type.TYPE_AUDIO -> {
                    //音轨切换失败
                    BookLogger.d(TAG, "音轨切换失败 onChangedFail")
                }
                else -> {}
            }
        }
    }

    /**
     * 当前播放器缓冲状态
     */
    private val loadingStatusListener = object : IPlayer.OnLoadingStatusListener {
        override fun onLoadingBegin() {
            BookLogger.i(TAG, "onLoadingBegin")
            // Buffering reports loading kind 2, while prepare reports kind 1, so the listener can
            // tell the two apart.
            callbackListener?.showLoading(2)
        }

        override fun onLoadingEnd() {
            BookLogger.i(TAG, "onLoadingEnd")
            callbackListener?.hideLoading()
        }

        override fun onLoadingProgress(percent: Int, netSpeed: Float) {}
    }

    /**
     * 播放错误监听
     */
    private val errorListener = IPlayer.OnErrorListener { info ->
        BookLogger.i(TAG, "onError:${GsonUtil.getInstance().objToJson(info)}")
        // A missing error code becomes -1, and the current url is attached to the error bean. The
        // state is set to 7 and the player is paused before the listener hears about the error.
        val bean = BookPlayerErrorBean(info?.code?.value ?: -1, info?.msg, info?.extra, url = mPlayerBean.playerDataBean.url)
        stateChanged(7)
        pause()
        callbackListener?.onError(bean)
    }

    /**
     * 快进/快退监听
     */
    private val seekListener = IPlayer.OnSeekCompleteListener {
        BookLogger.i(TAG, "onSeekComplete")
        // This clears the flag that seekTo sets just before it asks the SDK to seek.
        if (isSeeking){
            isSeeking = false
        }
        callbackListener?.onSeekComplete()
    }

    /**
     * 截屏监听
     */
    private val snapShotListener = IPlayer.OnSnapShotListener { bitmap, with, height ->
        callbackListener?.onGetSnapShot(bitmap, with, height)
    }

    /**
     * 播放器状态变化监听
     */
    private val stateChangeListener = IPlayer.OnStateChangedListener { state ->
        when (state) {
            -1 -> BookLogger.i(TAG, "onStateChanged--state=$state,未知状态")//未知状态
            // The SDK state numbers match the numbers passed to stateChanged. Only states 2, 3, 4
            // and 6 change this class's state; the others are only logged.
            0 -> BookLogger.i(TAG, "onStateChanged--state=$state,空闲状态")//空闲状态
            1 -> BookLogger.i(TAG, "onStateChanged--state=$state,初始化状态")//初始化状态
            2 -> {
                BookLogger.i(TAG, "onStateChanged--state=$state,已准备状态")//已准备状态
                playStatePrepared()
            }
            3 -> {
                BookLogger.i(TAG, "onStateChanged--state=$state,播放状态")//播放状态
                stateChanged(3)
            }
            4 -> {
                BookLogger.i(TAG, "onStateChanged--state=$state,暂停状态")//暂停状态
                stateChanged(4)
            }
            5 -> BookLogger.i(TAG, "onStateChanged--state=$state,暂停状态")//停止状态
            6 -> {
                BookLogger.i(TAG, "onStateChanged--state=$state,播放完成状态")//播放完成状态
                playStateCompletion()
            }
            7 -> BookLogger.i(TAG, "onStateChanged--state=$state,错误状态")//错误状态
            else -> {}
        }
        // The progress timer runs only while playing (state 3). Every other state, including
        // unknown ones, stops it.
        if (state == 3){
            callbackListener?.startProgressTimer()
        }else{
            callbackListener?.stopProgressTimer()
        }
    }

    /**
     * 播放器宽高变化监听
     */
    private val videoSizeChanged = IPlayer.OnVideoSizeChangedListener { with, height ->
        BookLogger.i(TAG, "onVideoSizeChanged--with=$with,height=$height")
        // The video size reported by the SDK is kept in the data bean for other code to read.
        playerBean.playerDataBean.videoWidth = with
        playerBean.playerDataBean.videoHeight = height
    }

    /**
     * 创建并初始化播放器
     */
    override fun createAndInitPlayer(){
        BookLogger.i(TAG, "createAndInitPlayer--创建播放器")
        // The player is built with the application context, so it does not hold a reference to an
        // Activity.
        aliPlayer = AliPlayerFactory.createAliPlayer(ContextManager.getApplication())
        aliPlayer?.apply {
            // Autoplay, volume, speed and scale mode are copied from the bean only here. Later
            // changes go through changeSpeed and setVolume.
            isAutoPlay = mPlayerBean.playerDataBean.isAuto
            volume = mPlayerBean.playerDataBean.volume
            speed = mPlayerBean.playerDataBean.speed
            scaleMode = BookPlayerUtil.getAliYunScaleMode(mPlayerBean.playerDataBean.playerScale)
        }
    }

    /**
     * 准备开始播放
     */
    override fun prepare(){
        BookLogger.i(TAG, "prepare--url:${mPlayerBean.playerDataBean.url},player is null:${aliPlayer == null}")
        if (aliPlayer == null){
            return
        }
        // The prepare timing and loading view start only when BookAliPlayerUtil.prepare returns
        // true. prepareEndTime stays 0 until playStatePrepared sets it.
        if (aliPlayer?.let { BookAliPlayerUtil.prepare(it, mPlayerBean.playerDataBean) } == true){
            prepareStartTime = System.currentTimeMillis()
            prepareEndTime = 0
            callbackListener?.showLoading(1)
        }
    }

    /**
     * 暂停播放
     */
    override fun pause(){
        BookLogger.i(TAG, "pause--player is null:${aliPlayer == null}")
        if (aliPlayer == null){
            return
        }
        aliPlayer?.pause()
    }

    /**
     * 开始播放
     */
    override fun start(){
        BookLogger.i(TAG, "start--player is null:${aliPlayer == null}")
        if (aliPlayer == null){
            return
        }
        callbackListener?.hideError()
        aliPlayer?.start()
    }

    /**
     * 变速播放
     */
    override fun changeSpeed(){
        BookLogger.i(TAG, "changeSpeed--speed=${mPlayerBean.playerDataBean.speed}, player is null:${aliPlayer == null}")
        aliPlayer?.apply {
            speed = mPlayerBean.playerDataBean.speed
        }
    }

    /**
     * 绑定画布
     */
    override fun setSurface(surface: Surface) {
        BookLogger.i(TAG, "setSurface--surface=$surface, player is null:${aliPlayer == null}")
        // A Surface and a SurfaceHolder are treated as alternatives: storing one clears the stored
        // reference to the other.
        mSurface = surface
        aliPlayer?.setSurface(surface)
        mSurfaceHolder = null
    }

    /**
     * 更新画布
     */
    override fun setSurfaceHolder(surfaceHolder: SurfaceHolder) {
        BookLogger.i(TAG, "setDisplay--surfaceHolder=$surfaceHolder, player is null:${aliPlayer == null}")
        mSurfaceHolder = surfaceHolder
        aliPlayer?.setDisplay(mSurfaceHolder)
        mSurface = null
    }

    /**
     * surfaceView界面发生变化时调用
     */
    override fun surfaceChanged() {
        BookLogger.i(TAG, "surfaceChanged")
        aliPlayer?.surfaceChanged()
    }

    /**
     * surfaceView界面销毁时调用
     */
    override fun surfaceDestroyed(){
        BookLogger.i(TAG, "surfaceDestroyed")
        // Only the SDK is detached from the surface; mSurface and mSurfaceHolder keep their
        // values.
        aliPlayer?.setSurface(null)
    }

    /**
     * 定位到指定位置
     *
     * @param position 定位位置
     * @param seekMode 进度条滑动状态
     */
    override fun seekTo(position: Long, seekMode: Int){
        BookLogger.i(TAG, "seekTo--position=$position,mDuration=${mDuration},seekMode=$seekMode, player is null:${aliPlayer == null}")

        //未准备好前点击底部进度条 无效，不做Seek
        if (position < 0 || mDuration <= 0){
            return
        }
        val player = aliPlayer?: return
        if (position in 0 until mDuration){
            callbackListener?.onSeekStart(position)
            BookLogger.d(TAG, "seekTo--seekTo:$position")
            isSeeking = true
            player.seekTo(position, BookAliPlayerUtil.getSeekMode(seekMode))
        }else{
            BookLogger.d(TAG, "seekTo--completion")
            playStateCompletion()
        }
    }

    /**
     * 切换清晰度
     */
    override fun changeDefinition(definitionBean: BookDefinitionBean, seekMode: Int){
        BookLogger.i(TAG, "changeDefinition--definitionBean=${GsonUtil.getInstance().objToJson(definitionBean)}, player is null:${aliPlayer == null}")
        // The boolean passed to selectTrack is true only when seekMode is 1.
        if (mPlayerBean.playerDataBean.playerType == 2) {
            aliPlayer?.selectTrack(definitionBean.index, seekMode == 1)
        }else if (mPlayerBean.playerDataBean.playerType == 3){
            // playerType 3 keeps each definition at its own url. The switch stores the new url,
            // resumes from mCurrentPosition with autoplay on, and rebuilds the player through
            // stop() and onFirePrepare().
            mCurrentDefinition = definitionBean
            mPlayerBean.playerDataBean.url = mCurrentDefinition?.url
            mPlayerBean.playerDataBean.startTime = mCurrentPosition
            mPlayerBean.playerDataBean.isAuto = true
            stop()
            onFirePrepare()
        }
    }

    /**
     * 切换音轨
     */
    override fun changeAudioTrack(audioTrackBean: BookAudioTrackBean){
        BookLogger.i(TAG, "changeAudioTrack--audioTrackBean=${GsonUtil.getInstance().objToJson(audioTrackBean)}, player is null:${aliPlayer == null}")
        aliPlayer?.selectTrack(audioTrackBean.index, true)
    }

    /**
     * 设置音量
     */
    override fun setVolume(volume: Float){
        BookLogger.i(TAG, "setVolume--volume=$volume, player is null:${aliPlayer == null}")
        // Volumes outside 0..1 are replaced by 1.0 rather than clamped: 1.5 and -0.2 both become
        // 1.0, while 0.3 is kept. The stored bean value matches what the player gets.
        val volumeValue = if (volume < 0 || volume > 1) 1L.toFloat() else volume
        mPlayerBean.playerDataBean.volume = volumeValue
        aliPlayer?.volume = volumeValue
    }

    /**
     * 重新播放
     */
    override fun retry() {
        if (aliPlayer == null){
            return
        }
        // A retry resumes from the last reported position, or from 0 if none was reported, and
        // forces autoplay before the instance is rebuilt.
        mPlayerBean.playerDataBean.startTime = if (mCurrentPosition > 0) mCurrentPosition else 0
        mPlayerBean.playerDataBean.isAuto = true
        stop()
        onFirePrepare()
    }

    /**
     * 绑定播放器监听
     */
    override fun initPlayerListener(){
        BookLogger.i(TAG, "initPlayerListener")
        // The same listener objects are reused for every new AliPlayer. Because stop() sets
        // aliPlayer to null, listeners must be attached again to each newly created player.
        aliPlayer?.apply {
            //渲染开始监听
            setOnRenderingStartListener(renderStartListener)
            //播放信息监听
            setOnInfoListener(infoListener)
            //音轨或者多码率切换成功后的回调
            setOnTrackChangedListener(trackChangedListener)
            //当全部Track重新准备好的时候回调，切换Track需要等待当前Track准备完成才会回调.（一般指多音轨和清晰度）
            setOnTrackReadyListener(trackReadyListener)
            //播放错误监听
            setOnErrorListener(errorListener)
            //快进/快退监听
            setOnSeekCompleteListener(seekListener)
            //当前播放器缓冲状态
            setOnLoadingStatusListener(loadingStatusListener)
            //截屏监听
            setOnSnapShotListener(snapShotListener)
            //播放器状态变化监听
            setOnStateChangedListener(stateChangeListener)
            //播放器宽高变化监听
            setOnVideoSizeChangedListener(videoSizeChanged)
        }
    }

    /**
     * 播放器释放
     */
    override fun release() {
        BookLogger.i(TAG, "release")
        // Listeners are cleared before the SDK player is stopped, so teardown cannot feed
        // callbacks back into this class. Dropping callbackListener afterwards also silences any
        // base-class notifications.
        stateChanged(5)
        clearPlayerListener()

        callbackListener?.hideError()
        callbackListener?.hideLoading()
        callbackListener?.stopProgressTimer()
        callbackListener?.beforeRelease(mPlayerBean.playerDataBean.url)
        callbackListener = null

        // Field resets happen only when a player existed. Unlike stop, release also clears the
        // surfaces and hasRenderStart.
        aliPlayer?.let {
            it.stop()
            it.setSurface(null)
            it.setDisplay(null)
            it.release()
            mDuration = 0
            mCurrentPosition = 0
            mSurfaceHolder = null
            mSurface = null
            hasRenderStart = false
            aliPlayer = null
        }
    }

    /**
     * 播放器停止
     */
    override fun stop() {
        BookLogger.i(TAG, "stop and set null---player is null:${aliPlayer == null}")
        // Calling stop on an already stopped player is a no-op, so repeated calls do not repeat
        // stateChanged(5) or beforeRelease.
        if (isPlayerEmpty()){
            return
        }
        stateChanged(5)
        clearPlayerListener()

        callbackListener?.hideError()
        callbackListener?.hideLoading()
        callbackListener?.stopProgressTimer()
        callbackListener?.beforeRelease(mPlayerBean.playerDataBean.url)

        aliPlayer?.apply {
            // Inside apply, the receiver is the AliPlayer, so stop() and release() here call the
            // SDK methods rather than this class's overrides. The stored surfaces and
            // callbackListener are kept for the next instance.
            stop()
            setSurface(null)
            setDisplay(null)
            release()
            mDuration = 0
            mCurrentPosition = 0
            aliPlayer = null
        }
    }

    /**
     * 播放器绑定的界面销毁
     */
    override fun detachView(){
        BookLogger.i(TAG, "detach---player is null:${aliPlayer == null}")
        // Only the rendering target is unbound; the player keeps its state and position.
        aliPlayer?.apply {
            setSurface(null)
            setDisplay(null)
        }
    }

    /**
     * 清除播放器的所有监听
     */
    override fun clearPlayerListener(){
        BookLogger.i(TAG, "clearPlayerListener")
        // This mirrors initPlayerListener so that no SDK callback reaches this class after
        // teardown begins.
        aliPlayer?.apply {
            setOnRenderingStartListener(null)
            setOnInfoListener(null)
            setOnTrackReadyListener(null)
            setOnTrackChangedListener(null)
            setOnErrorListener(null)
            setOnSeekCompleteListener(null)
            setOnLoadingStatusListener(null)
            setOnSnapShotListener(null)
            setOnStateChangedListener(null)
            setOnVideoSizeChangedListener(null)
        }
    }

    /**
     * 播放器是否为空
     */
    override fun isPlayerEmpty() = aliPlayer == null

    /**
     * ----------------- Private方法 ------------------
     */
    private fun playStatePrepared() {
        // Duration is read first because the seekTo call below returns early while mDuration is 0.
        if (aliPlayer == null) {
            return
        }
        prepareEndTime = System.currentTimeMillis()
        mDuration = aliPlayer?.duration ?: 0
        callbackListener?.hideLoading()
        stateChanged(2)
        callbackListener?.onPrepared()
        // A pending start position is applied once and then cleared. For example, after a retry at
        // 42000, preparation seeks to 42000 and then resets startTime to 0 for later prepares.
        if (mPlayerBean.playerDataBean.startTime > 0) {
            seekTo(mPlayerBean.playerDataBean.startTime)
            mPlayerBean.playerDataBean.startTime = 0L
        }
        //多码率处理
        if (mPlayerBean.playerDataBean.playerType == 3){
            callbackListener?.changeDefinitionSucceed(mCurrentDefinition)
        }
    }

    private fun playStateCompletion() {
        // Reached both from SDK state 6 and from seekTo when the target is at or past the
        // duration.
        completeTime = System.currentTimeMillis()
        callbackListener?.hideError()
        stateChanged(6)
        callbackListener?.onCompleted()
    }
}
