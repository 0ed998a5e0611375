/*
 * Keeps one shared video player and the bean describing what it plays, and drives that player
 * through prepare, pause, resume, detach and release as pages call in. Most public calls first ask
 * isEqualsPlayer whether a request targets the current player, which needs both the same URL and
 * the same live root view. preparePlayer either reuses the current player when the root view is
 * unchanged, or releases it and builds a new one that gets listeners for background pausing and
 * for reporting first frames, seeks and errors. A set of failed URLs makes each URL's error report
 * once, until that URL is prepared again or its player is released. The Adapt methods cast base
 * beans and forward to the typed methods.
 */
package com.garrora.publish.player.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.player.BookVideoPlayer
import com.garrora.publish.player.base.BookBasePlayer
import com.garrora.publish.player.bean.BookBasePlayerBean
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.bean.BookPlayerErrorBean
import com.garrora.publish.player.bean.VideoPlayingInfo
import com.garrora.publish.player.listener.IBookPlayerListener
import com.garrora.publish.player.utils.BookPlayerTrackUtil
import com.garrora.publish.player.utils.BookPlayerUtil
import com.garrora.publish.video.player.manager.BookVideoLiteManager

/**
 * The constructor is private, so the only instance is the one held by SingletonHolder and exposed
 * as instance.
 */
class PlayerLiteManager private constructor() : PlayerLiteInterface {
    /**
     * Bean of the current player; it is set and cleared together with mVideoPlayer in
     * preparePlayer, detachPlayer and releasePlayer, but setCurrentPlayerData can also replace it
     * directly.
     */
    private var mPlayerBean: BookPlayerBean? = null
    private var mVideoPlayer: BookVideoPlayer? = null

    /**
     * URLs whose error has already been reported. addErrorUrl creates it on first use, and prepare
     * and beforeRelease remove entries from it.
     */
    private var errorFidSet: MutableSet<String>? = null

    /**
     * The JVM initializes this nested object once, on first access, which gives the single
     * PlayerLiteManager.
     */
    private object SingletonHolder {
        val holder = PlayerLiteManager()
    }

    companion object {
        private const val TAG = "PlayerLiteManager"

        val instance: PlayerLiteManager = SingletonHolder.holder
    }

    /**
     * A null context counts as inactive, and a non-Activity context always counts as active. An
     * Activity counts as active only while it is neither destroyed nor finishing.
     */
    private fun isActive(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val activity = if (context is Activity) context else null
        if (activity == null) {
            return true
        }

        return !activity.isDestroyed && !activity.isFinishing
    }

    private fun createPlayer(playerBean: BookPlayerBean): BookVideoPlayer? {
        BookLogger.d(TAG, "createPlayer")
        // Returns null when the root view's weak reference has been cleared, so no player is built
        // for a view that is gone.
        val context = playerBean.rootView?.get()?.context ?: return null
        if (!isActive(context)) {
            return null
        }
        return BookVideoPlayer(context)
    }

    /**
     * 预加载播放器
     * @param playerBean BookPlayerBean
     */
    fun preloadPlayer(playerBean: BookPlayerBean?) {
        // Low devices skip preloading entirely.
        if (DeviceUtil.isLowDevice()) {
            return
        }
        if (playerBean == null) {
            return
        }
        // The player is built for a new bean that wraps createNewPlayerData(), not for the
        // caller's bean, and isAuto below is set on that new bean's data.
        val newPlayerBean = BookPlayerBean(playerDataBean = playerBean.createNewPlayerData())
        BookLogger.d(TAG, "preloadPlayer")
        val player = BookPlayerFactory.createPlayer(newPlayerBean)
        //预加载不能自动播放
        newPlayerBean.playerDataBean.isAuto = false
        // isAuto is already false when onFirePrepare starts preparing, and the player is
        // registered with addPreloadPlayer first.
        BookPlayerUtil.addPreloadPlayer(player)
        player.onFirePrepare()
        BookPlayerTrackUtil.hmkVideoAllCount(newPlayerBean.playerDataBean)
    }

