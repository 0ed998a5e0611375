/*
 * Hosts a video in a FrameLayout that stacks a rendering TextureView at index 0 under optional UI,
 * tip, definition, speed and audio-track views, and drives a BookBasePlayer that calls back into
 * it through BookPlayerCallBackListener. The expected order is prepare (which installs the
 * BookPlayerBean, adds the child views, creates the surface and creates or reuses a player), then
 * start, pause, seekTo and the other controls, and finally release or detachView. detachView hands
 * the live player out, and attachView or prepare with a player argument takes one back in. Player
 * callbacks are fanned out to lazily created listener lists, and state changes also update an
 * accumulated playing time and the network watch.
 */
package com.garrora.publish.player

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.EGLContext
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.player.base.BaseAudioTrackSelectView
import com.garrora.publish.player.base.BaseDefinitionSelectView
import com.garrora.publish.player.base.BaseSpeedSelectView
import com.garrora.publish.player.base.BaseTipView
import com.garrora.publish.player.base.BookBasePlayer
import com.garrora.publish.player.base.BookBaseUiView
import com.garrora.publish.player.bean.BookAudioTrackBean
import com.garrora.publish.player.bean.BookDefinitionBean
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.bean.BookPlayerDataBean
import com.garrora.publish.player.bean.BookPlayerErrorBean
import com.garrora.publish.player.bean.BookSpeedBean
import com.garrora.publish.player.listener.BookPlayerCallBackListener
import com.garrora.publish.player.listener.BookPlayerRenderListener
import com.garrora.publish.player.listener.IBookPlayerListener.BeforePrepareListener
import com.garrora.publish.player.listener.IBookPlayerListener.BeforeReleaseListener
import com.garrora.publish.player.listener.IBookPlayerListener.OnCompletedListener
import com.garrora.publish.player.listener.IBookPlayerListener.OnErrorListener
import com.garrora.publish.player.listener.IBookPlayerListener.OnFirstFrameListener
import com.garrora.publish.player.listener.IBookPlayerListener.OnPreparedListener
import com.garrora.publish.player.listener.IBookPlayerListener.OnSeekListener
import com.garrora.publish.player.listener.IBookPlayerListener.OnStateChangeListener
import com.garrora.publish.player.manager.BookPlayerFactory
import com.garrora.publish.player.render.BookPlayerRender
import com.garrora.publish.player.utils.BookPlayerUtil
import com.garrora.publish.player.utils.BookProgressHelper
import com.garrora.publish.player.view.BookPlayerTextureViewNew
import java.lang.ref.WeakReference

/**
 * Besides being the on-screen container, the view registers itself as the player's
 * callbackListener, so every callback below reaches it only while that link is set.
 */
class BookVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BookPlayerCallBackListener {

    //播放器
    private var mPlayer: BookBasePlayer? = null

    /**
     * Created once per prepare cycle by createAndAddTextureView and dropped by release; prepare
     * only builds a new one when this is null.
     */
    private var mTextureView: BookPlayerTextureViewNew? = null

    //传递参数、获取状态对象
    internal var mPlayerBean: BookPlayerBean? = null
    /**
     * Holds the data bean of the previous BookPlayerBean so initPlayer can compare old and new
     * playerType and decide whether the existing player can be reused.
     */
    private var mOldPlayerDataBean: BookPlayerDataBean? = null

    //ui
    internal var mUiView: BookBaseUiView<out ViewBinding>? = null

    //定时器
    private var progressHelper: BookProgressHelper? = null
    /**
     * The helper receives only this weak reference, so progressTask below keeps the lambda
     * strongly reachable for as long as this view lives; without it the callback could be
     * collected and the timer would stop updating.
     */
    private var progressCallback: WeakReference<() -> Unit>? = null
    private var progressTask: (() -> Unit)? = null
    private var mDefinitionSelectView: BaseDefinitionSelectView<out ViewBinding>? = null
    private var mSpeedSelectView: BaseSpeedSelectView<out ViewBinding>? = null
    private var mTipView: BaseTipView<out ViewBinding>? = null
    private var mAudioTrackSelectView: BaseAudioTrackSelectView<out ViewBinding>? = null
    /**
     * Kept only for decodeType 1: the first SurfaceTexture is saved and given back to a recreated
     * TextureView, so the player keeps drawing into the same texture.
     */
    private var saveSurface: SurfaceTexture? = null
    private var mSurface: Surface? = null
    /**
     * The container this view was last placed in; changeConfiguration switches it between the root
     * view and the activity content view, and initPlayerBean re-adds the view there instead of the
     * root view.
     */
    private var parentView: ViewGroup? = null