    /**
     * 播放前准备播放器
     * @param playerBean 播放器Bean对象
     * @param preloadPlayer 预加载播放器
     * @return BookVideoPlayer?
     */
    fun preparePlayer(playerBean: BookPlayerBean?, preloadPlayer: BookBasePlayer? = null): BookVideoPlayer? {
        BookLogger.d(
            TAG, "preparePlayer--playerBean is null:${playerBean == null}," +
                    "player is null:${(preloadPlayer == null)}"
        )

        // Clears BookVideoLiteManager's player on every call, even when playerBean is null.
        BookVideoLiteManager.getInstance().videoPlayerClear()

        if (playerBean == null) {
            return null
        }
        val rootView = playerBean.rootView?.get() ?: return null
        // Only the root view objects are compared, not the URLs, so a new URL in the same root
        // view reuses the existing player.
        val isSameActivity = mPlayerBean?.rootView != null && mPlayerBean?.rootView?.get() != null && rootView == mPlayerBean?.rootView?.get()
        //低端机设备不带短暂返回自动播放功能
        if (DeviceUtil.isLowDevice()) {
            BookLogger.e(TAG, "命中低端机设备不会自动恢复播放")
            playerBean.playerDataBean.isAuto = false
            playerBean.playerDataBean.isCanResumePlay = false
        }
        //同一播放器
        if (isSameActivity) {
            // The current bean is set before prepare, and the URL is dropped from the error set so
            // that a new failure on it is reported again.
            setCurrentPlayerData(playerBean)
            removeErrorUrl(playerBean.playerDataBean.url)
            mVideoPlayer?.prepare(playerBean, preloadPlayer)
            return mVideoPlayer
        } else {
            //释放已存在的播放器
            releasePlayer(isReleaseCurrent = true)

            // createPlayer returns null for a cleared root view or a dead Activity. In that case
            // mVideoPlayer stays null and the method returns null.
            mVideoPlayer = createPlayer(playerBean)
            val videoPlayer = mVideoPlayer ?: return null

            setCurrentPlayerData(playerBean = playerBean)
            // Listeners are added only to a newly created player. The reuse branch adds none, so
            // each player holds one set of them.
            initListener()
            BookPlayerTrackUtil.hmkVideoAllCount(playerBean.playerDataBean)
            removeErrorUrl(playerBean.playerDataBean.url)
            videoPlayer.prepare(playerBean, preloadPlayer)
            return videoPlayer
        }
    }

    /**
     * 暂停播放
     * @param playerBean BookPlayerBean?
     * @param isCanResumePlay Boolean 是否可以恢复播放
     */
    fun pausePlayer(playerBean: BookPlayerBean?, isCanResumePlay: Boolean? = null) {
        // Delegates to the callback overload with a callback that does nothing.
        pausePlayer(playerBean, isCanResumePlay) { }
    }

    /**
     * 暂停播放
     * @param playerBean BookPlayerBean?
     * @param isCanResumePlay Boolean 是否可以恢复播放
     * @param callback 回调被暂停的播放器，未处理时回调null
     */
    fun pausePlayer(
        playerBean: BookPlayerBean?,
        isCanResumePlay: Boolean? = null,
        callback: (player: BookVideoPlayer?) -> Unit = { }
    ) {
        BookLogger.d(TAG, "pausePlayer--playerBean:${playerBean},isCanResumePlay:${isCanResumePlay}")
        // The callback runs once on every path: with null for each early exit or for a bean that
        // does not match, and with the player when the bean matches.
        if (playerBean == null) {
            callback.invoke(null)
            return
        }
        val rootView = playerBean.rootView?.get() ?: run {
            callback.invoke(null)
            return
        }
        if (!isActive(rootView.context)) {
            callback.invoke(null)
            return
        }
        val player = mVideoPlayer ?: run {
            callback.invoke(null)
            return
        }
        if (isEqualsPlayer(playerBean)) {
            // A matching player already in state 4 is not paused again, but the callback still
            // receives it.
            if (!player.isState(4)) {
                player.pause(isCanResumePlay)
            }
            callback.invoke(player)
        } else {
            callback.invoke(null)
        }
    }

    /**
     * 分离播放器
     * @param isSave Boolean 是否保存播放进度
     * @param videoPlayer BookVideoPlayer? 被分离的播放器
     * @return BookBasePlayer?
     */
    fun detachPlayer(isSave: Boolean = false, videoPlayer: BookVideoPlayer? = null): BookBasePlayer? {
        // An explicitly passed player takes precedence over the current one. With neither, there
        // is nothing to detach and the result is null.
        val player = videoPlayer ?: mVideoPlayer ?: return null
        var isCurrentPlayer = false
        if (player == mVideoPlayer) {
            isCurrentPlayer = true
        }

        // The root view reference is read before detachView and release run, and is used
        // afterwards to remove the player from that view.
        val rootView = player.getPlayerBean()?.rootView
        // The result of detachView is what gets returned. The player is released and removed from
        // its view either way, and the current fields are cleared only when the detached player
        // was the current one.
        val playerBack = player.detachView(isSave)
        player.release()
        rootView?.get()?.removeView(player)
        if (isCurrentPlayer) {
            mVideoPlayer = null
            mPlayerBean = null
        }
        return playerBack
    }

    /**
     * 恢复播放
     * @param playerBean BookPlayerBean?
     * @param isReplay Boolean 是否是重播
     * @return BookVideoPlayer?
     */
    fun resumePlayer(playerBean: BookPlayerBean?, isReplay: Boolean = false): BookVideoPlayer? {
        BookLogger.d(TAG, "resumePlayer--playerBean:${playerBean}")
        if (playerBean == null) {
            return null
        }
        val rootView = playerBean.rootView?.get() ?: return null
        if (!isActive(rootView.context)) {
            return null
        }
        //播放器未初始化时先准备播放器
        val player = mVideoPlayer
        // With no current player, one is prepared for the bean, but null is returned instead of
        // the new player.
        if (player == null) {
            preparePlayer(playerBean)
            return null
        }
        //不是同一Activity，重新播放
        if (!isEqualsPlayer(playerBean)) {
            // Releases the player for the current bean, then returns whatever preparePlayer builds
            // or reuses for the new bean.
            releasePlayer(mPlayerBean)
            return preparePlayer(playerBean)
        }
        BookLogger.d(TAG, "resumePlayer--state:${player.getCurrentState()}")
        //同一Activity并且是同一URL
        if (player.isState(2, 4)) {
            val isWifi = NetWatchdog.isWifi(rootView.context)
            BookLogger.d(TAG, "resumePlayer:url=${playerBean.playerDataBean.url},wifi=${isWifi}," +
                        "isCanAutoPlayWithNoWifi=${playerBean.playerDataBean.isCanResumeWithNoWifi}")
            //wifi条件下自动播放，非wifi条件下如果isCanAutoPlayWithNoWifi==true，也自动播放
            if (playerBean.playerDataBean.isCanResumePlay && (isWifi || playerBean.playerDataBean.isCanResumeWithNoWifi)) {
                player.start()
            } else {
                player.pause(playerBean.playerDataBean.isCanResumePlay)
            }
        } else if (player.isState(6) && isReplay) {
            BookLogger.d(TAG, "resume--complete--start")
            player.seekTo(0)
            player.pause(true)
            player.start()
        }
        BookLogger.d(TAG, "resumePlayer--do nothing:url=${playerBean.playerDataBean.url}," +
                    "states=${player.getCurrentState()}")
        return player
    }

    /**
     * Has two modes. With isReleaseCurrent set, it tears down the current player and clears both
     * fields. Otherwise it releases the player found through the bean's uiView, first releasing
     * the current player if the bean matches it.
     */
    fun releasePlayer(playerBean: BookPlayerBean? = null, isReleaseCurrent: Boolean = false) {
        BookLogger.d(TAG, "releasePlayer--playerBean:${playerBean},isReleaseCurrent:${isReleaseCurrent}")
        //要释放的就是当前播放器时，先释放当前播放器
        if (!isReleaseCurrent && isEqualsPlayer(playerBean)) {
            // Recurses in current mode, so a matching bean also clears mPlayerBean and
            // mVideoPlayer before the uiView path runs.
            releasePlayer(isReleaseCurrent = true)
        }

        if (isReleaseCurrent) {
            // Current mode does nothing unless both the bean and the player are set.
            val playerData = mPlayerBean ?: return
            val player = mVideoPlayer ?: return
            val rootView = playerData.rootView?.get()
            rootView?.removeView(player)
            // mPlayerBean is cleared before player.release runs. If release triggers a listener
            // that reads mPlayerBean, that listener finds null.
            setCurrentPlayerData(playerBean = null)
            BookLogger.d(TAG, "releasePlayer--release current")
            player.release()
            mPlayerBean = null
            mVideoPlayer = null
        } else {
            // Returns quietly when the bean, its uiView or the player inside it is missing.
            val player = playerBean?.uiView?.get()?.getPlayer() ?: return
            playerBean.rootView?.get()?.removeView(player)
            BookLogger.d(TAG, "releasePlayer--release not current")
            player.release()
        }
    }

    /**
     * 播放页面发生切换，离开当前播放页面
     */
    fun pausePlayerWithLifecycle(playerBean: BookPlayerBean? = null) {
        // Forwards with a callback that does nothing.
        pausePlayerWithLifecycle(playerBean) { _, _ -> }
    }