    /**
     * Each listener list is null until the first add call and is cleared and set back to null by
     * clearListener, so a dispatch before any registration does nothing.
     */
    private var beforeListenerList: MutableList<BeforePrepareListener>? = null
    private var onStateChangeListenerList: MutableList<OnStateChangeListener>? = null
    private var onPreparedListenerList: MutableList<OnPreparedListener>? = null
    private var onFirstFrameListenerList: MutableList<OnFirstFrameListener>? = null
    private var onErrorListenerList: MutableList<OnErrorListener>? = null
    private var onCompleteListenerList: MutableList<OnCompletedListener>? = null
    private var onSeekListenerList: MutableList<OnSeekListener>? = null
    private var beforeReleaseListenerList: MutableList<BeforeReleaseListener>? = null
    /**
     * Start of the current interval in state 3; 0 means no interval is open, which
     * computePlayingTime treats as a signal to open one instead of adding time.
     */
    internal var startTime: Long = 0//播放开始时间
    private var playingTime: Long = 0//播放时长
    /**
     * Filled in from the GL render callback on the main thread; -1 means no GL texture has been
     * reported yet.
     */
    private var glTextureId: Int = -1
    private var eglContext: EGLContext? = null

    /**
     * Internal handler run before external state listeners, keeping playing time and the network
     * watch in step with the player state numbers.
     */
    private val stateChangeListener = object : OnStateChangeListener {

        override fun onStateChange(oldState: Int, newState: Int) {
            when (newState) {
                // States 5, 6 and 7 stop the network watch, and leaving state 3 for one of them
                // closes the open timing interval.
                5, 6, 7 -> {
                    mPlayerBean?.netHelper?.stopWatch()
                    if (oldState == 3) {
                        computePlayingTime()
                    }
                }
                // Entering state 3 opens a new interval, schedules hiding of the UI and starts
                // watching the network with this view's context.
                3 -> {
                    startTime = System.currentTimeMillis()
                    mUiView?.startHideUiTask()
                    mPlayerBean?.netHelper?.startWatch(context)
                }
                // State 4 only closes the interval, leaving the network watch running.
                4 -> {
                    if (oldState == 3) {
                        computePlayingTime()
                    }
                }
            }
        }
    }


    /**
     *  传递参数对象
     */
    private fun initPlayerBean(
        playerBean: BookPlayerBean?,
        isPreload: Boolean = false
    ) {
        // The old data bean must be captured before mPlayerBean is replaced, since initPlayer
        // reads it afterwards.
        mOldPlayerDataBean = mPlayerBean?.playerDataBean //保存旧的配置信息
        mPlayerBean = playerBean
        // With isPreload the bean is swapped but initData, view attachment and the net helper are
        // skipped.
        if (isPreload) return

        mPlayerBean?.initData()

        // Without a root view, none of the child views are attached and the net helper is not
        // given this player.
        mPlayerBean?.rootView?.get()?.let { viewGroup ->
            if (viewGroup.indexOfChild(this) == -1) {
                // If the view was earlier moved to parentView (for example the content view in
                // full screen), it is re-added there rather than to the root view; only the first
                // placement records the root view as parentView.
                parentView?.let {
                    if (it.indexOfChild(this) == -1) {
                        it.addView(this)
                    }
                } ?: viewGroup.addView(this).apply {
                    parentView = viewGroup
                }
            }

            initUiView(mPlayerBean)
            initDefinitionView(mPlayerBean)
            initSpeedView(mPlayerBean)
            initAudioTrackView(mPlayerBean)
            initTipView(mPlayerBean)

            mPlayerBean?.netHelper?.setPlayer(this)
        }
    }