    /**
     * 播放页面发生切换，离开当前播放页面
     */
    fun pausePlayerWithLifecycle(
        playerBean: BookPlayerBean? = null,
        callback: ((playerBean: BookPlayerBean?, videoView: BookVideoPlayer?) -> Unit)?
    ) {
        BookLogger.d(TAG, "pausePlayerWithLifecycle")
        // Has three cases. A matching bean is marked background and paused with resume allowed. A
        // null bean acts on the current player if its view and Activity are alive. Any other bean
        // only gets the callback, with a null player.
        if (playerBean != null && isEqualsPlayer(playerBean)) {
            // The onPrepared listener reads isBackground, so a player that finishes preparing
            // after the page has left gets paused.
            mPlayerBean?.playerDataBean?.isBackground = true
            pausePlayer(mPlayerBean, true)
            callback?.invoke(mPlayerBean, mVideoPlayer)
        } else if (playerBean == null) {
            val rootView = mPlayerBean?.rootView?.get() ?: run {
                callback?.invoke(null, null)
                return
            }
            if (!isActive(rootView.context)) {
                callback?.invoke(null, null)
                return
            }
            val player = mVideoPlayer ?: run {
                callback?.invoke(null, null)
                return
            }
            //播放中设置为暂停状态
            if (player.isState(3, 2)) {
                mPlayerBean?.playerDataBean?.isBackground = true
                player.pause(true)
            }
            callback?.invoke(mPlayerBean, mVideoPlayer)
        } else {
            callback?.invoke(playerBean, null)
        }
    }

    /**
     * 播放页面发生切换，返回当前播放页面
     */
    fun resumePlayerWithLifecycle(playerBean: BookPlayerBean?) {
        BookLogger.d(TAG, "resumePlayerWithLifecycle")
        // isBackground is cleared before resuming, so a later onPrepared no longer pauses the
        // player.
        playerBean?.playerDataBean?.isBackground = false
        resumePlayer(playerBean)
    }

    /**
     * 设置当前播放数据
     * @param playerBean BookPlayerBean
     */
    fun setCurrentPlayerData(playerBean: BookPlayerBean?) {
        // Replaces the current bean with no checks and does not touch mVideoPlayer.
        mPlayerBean = playerBean
    }

    /**
     * Returns true only when the current bean and the given bean both have live root views that
     * are equal, and the current URL equals the given one. For example, the same root view with a
     * different URL gives false, and a null current URL also gives false through == true.
     */
    private fun isEqualsPlayer(playerBean: BookPlayerBean?): Boolean {
        if (mPlayerBean == null) {
            return false
        }
        val rootView = mPlayerBean?.rootView?.get() ?: return false
        if (playerBean == null) {
            return false
        }
        val currentRootView = playerBean.rootView?.get() ?: return false

        return mPlayerBean?.playerDataBean?.url?.equals(playerBean.playerDataBean.url) == true && rootView == currentRootView
    }

    private fun initListener() {
        initOnPreparedListener()
        initOnFirstFrameListener()
        initOnErrorListener()
        initOnSeekListener()
        initBeforeReleaseListener()
    }

    /**
     * 监听播放器准备状态
     */
    private fun initOnPreparedListener() {
        mVideoPlayer?.addOnPreparedListener(object : IBookPlayerListener.OnPreparedListener {
            override fun onPrepared() {
                val player = mVideoPlayer ?: return
                val playerData = mPlayerBean ?: return
                // Does nothing once ActivityUtils.isDead reports the player's context as dead.
                if (ActivityUtils.isDead(player.context)) {
                    return
                }
                //在后台，则暂停播放
                if (playerData.playerDataBean.isBackground) {
                    BookLogger.e(TAG, "页面发生切换，已在后台")
                    // Pauses with isCanResumePlay left null.
                    pausePlayer(playerData)
                    return
                }
            }

        })
    }

    /**
     * 视频帧显示时回调
     */
    private fun initOnFirstFrameListener() {
        mVideoPlayer?.addOnFirstFrameListener(object : IBookPlayerListener.OnFirstFrameListener {
            override fun onFirstFrame() {
                val playerBean = mPlayerBean ?: return
                val player = mVideoPlayer ?: return
                //视频图像显示
                BookPlayerTrackUtil.hmkVideoStart(player, playerBean.playerDataBean)
            }

        })
    }

    /**
     * 播放器错误信息提示
     */
    private fun initOnErrorListener() {
        mVideoPlayer?.addOnErrorListener(object : IBookPlayerListener.OnErrorListener {
            override fun onError(errorInfo: BookPlayerErrorBean?) {
                // Reports only the first error for each URL. addErrorUrl returns false for an
                // empty URL or one already recorded.
                if (errorInfo != null && addErrorUrl(errorInfo.url)) {
                    val playerBean = mPlayerBean ?: return
                    BookLogger.i(TAG, "player_error--errorInfo=${GsonUtil.getInstance().objToJson(errorInfo)},playerType:${playerBean.playerDataBean.playerType}")
                    BookPlayerTrackUtil.hmkVideoErrorCount(playerBean.playerDataBean, errorInfo)
                }
            }

            override fun hideError() {
            }
        })
    }

    /**
     * 播放器进度响应
     */
    private fun initOnSeekListener() {
        mVideoPlayer?.addOnSeekListener(object : IBookPlayerListener.OnSeekListener {
            override fun onSeekStart(progress: Long) {
                val player = mVideoPlayer ?: return
                val playerBean = mPlayerBean ?: return
                //拖动Seek
                BookPlayerTrackUtil.hmkVideoSeekCountStart(progress, player, playerBean.playerDataBean)
            }


            override fun onSeekComplete() {
            }
        })
    }

    /**
     * Returns the current player only when the bean matches it by URL and root view, and null
     * otherwise.
     */
    fun getVideoPlayer(playerBean: BookPlayerBean?): BookVideoPlayer? {
        return if (playerBean == null) {
            null
        } else if (isEqualsPlayer(playerBean)) {
            mVideoPlayer
        } else {
            null
        }
    }

    /**
     * 获取当前播放中的Bean
     * @return BookPlayerBean?
     */
    fun getCurrentPlayerBean(): BookPlayerBean? {
        return mPlayerBean
    }

    private fun initBeforeReleaseListener() {
        mVideoPlayer?.addBeforeReleaseListener(object : IBookPlayerListener.BeforeReleaseListener {
            override fun beforeRelease(url: String?) {
                BookLogger.i(TAG, "beforeRelease--url=${url}")
                // Dropping the URL on release lets a later player for the same URL report its
                // errors again.
                removeErrorUrl(url)
            }
        })
    }

    /**
     * Creates the set on first use. A non-empty URL not yet in the set is added and gives true.
     * For example, "a" gives true the first time and false afterwards, until removeErrorUrl("a")
     * runs.
     */
    private fun addErrorUrl(playerUrl: String?): Boolean {
        val set = errorFidSet ?: kotlin.run {
            LinkedHashSet()
        }
        errorFidSet = set
        if (set == null) {
            return false
        }
        val ret =
            !TextUtils.isEmpty(playerUrl) &&
                    !set.contains(playerUrl)
        if (ret && !TextUtils.isEmpty(playerUrl)) {
            set.add(playerUrl!!)
            return true
        }
        return false
    }

    /**
     * A null or empty URL is ignored, and nothing happens before the set exists.
     */
    private fun removeErrorUrl(playerUrl: String?) {
        if (!TextUtils.isEmpty(playerUrl)) {
            errorFidSet?.remove(playerUrl)
        }
    }

    /**
     * The callback runs exactly once. For a matching player it gets duration, position and whether
     * getCompleteTime is above 0, and otherwise it gets 0, 0 and false.
     */
    fun getPlayerInfo(bean: BookPlayerBean?, callback: (videoPlayingInfo: VideoPlayingInfo) -> Unit) {
        getVideoPlayer(bean)?.let {
            callback.invoke(VideoPlayingInfo(it.getDuration(), it.getCurrentPosition(), it.getCompleteTime() > 0))
        } ?: kotlin.run {
            callback.invoke(VideoPlayingInfo(0, 0, false))
        }
    }

    override fun resumePlayerAdapt(bean: BookBasePlayerBean?): ViewGroup? {
        // A bean that is not a BookPlayerBean becomes null, which makes resumePlayer return null
        // without acting.
        return resumePlayer(bean as? BookPlayerBean)
    }

    override fun pausePlayerAdapt(playerBean: BookBasePlayerBean?) {
        pausePlayer(playerBean as? BookPlayerBean)
    }

    override fun pausePlayerWithLifecycleAdapt(callback: ((playerBean: BookBasePlayerBean?, videoView: ViewGroup?) -> Unit)?) {
        // Passes a null bean, so the call acts on whatever player is current.
        pausePlayerWithLifecycle(null, callback)
    }

    override fun resumePlayerWithLifecycleAdapt(playerBean: BookBasePlayerBean?) {
        resumePlayerWithLifecycle(playerBean as? BookPlayerBean)
    }

    override fun releaseAdapt(playerBean: BookBasePlayerBean?) {
        releasePlayer(playerBean = playerBean as? BookPlayerBean)
    }

    override fun getPlayerInfoAdapt(bean: BookBasePlayerBean?, callback: (videoPlayingInfo: VideoPlayingInfo) -> Unit) {
        getPlayerInfo(bean as? BookPlayerBean, callback)
    }

}