    /**
     * Any previous TextureView is removed first so only one rendering view exists, and the new one
     * is inserted at index 0 so the UI and tip views stay on top of the video.
     */
    private fun createAndAddTextureView() {
        BookLogger.i(TAG, "createAndAddTextureView")
        val playerBean = mPlayerBean ?: return
        mTextureView?.let { removeView(it) }
        mTextureView = BookPlayerTextureViewNew(context)
        // The scale mode comes from the current data bean, so a prepare with a different
        // playerScale takes effect only when a new TextureView is built.
        mTextureView?.scaleMode = playerBean.playerDataBean.playerScale
        mTextureView?.let {
            addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        initSurfaceView()
    }

    /**
     * Reuses the current player when BookPlayerUtil.isCanUseSamePlayer accepts the new and
     * previous playerType. That player is stopped and given the new bean but keeps its surface and
     * callback listener. Otherwise the old player is released and a factory-made one takes its
     * place.
     */
    private fun initPlayer(playerBean: BookPlayerBean, isPreload: Boolean = false) {
        val player = mPlayer
        if (player != null) {
            val newType = playerBean.playerDataBean.playerType
            val oldType = mOldPlayerDataBean?.playerType
            if (BookPlayerUtil.isCanUseSamePlayer(newType, oldType)) {
                BookLogger.i("initPlayer--use same player")
                player.stop()
                player.playerBean = playerBean
                return
            }
        }
        BookLogger.i("initPlayer--create new player")
        // When no player existed yet, this release is a no-op because of the safe call.
        mPlayer?.release()
        mPlayer = BookPlayerFactory.createPlayer(playerBean)?.also {
            // In preload mode the new player gets no callback listener and no surface, so it
            // reports nothing to this view until attached.
            if (!isPreload) {
                it.callbackListener = this
                // If a surface became available before the player existed, it is handed over here,
                // because onSurfaceTextureAvailable returns early without a player.
                mSurface?.let { surface -> it.setSurface(surface) }
            }
        }
    }

    /**
     * 初始化Surface
     */
    private fun initSurfaceView() {
        val playerBean = mPlayerBean ?: return
        // The openGlRender flag chooses between a GL renderer that supplies its own SurfaceTexture
        // and the plain TextureView listener below.
        if (playerBean.playerDataBean.openGlRender) {
            BookLogger.d(TAG, "initSurfaceView->openGl render initSurfaceView")
            initGlRender()
        } else {
            BookLogger.d(TAG, "initSurfaceView->normal render initSurfaceView")
            mTextureView?.also {
                it.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        BookLogger.d(TAG, "onSurfaceTextureAvailable")
                        // Without a player the callback returns before any Surface is created, so
                        // the surface is then only set up on a later availability callback.
                        val player = mPlayer ?: return
                        //处理解码模式是SurfaceTexture的情况
                        if (playerBean.playerDataBean.decodeType == 1) {
                            // In decodeType 1 the first texture is wrapped once and kept; on later
                            // callbacks the saved texture is put back on the TextureView and the
                            // existing Surface is reused.
                            if (saveSurface == null) {
                                saveSurface = surface
                                mSurface = Surface(surface)
                            } else {
                                saveSurface?.let { texture ->
                                    mTextureView?.surfaceTexture = texture
                                }
                            }
                        } else {
                            // For other decode types each new texture replaces the old Surface,
                            // which is released first so only one Surface wraps a live texture.
                            mSurface?.release()
                            mSurface = Surface(surface)
                        }
                        BookLogger.d(
                            TAG,
                            "onSurfaceTextureAvailable--saveSurface==${saveSurface.toString()}"
                        )
                        BookLogger.d(
                            TAG,
                            "onSurfaceTextureAvailable--mSurface==${mSurface.toString()}"
                        )
                        // Runs in both branches, so the player always receives the current Surface
                        // after availability.
                        mSurface?.let { surf -> player.setSurface(surf) }
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        BookLogger.d(TAG, "onSurfaceTextureSizeChanged")
                        mPlayer?.surfaceChanged()
                    }

                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        BookLogger.d(TAG, "onSurfaceTextureDestroyed")
                        mPlayer?.surfaceDestroyed()
                        BookLogger.e(TAG, "onSurfaceTextureDestroyed--surface== $surface")
                        // 保存了SurfaceTexture时不释放
                        return playerBean.playerDataBean.decodeType != 1 || saveSurface == null
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    }
                }
            }
        }
    }

    /**
     * Configures the TextureView for a GL context with version 2 and attaches a BookPlayerRender;
     * the player's Surface is built from the SurfaceTexture the renderer reports instead of from
     * TextureView callbacks.
     */
    private fun initGlRender() {
        mTextureView?.also {
            it.setEGLContextClientVersion(2)
            it.setEGLConfigChooser(8, 8, 8, 8, 0, 0)
            // Keeping the EGL context across pause lets the renderer's texture survive a pause
            // without a new availability callback.
            it.preserveEGLContextOnPause = true
            it.isOpaque = false
            var render = BookPlayerRender(it)
            render.setRenderListener(object : BookPlayerRenderListener {
                override fun onRenderAvailable(
                    surfaceTexture: SurfaceTexture?,
                    context: EGLContext?,
                    textureId: Int
                ) {
                    BookLogger.d(TAG, "gl onSurfaceTextureAvailable")
                    // The render callback is posted to the main thread before touching mPlayer,
                    // mSurface and the GL fields, which the rest of the class uses from the main
                    // thread.
                    post {
                        eglContext = context
                        glTextureId = textureId
                        BookLogger.d(
                            TAG,
                            "gl main onSurfaceTextureAvailable--player is null:${mPlayer == null}"
                        )
                        // With no player at that moment the GL context and texture id are still
                        // recorded, but no Surface is created.
                        mPlayer?.let { player ->
                            mSurface?.release()
                            mSurface = Surface(surfaceTexture)
                            mSurface?.let { s -> player.setSurface(s) }
                        }
                    }
                }
            })
            it.setRenderer(render)
            it.renderMode = 0
        }
    }


    /**
     * 初始化PlayerView
     */
    private fun initUiView(playerBean: BookPlayerBean?) {
        BookLogger.d(TAG, "initPlayerView")
        playerBean ?: return
        val playerView = playerBean.uiView?.get() ?: return
        mUiView?.let {
            // When the bean carries the same instance, it is left in place rather than removed and
            // re-added.
            if (it != playerView) {
                removeView(it)
            }
        }
        mUiView = playerView
        mUiView?.setPlayer(WeakReference(this))
        if (mUiView != null && indexOfChild(mUiView) == -1) {
            addView(
                playerView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )
        }
    }

    /**
     * 初始化清晰度选择 View
     */
    private fun initDefinitionView(playerBean: BookPlayerBean?) {
        BookLogger.d(TAG, "initDefinitionView")
        playerBean ?: return
        val view = playerBean.definitionSelectView?.get()
        mDefinitionSelectView?.let {
            if (it != view) {
                removeView(it)
            }
        }
        mDefinitionSelectView = view
        if (playerBean.isDefinitionSelectViewAttach) {
            mDefinitionSelectView?.let {
                if (indexOfChild(it) == -1) {
                    addView(
                        it,
                        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    )
                }
            }
        }
    }

    /**
     * 初始化音轨选择 View
     */
    private fun initAudioTrackView(playerBean: BookPlayerBean?) {
        BookLogger.d(TAG, "initDefinitionView")
        playerBean ?: return
        val view = playerBean.audioTrackSelectView?.get()
        mAudioTrackSelectView?.let {
            if (it != view) {
                removeView(it)
            }
        }
        mAudioTrackSelectView = view
        if (playerBean.isAudioTrackSelectViewAttach) {
            mAudioTrackSelectView?.let {
                if (indexOfChild(it) == -1) {
                    addView(
                        it,
                        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    )
                }
            }
        }
    }

    /**
     * 初始化速度选择 View
     */
    private fun initSpeedView(playerBean: BookPlayerBean?) {
        BookLogger.d(TAG, "initSpeedView")
        playerBean ?: return
        val view = playerBean.speedSelectView?.get()
        mSpeedSelectView?.let {
            if (it != view) {
                removeView(it)
            }
        }
        mSpeedSelectView = view
        if (playerBean.isSpeedSelectViewAttach) {
            mSpeedSelectView?.let {
                if (indexOfChild(it) == -1) {
                    addView(
                        it,
                        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    )
                }
            }
        }
    }

    /**
     * 初始化提示信息 View
     */
    private fun initTipView(playerBean: BookPlayerBean?) {
        BookLogger.d(TAG, "initTipView")
        playerBean ?: return
        val view = playerBean.tipView?.get()
        mTipView?.let {
            if (it != view) {
                removeView(it)
            }
        }
        mTipView = view
        mTipView?.setPlayer(WeakReference(this))
        mTipView?.let {
            if (indexOfChild(it) == -1) {
                addView(
                    it,
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                )
            }
        }
    }

    /**
     * 检查网络，返回 3 可播放，2 为未允许的移动网络
     */
    private fun checkNetWork(playerView: BookBaseUiView<out ViewBinding>, playerBean: BookPlayerBean): Int {
        // With isIgnoreNet the network type is not checked and 3 is returned at once.
        if (playerBean.playerDataBean.isIgnoreNet) {
            BookLogger.d(TAG, "checkNetWork->local video-->wifi")
            return 3
        }
        // Only a mobile connection without isAgreePlayBy4G yields 2, and the 4G tip is shown as a
        // side effect; the playerView argument is not read.
        if (BookPlayerUtil.is4GConnected() && !playerBean.playerDataBean.isAgreePlayBy4G) {
            BookLogger.d(TAG, "checkNetWork->mobile net")
            mTipView?.show4gTip()
            return 2
        }
        BookLogger.d(TAG, "checkNetWork->wifi net")
        return 3
    }


    /**
     * 准备
     */
    fun prepare(
        playerBean: BookPlayerBean,
        bookBasePlayer: BookBasePlayer? = null
    ) {
        BookLogger.i(TAG, "prepare--mTextureView is null:${mTextureView == null}")

        // Both timing fields are reset so playing time counts from this prepare only.
        playingTime = 0
        startTime = 0
        initPlayerBean(playerBean)
        if (mTextureView == null) {
            createAndAddTextureView()
        }
        if (bookBasePlayer != null) {
            BookLogger.d(TAG, "prepare--old player")
            // An adopted player skips the network check and onFirePrepare; attachView restores its
            // UI and may resume it.
            attachView(bookBasePlayer)
        } else {
            initPlayer(playerBean)
            // With no UI view the player is created but never prepared here.
            val playerView = mUiView ?: return
            BookLogger.d(TAG, "prepare--new player")
            // On a disallowed mobile network the player is left unprepared; start() repeats the
            // check and prepares later.
            if (checkNetWork(playerView, playerBean) == 3) {
                playerView.stopHideUiTask()
                mPlayer?.onFirePrepare()
            }
        }
    }

    /**
     * 暂停
     */
    fun pause(isCanResumePlay: Boolean? = null) {
        BookLogger.i(TAG, "pause--player is null:${mPlayer == null}")
        // A non-null argument overwrites isCanResumePlay before pausing; null leaves the stored
        // flag unchanged.
        isCanResumePlay?.let { mPlayerBean?.playerDataBean?.isCanResumePlay = it }
        mPlayer?.pause()
    }

    /**
     *播放
     */
    fun start() {
        BookLogger.i(
            TAG,
            "start--mUiView:${mUiView == null},mPlayerBean:${mPlayerBean == null},mPlayer:${mPlayer == null},tag:${mPlayerBean?.playerDataBean?.tag}"
        )
        val playerView = mUiView ?: return
        val playerBean = mPlayerBean ?: return
        val player = mPlayer ?: return
        val netState = checkNetWork(playerView, playerBean) //检测网络环境
        // The flag is set to true even when the network check fails, before the state decision.
        playerBean.playerDataBean.isCanResumePlay = true //允许继续播放
        if (netState == 3) {
            BookLogger.d(TAG, "start--state:${player.currentState}")
            if (isState(player, -1)) {
                player.onFirePrepare()
            } else if (isState(player, 2, 4)) {
                player.start()
            }
        }
    }

    /**
     *  分离View
     */
    fun detachView(isSave: Boolean = true): BookBasePlayer? {
        BookLogger.i(
            TAG,
            "detachView--player is null:${mPlayer == null},playerBean is null:${mPlayerBean == null}"
        )
        val player = mPlayer ?: return null
        val playerBean = mPlayerBean ?: return null
        // The callback link is cut first so the state change and pause below are not forwarded to
        // this view's listeners.
        player.callbackListener = null
        mPlayer?.detachView()
        val playerDataBean = playerBean.createNewPlayerData()
        // State 3 is recorded as resumable and paused; state 4 is recorded as not resumable; state
        // 2 is paused, with pause writing isAuto into the current bean's flag.
        when {
            isState(player, 3) -> {
                playerDataBean.isCanResumePlay = true
                mPlayer?.stateChanged(4) //置为oldState 状态 StateChange 回调
                pause(true)
            }
            isState(player, 4) -> {
                playerDataBean.isCanResumePlay = false
            }
            isState(player, 2) -> {
                mPlayer?.stateChanged(4) //置为oldState 状态 StateChange 回调
                pause(playerBean.playerDataBean.isAuto)
            }
        }
        // The player gets a fresh BookPlayerBean built from the copied data, so it no longer
        // refers to this view's bean and views.
        mPlayer?.playerBean = BookPlayerBean(playerDataBean)
        stopProgressTimer()
        if (isSave) {
            BookPlayerUtil.setBasePlayer(player)
        }
        // mPlayer is cleared before release() so the detached player is not released with the rest
        // of the view's resources.
        mPlayer = null
        release()
        return player
    }

    /**
     *  关联旧的播放状态
     */
    fun attachView(bookBasePlayer: BookBasePlayer) {
        val playerBean = mPlayerBean ?: return
        if (mPlayer != bookBasePlayer) {
            mPlayer?.release()
        }
        // Read before the bean is replaced on the next lines, because the resume flag lives in the
        // player's old bean.
        val canResumePlay = bookBasePlayer.playerBean?.playerDataBean?.isCanResumePlay == true
        mPlayer = bookBasePlayer
        bookBasePlayer.playerBean = playerBean
        bookBasePlayer.callbackListener = this
        BookLogger.d(TAG, "attachView--preparedEndTime=${getPrepareEndTime()}")
        // A positive prepare end time is used as the sign that preparation finished, so UI
        // progress and prepared state are restored without preparing again.
        if (getPrepareEndTime() > 0) {
            //如果该播放器已经准备好了，就去初始化它的Ui数据等
            mUiView?.progressUpdate(getDuration(), getCurrentPosition())
            mUiView?.initByPrepared()
        }
        if (isState(bookBasePlayer, 4) && canResumePlay) {
            start()
        }
    }

    /**
     * 释放播放器等资源
     */
    fun release() {
        BookLogger.i(TAG, "release")
        // Listeners are cleared before the player is released, while beforeReleaseListenerList is
        // only dropped after mPlayer.release().
        clearListener()
        mPlayer?.release()
        beforeReleaseListenerList = null
        mTipView?.let {
            it.hideLoading()
            it.hideError()
            it.release()
            removeView(it)
        }
        mTipView = null
        mSpeedSelectView?.let { ssv ->
            ssv.hideView()
            removeView(ssv)
        }
        mSpeedSelectView = null
        mDefinitionSelectView?.let { dsv ->
            dsv.hideView()
            removeView(dsv)
        }
        mDefinitionSelectView = null
        mAudioTrackSelectView?.let { asv ->
            asv.hideView()
            removeView(asv)
        }
        mAudioTrackSelectView = null
        mUiView?.release()
        mUiView?.let { removeView(it) }
        mPlayerBean?.netHelper?.stopWatch()
        progressHelper?.stop()
        mUiView = null
        // saveSurface is forgotten before the Surface is released, so a later decodeType 1 cycle
        // saves a new texture.
        saveSurface = null
        mSurface?.release()
        mSurface = null
        mTextureView?.let {
            // The surface listener is detached before removal so no callback reaches this view
            // after release.
            it.surfaceTextureListener = null
            removeView(it)
        }
        mTextureView = null
        removeAllViews()
        mPlayer = null
        mPlayerBean = null
    }

    /**
     * Checks an explicit player's state against a list; with no states given it returns false.
     */
    fun isState(player: BookBasePlayer, vararg states: Int): Boolean {
        return states.contains(player.currentState)
    }

    /**
     * Returns false when no player is attached, whatever states are passed.
     */
    fun isState(vararg states: Int): Boolean {
        val player = mPlayer
        return player != null && states.contains(player.currentState)
    }

    /**
     * The getters below return 0, or -1 for the state, when no player is attached, so callers see
     * the same values as for an unprepared player.
     */
    fun getDuration(): Long = mPlayer?.getDuration() ?: 0

    fun getCurrentPosition(): Long = mPlayer?.getCurrentPosition() ?: 0

    fun getBufferPosition(): Long = mPlayer?.getBufferPosition() ?: 0

    fun getPrepareStartTime(): Long = mPlayer?.prepareStartTime ?: 0

    fun getPrepareEndTime(): Long = mPlayer?.prepareEndTime ?: 0

    fun getFirstFrameTime(): Long = mPlayer?.firstFrameTime ?: 0

    fun getCompleteTime(): Long = mPlayer?.completeTime ?: 0

    fun getCurrentState(): Int = mPlayer?.currentState ?: -1

    /**
     * Adds the time since startTime to playingTime and restarts the interval. Example: startTime
     * 1000, now 4000, playingTime 0 gives playingTime 3000 and startTime 4000. With startTime 0 it
     * only opens an interval and adds nothing.
     */
    internal fun computePlayingTime() {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
            return
        }
        playingTime = playingTime.plus(System.currentTimeMillis() - startTime)
        startTime = System.currentTimeMillis()
    }

    /**
     * While the player is in state 3 the open interval is folded in first, so the result includes
     * the time played so far; without a player it returns 0.
     */
    fun getPlayingTime(): Long {
        return mPlayer?.let {
            if (it.currentState == 3) {
                computePlayingTime()
            }
            playingTime
        } ?: 0
    }

    /**
     * 清除监听器
     */
    private fun clearListener() {
        beforeListenerList?.clear()
        onPreparedListenerList?.clear()
        onFirstFrameListenerList?.clear()
        onErrorListenerList?.clear()
        onStateChangeListenerList?.clear()
        onCompleteListenerList?.clear()
        onSeekListenerList?.clear()
        onCompleteListenerList = null
        onSeekListenerList = null
        beforeListenerList = null
        onPreparedListenerList = null
        onFirstFrameListenerList = null
        onErrorListenerList = null
        onStateChangeListenerList = null
    }

    override fun beforePrepared() {
        beforeListenerList?.forEach {
            it.beforePrepare()
        }
    }

    /**
     * The UI progress is seeded with the duration and the configured start position rather than
     * the player's current position.
     */
    override fun onPrepared() {
        mUiView?.progressUpdate(getDuration(), mPlayerBean?.playerDataBean?.startTime ?: 0)
        onPreparedListenerList?.forEach {
            it.onPrepared()
        }
    }

    override fun onFirstFrame() {
        onFirstFrameListenerList?.forEach {
            it.onFirstFrame()
        }
    }

    override fun onError(errorInfo: BookPlayerErrorBean?) {
        BookLogger.i(TAG, "onError->${GsonUtil.getInstance().objToJson(errorInfo)}")
        onErrorListenerList?.forEach {
            it.onError(errorInfo)
        }
    }

    override fun hideError() {
        onErrorListenerList?.forEach {
            it.hideError()
        }
    }

    /**
     * The internal handler runs first, so timing and the network watch are already updated when
     * external listeners see the change.
     */
    override fun onStateChange(oldState: Int, newState: Int) {
        stateChangeListener.onStateChange(oldState, newState)
        onStateChangeListenerList?.forEach {
            it.onStateChange(oldState, newState)
        }
    }

    override fun onCompleted() {
        onCompleteListenerList?.forEach {
            it.onCompleted()
        }
    }

    override fun onSeekStart(position: Long) {
        onSeekListenerList?.forEach {
            it.onSeekStart(position)
        }
    }

    override fun onSeekComplete() {
        onSeekListenerList?.forEach {
            it.onSeekComplete()
        }
    }

    /**
     * Creates the helper and the callback once and reuses them, then starts a 500 ms cycle. Each
     * tick updates progress only when the configured start time is 0 and the player is not
     * seeking.
     */
    override fun startProgressTimer() {
        BookLogger.i(TAG, "startProgressTimer")
        if (progressHelper == null) {
            progressHelper = BookProgressHelper()
        }
        if (progressCallback == null) {
            val task: () -> Unit = {
                if (mPlayerBean?.playerDataBean?.startTime == 0L) {
                    if (mPlayer?.isSeeking != true) {
                        progressUpdate()
                    }
                }
            }
            progressTask = task
            progressCallback = WeakReference(task)
        }
        progressHelper?.start(500L, progressCallback)
    }

    override fun stopProgressTimer() {
        BookLogger.i(TAG, "stopProgressTimer")
        progressHelper?.stop()
    }

    /**
     * Timer updates pass null for the duration, so only position and buffer are refreshed.
     */
    override fun progressUpdate() {
        val player = mPlayer ?: return
        mUiView?.progressUpdate(null, player.getCurrentPosition(), player.getBufferPosition())
    }

    override fun showLoading(loadingMode: Int) {
        mUiView?.showLoadingView(loadingMode)
    }

    override fun hideLoading() {
        mUiView?.hideLoadingView()
    }

    override fun changeDefinitionSucceed(definitionBean: BookDefinitionBean?) {
        mUiView?.changeDefinitionSucceed(definitionBean)
    }

    override fun changeAudioTrackSucceed(audioTrackBean: BookAudioTrackBean?) {
        mUiView?.changeAudioTrackSucceed(audioTrackBean)
    }

    override fun onGetSnapShot(bitmap: Bitmap, with: Int, height: Int) {
        mUiView?.onGetSnapShot(bitmap, with, height)
    }

    override fun beforeRelease(url: String?) {
        beforeReleaseListenerList?.forEach {
            it.beforeRelease(url)
        }
    }

    /**
     * The seek is issued first; on a disallowed mobile network the player is then paused until
     * start is pressed.
     */
    fun seekTo(position: Long, seekMode: Int = 1) {
        val playerView = mUiView ?: return
        val playerBean = mPlayerBean ?: return
        val player = mPlayer ?: return
        player.seekTo(position, seekMode)
        if (checkNetWork(playerView, playerBean) == 2) {
            player.pause() //拖拽进度之后是移动网络，暂停播放，直到按开始按钮
        }
    }

    fun setVolume(volume: Float) {
        mPlayer?.setVolume(volume)
    }

    fun changeDefinition(definitionBean: BookDefinitionBean, seekMode: Int = 1) {
        mPlayer?.changeDefinition(definitionBean, seekMode)
    }

    fun changeAudioTrack(audioTrackBean: BookAudioTrackBean) {
        mPlayer?.changeAudioTrack(audioTrackBean)
    }

    fun retry() {
        mUiView?.hideErrorView()
        mPlayer?.retry()
    }

    fun changeSpeed(speedBean: BookSpeedBean) {
        mPlayerBean?.playerDataBean?.speed = speedBean.speedValue //通知播放模版信息进行修改
        mPlayer?.changeSpeed() //底层播放器修改当前的速度
    }

    /**
     * Toggles playback by state: 2 and 4 start, 3 pauses with the given resume flag, 6 seeks to 0
     * and starts again, and other states do nothing.
     */
    fun switchPlayerState(isCanResumePlay: Boolean? = null) {
        val player = mPlayer ?: return
        BookLogger.d(TAG, "switchPlayerState--currentState:${player.currentState}")
        when (player.currentState) {
            2 -> {
                start()
            }
            3 -> {
                pause(isCanResumePlay)
            }
            4 -> {
                start()
            }
            6 -> {
                seekTo(0)
                start()
            }
        }
    }

    /**
     * Moves the view between the bean's root view and the activity's content view. Any orientation
     * other than 1 or 9 goes to the content view and calls onFullScreen, while 1 or 9 returns it
     * to the root view and calls onCancelFullScreen. parentView records the new container so a
     * later prepare re-adds the view there.
     */
    fun changeConfiguration() {
        BookLogger.i(TAG, "changeConfiguration")
        mPlayerBean?.rootView?.get()?.let { viewGroup ->
            val activity = context as? Activity ?: return
            val orientation = mUiView?.currentOrientation ?: return
            val decorView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            if (orientation != 1 && orientation != 9) {
                //元素从父布局移入预设的布局 decorView
                viewGroup.removeView(this)
                if (decorView.indexOfChild(this) == -1) {
                    decorView.addView(this, params)
                }
                parentView = decorView
                mUiView?.onFullScreen() //进入横屏
            } else {
                //元素从预设布局移入父布局
                decorView.removeView(this)
                if (viewGroup.indexOfChild(this) == -1) {
                    viewGroup.addView(this, params)
                }
                parentView = viewGroup
                mUiView?.onCancelFullScreen() //退出横屏
            }
        }
    }

    fun getPlayerBean(): BookPlayerBean? = mPlayerBean

    /**
     * 外部监听器接口
     */
    fun addBeforePrepareListener(listener: BeforePrepareListener?) {
        listener ?: return
        if (beforeListenerList == null) {
            beforeListenerList = mutableListOf()
        }
        beforeListenerList?.let { list ->
            if (!list.contains(listener)) {
                list.add(listener)
            }
        }
    }


    fun addOnStateChangeListener(listener: OnStateChangeListener?) {
        listener ?: return
        if (onStateChangeListenerList == null) {
            onStateChangeListenerList = mutableListOf()
        }
        onStateChangeListenerList?.let { list ->
            if (!list.contains(listener)) {
                list.add(listener)
            }
        }
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    fun removeOnStateChangeListener(listener: OnStateChangeListener?) {
        listener ?: return
        if (onStateChangeListenerList == null) {
            onStateChangeListenerList = mutableListOf()
        }
        onStateChangeListenerList?.let { list ->
            if (list.contains(listener)) {
                list.remove(listener)
            }
        }
    }

    fun addOnPreparedListener(listener: OnPreparedListener?) {
        listener ?: return
        if (onPreparedListenerList == null) {
            onPreparedListenerList = mutableListOf()
        }
        onPreparedListenerList?.let { list ->
            if (!list.contains(listener)) {
                list.add(listener)
            }
        }
    }

    fun removeOnPreparedListener(listener: OnPreparedListener?) {
        listener ?: return
        if (onPreparedListenerList == null) {
            onPreparedListenerList = mutableListOf()
        }
        onPreparedListenerList?.let { list ->
            if (list.contains(listener)) {
                list.remove(listener)
            }
        }
    }

    fun addOnFirstFrameListener(listener: OnFirstFrameListener?) {
        listener ?: return
        if (onFirstFrameListenerList == null) {
            onFirstFrameListenerList = mutableListOf()
        }
        onFirstFrameListenerList?.let { list ->
            if (!list.contains(listener)) {
                list.add(listener)
            }
        }
    }

    fun addOnErrorListener(listener: OnErrorListener?) {
        listener ?: return
        if (onErrorListenerList == null) {
            onErrorListenerList = mutableListOf()
        }
        onErrorListenerList?.let { list ->
            if (!list.contains(listener)) {
                list.add(listener)
            }
        }
    }

    fun removeOnErrorListener(listener: OnErrorListener?) {
        listener ?: return
        if (onErrorListenerList == null) {
            onErrorListenerList = mutableListOf()
        }
        onErrorListenerList?.let { list ->
            if (list.contains(listener)) {
                list.remove(listener)
            }
        }
    }

    fun addOnCompletedListener(listener: OnCompletedListener?) {
        listener ?: return
        if (onCompleteListenerList == null) {
            onCompleteListenerList = mutableListOf()
        }
        onCompleteListenerList?.let { list ->
            if (!list.contains(listener)) {
                list.add(listener)
            }
        }
    }

    fun removeOnCompletedListener(listener: OnCompletedListener?) {
        listener ?: return
        if (onCompleteListenerList == null) {
            onCompleteListenerList = mutableListOf()
        }
        onCompleteListenerList?.let { list ->
            if (list.contains(listener)) {
                list.remove(listener)
            }
        }
    }

    fun addOnSeekListener(listener: OnSeekListener?) {
        listener ?: return
        if (onSeekListenerList == null) {
            onSeekListenerList = mutableListOf()
        }
        onSeekListenerList?.let { list ->
            if (!list.contains(listener)) {
                list.add(listener)
            }
        }
    }

    fun removeOnSeekListener(listener: OnSeekListener?) {
        listener ?: return
        if (onSeekListenerList == null) {
            onSeekListenerList = mutableListOf()
        }
        onSeekListenerList?.let { list ->
            if (list.contains(listener)) {
                list.remove(listener)
            }
        }
    }

    fun addBeforeReleaseListener(listener: BeforeReleaseListener?) {
        listener ?: return
        if (beforeReleaseListenerList == null) {
            beforeReleaseListenerList = mutableListOf()
        }
        beforeReleaseListenerList?.let { list ->
            if (!list.contains(listener)) {
                list.add(listener)
            }
        }
    }

    companion object {
        private const val TAG = "BookVideoPlayer"
    }

}
