/*
 * Provides an abstract control overlay for a video player. Subclasses supply a view binding and
 * the individual controls, and this base wires up clicks, the progress display, auto-hide,
 * fullscreen and tiny-window switching, and gestures around a weakly held BookVideoPlayer.
 * Construction runs initView, which inflates the binding through getViewBinding. setPlayer
 * registers prepared, error and state listeners; once the player reports prepared, initByPrepared
 * adds the gesture layer and the seekbar listener. The definition, speed and audio-track menus
 * open through injected listeners, and their selections come back through the IPlayerUiListener
 * overrides, which forward to the player and restart the hide timer.
 */
package com.garrora.publish.player.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.player.BookVideoPlayer
import com.garrora.publish.player.bean.BookAudioTrackBean
import com.garrora.publish.player.bean.BookDefinitionBean
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.bean.BookPlayerErrorBean
import com.garrora.publish.player.bean.BookSpeedBean
import com.garrora.publish.player.listener.BookPlayerGestureListener
import com.garrora.publish.player.listener.IBookPlayerListener
import com.garrora.publish.player.listener.IPlayerAudioTrackListener
import com.garrora.publish.player.listener.IPlayerDefinitionListener
import com.garrora.publish.player.listener.IPlayerSpeedListener
import com.garrora.publish.player.listener.IPlayerTipListener
import com.garrora.publish.player.listener.IPlayerUiCallbackListener
import com.garrora.publish.player.listener.IPlayerUiListener
import com.garrora.publish.player.utils.BookDelayTaskHelper
import com.garrora.publish.player.utils.BookPlayerUtil
import com.garrora.publish.player.view.BookPlayerGestureView
import com.garrora.publish.video.player.R
import com.garrora.publish.video.player.bean.BookVideoDialogBean
import com.garrora.publish.video.player.listener.BookVideoDialogListener
import com.garrora.publish.video.player.manager.BookVideoPlayerManager
import java.lang.ref.WeakReference

abstract class BookBaseUiView<VB : ViewBinding> : FrameLayout, BookPlayerGestureListener,
        IPlayerUiListener {

    companion object {
        private const val TAG = "BookBaseUiView"
    }

    /**
     * Compared with getInitialOrientation in onBackClick to decide whether back leaves fullscreen;
     * after initView only fullScreenOrCancelFullScreen changes it.
     */
    var currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//当前屏幕的方向

    /**
     * 是否开启全屏功能
     */
    var isFullScreenEnable = false
        set(value) {
            // Setting this after construction updates the button at once; initView applies the
            // same rule when the view is built.
            field = value
            getFullScreenView()?.visibility = if (field) View.VISIBLE else View.GONE
        }

    /**
     * 是否显示小窗口按钮
     */
    var isTinyWindowEnable = false
        set(value) {
            field = value
            getTinyView()?.visibility = if (field) View.VISIBLE else View.GONE//小窗模式
        }

    protected var mBinding: VB? = null

    /**
     * Held weakly, so every use goes through get() and quietly does nothing once the reference is
     * cleared.
     */
    protected var mPlayer: WeakReference<BookVideoPlayer?>? = null
    /**
     * Read only by initAfterSetPlayerBean, to find the cover URL.
     */
    protected var mPlayerBean: WeakReference<BookPlayerBean?>? = null

    //副接口回调
    protected var mPlayerViewCallbackListener: IPlayerUiCallbackListener? = null

    /**
     * 点击屏幕快进快退等手势view
     */
    private var gestureView: BookPlayerGestureView? = null

    //延迟执行隐藏布局的帮助类
    private var delayTaskHelper: BookDelayTaskHelper? = null

    protected var mDefinitionListener: IPlayerDefinitionListener? = null

    protected var mSpeedListener: IPlayerSpeedListener? = null

    protected var mAudioTrackListener: IPlayerAudioTrackListener? = null

    protected var mTipListener: IPlayerTipListener? = null

    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while it is set, progressUpdate skips
     * position-only updates so the thumb stays under the finger.
     */
    private var isSeekbarTouching = false

    /**
     * 是否需要手势快进等
     */
    var isNeedGesture = false

    /**
     * Every constructor chains to the three-argument one, so initView runs exactly once whichever
     * is used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs, defStyleAttr) {
        // Runs inside the superclass constructor, before subclass property initializers, so
        // overrides of getViewBinding and the view getters called here must not depend on subclass
        // fields.
        initView()
    }

    open fun release() {
        // Cancels any pending auto-hide and clears the player reference; setPlayer(null) registers
        // nothing because get() yields null.
        delayTaskHelper?.stop()
        setPlayer(null)
    }

    /**
     * 初始化手势view，在视频播放后才能获取到播放器的进度
     */
    private fun initGestureView(enable: Boolean) {
        BookLogger.d(TAG, "initGestureView enable:$enable,gestureView is null:${gestureView == null}")
        // The gesture view is created lazily and only once; index 0 puts it beneath the binding
        // root, so the controls on top are drawn over it and get touches first.
        if (enable && gestureView == null) {
            gestureView = BookPlayerGestureView(context)
            addView(
                    gestureView,
                    0,
                    LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                    )
            )
        }
        // Also runs when enable is false and no gesture view exists; enableGestureView then
        // returns early.
        enableGestureView(enable)
    }

    open fun getInitialOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /**
     * 初始化 View
     */
    protected open fun initView() {
        BookLogger.d(TAG, "initView")
        mBinding = getViewBinding()
        // Orientation and the gesture flag come from overridable hooks before the root is
        // attached.
        currentOrientation = getInitialOrientation()
        isNeedGesture = isNeedGestureView()
        mBinding?.root?.run { addView(this) }
        getBackView()?.setOnClickListener { onBackClick() }
        getStartIv()?.setOnClickListener {
            // Same player call as a double tap on the gesture layer.
            mPlayer?.get()?.switchPlayerState(false)
        }
        getDefinitionTv()?.setOnClickListener {
            // Each menu button cancels the pending auto-hide so the controls stay up while the
            // menu is open; the matching on...ViewHide callback restarts it.
            stopHideUiTask()
            mDefinitionListener?.showView()
        }
        getSpeedTv()?.setOnClickListener {
            stopHideUiTask()
            mSpeedListener?.showView()
        }
        getAudioTrackTv()?.setOnClickListener {
            stopHideUiTask()
            mAudioTrackListener?.showView()
        }
        // Applies the flag's current value, since a setter that ran before the binding existed had
        // no view to update.
        getFullScreenView()?.visibility = if (isFullScreenEnable) View.VISIBLE else View.GONE
        getFullScreenView()?.setOnClickListener {
            stopHideUiTask()
            fullScreenOrCancelFullScreen()
        }
        getTinyView()?.visibility = if (isTinyWindowEnable) View.VISIBLE else View.GONE//小窗模式
        getTinyView()?.setOnClickListener { showTinyView() }
        getLargeView()?.setOnClickListener { showLargeView() }

    }

    abstract fun getViewBinding(): VB
    abstract fun getBackView(): View?
    open fun getCoverImageView(): ImageView? = null
    abstract fun getCurrentTimeTv(): TextView?
    abstract fun getTotalTimeTv(): TextView?
    abstract fun getSeekBar(): SeekBar?
    abstract fun getSpeedTv(): TextView?
    open fun getAudioTrackTv(): TextView? = null
    abstract fun getDefinitionTv(): TextView?
    open fun getFullScreenView(): View? = null
    abstract fun getStartIv(): ImageView?//返回播放按钮
    open fun getTinyView(): View? = null //返回小窗口view
    open fun getLargeView(): View? = null
    /**
     * 是否需要手势控制进度
     */
    abstract fun isNeedGestureView(): Boolean

    /**
     * UI是否隐藏
     */
    abstract fun isUiHide(): Boolean

    /**
     * ui在显示中
     */
    abstract fun isUiShowing(): Boolean

    /**
     * UI隐藏
     */
    abstract fun hideUi()

    /**
     * UI显示
     */
    abstract fun showUi()

    open fun onBackClick() {
        BookLogger.i("BookBaseUiView", "onBackClick")
        // Example: a portrait-initial view that has gone landscape through fullscreen toggles back
        // to portrait on back; only in the initial orientation is the exit callback invoked.
        if (currentOrientation != getInitialOrientation()) {
            fullScreenOrCancelFullScreen()
        } else {
            mPlayerViewCallbackListener?.onBackClick()
        }
    }

    /**
     * 全屏和取消全屏切换
     */
    open fun fullScreenOrCancelFullScreen() {
        // Portrait maps to landscape, and any other value maps to portrait.
        val requestedOrientation = if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // When the context is not an Activity, nothing changes: currentOrientation keeps its value
        // and neither hook is called.
        if (context !is Activity) return
        currentOrientation = requestedOrientation
        (context as Activity).requestedOrientation = requestedOrientation
        // The hooks run after the Activity has been asked for the new orientation.
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            onCancelFullScreen()
        } else {
            onFullScreen()
        }
    }

    /**
     * 打开悬浮窗权限设置页
     */
    protected fun openPermissionSetting() {
        BookLogger.i("BookBaseUiView",
                "openPermissionSetting--" + context.packageName
        )
        // Opens the system overlay-permission screen for this package through a package: URI.
        context.startActivity(
                Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.packageName)
                )
        )
    }

    /**
     * 检查悬浮窗权限
     */
    open fun checkCanShowTinyView(): Boolean {
        // Below API 23 the check is skipped and true is returned; from 23 on, the check uses
        // ContextManager's context rather than this view's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                        ContextManager.getContext()
                )
        ) {
            // 没有权限
            stopHideUiTask()
            // Without the permission, auto-hide is stopped and a two-button dialog is shown; the
            // left button only dismisses, and the right one dismisses and opens the settings page.
            val bean = BookVideoDialogBean(context.getString(R.string.video_permission_setting_float),
                    context.getString(R.string.video_out),
                    context.getString(R.string.video_sure)
            )
            BookVideoPlayerManager.getInstance()
                    .createMsgTwoBtnDialog(bean, object : BookVideoDialogListener {
                        override fun onClickLeft(dialog: Dialog?) {
                            dialog?.dismiss()
                        }

                        override fun onClickRight(dialog: Dialog?) {
                            dialog?.dismiss()
                            openPermissionSetting()
                        }

                    })

            // Returns right away without waiting for the dialog, so showTinyView does nothing this
            // time and the user has to tap again after granting.
            return false
        }
        return true
    }

    /**
     * 小窗口展示
     * 走小窗模式
     */
    open fun showTinyView() {
        if (checkCanShowTinyView()) {
            // Even with the permission, the tiny window is requested only while the app is in the
            // foreground.
            if (ContextManager.ACTIVITY_LIFECYCLE.isAppForeground) {
                mPlayerViewCallbackListener?.showTinyWindow()
            }
        }
    }

    /**
     * 大窗口模式展示
     */
    open fun showLargeView() {
        mPlayerViewCallbackListener?.showLargeWindow()
    }

    open fun retryPlay() {
        mPlayer?.get()?.retry()
    }

    open fun continuePlay() {
        mPlayer?.get()?.start()
    }

    /**
     * A null bean is ignored and the label stays as it was; otherwise the label is shown and the
     * definition listener is told the confirmed choice.
     */
    fun changeDefinitionSucceed(definitionBean: BookDefinitionBean?) {
        if (null != definitionBean) {
            getDefinitionTv()?.visibility = View.VISIBLE
            getDefinitionTv()?.text = definitionBean.getShowName()
            mDefinitionListener?.changeDefinitionSucceed(definitionBean)
        }
    }

    /**
     * Same pattern as changeDefinitionSucceed, applied to the audio-track label and listener.
     */
    fun changeAudioTrackSucceed(audioTrackBean: BookAudioTrackBean?) {
        if (null != audioTrackBean) {
            getAudioTrackTv()?.visibility = View.VISIBLE
            getAudioTrackTv()?.text = audioTrackBean.showName
            mAudioTrackListener?.changeAudioTrackSucceed(audioTrackBean)
        }
    }

    /**
     * 更新时间
     */
    fun progressUpdate(duration: Long? = null, currentPosition: Long? = null, bufferPosition: Long? = null) {
        BookLogger.d(
                TAG,
                "progressUpdate:duration=$duration,currentPosition=$currentPosition,bufferPosition=$bufferPosition"
        )
        // The return inside this inline run leaves progressUpdate itself, so a duration of zero or
        // less also drops the position and buffer passed in the same call. Example: duration=90000
        // with currentPosition=null sets max to 90000 and progress to 0.
        duration?.run {
            if (this <= 0) {
                return
            }
            getTotalTimeTv()?.text = BookPlayerUtil.formatMs(this)
            // Max and progress hold milliseconds truncated to Int; onStopTrackingTouch relies on
            // this by passing progress straight to seekTo.
            getSeekBar()?.max = this.toInt()
            getCurrentTimeTv()?.text = BookPlayerUtil.formatMs(currentPosition ?: 0L)
            getSeekBar()?.progress = currentPosition?.toInt() ?: 0
        }
        // Example: progressUpdate(currentPosition=5000) during a drag leaves the thumb and time
        // label where the user put them.
        if (!isSeekbarTouching) {
            currentPosition?.run {
                getCurrentTimeTv()?.text = BookPlayerUtil.formatMs(this)
                getSeekBar()?.progress = this.toInt()
            }
        }
        // The buffered position is shown as secondary progress, in the same millisecond units.
        bufferPosition?.run {
            getSeekBar()?.secondaryProgress = this.toInt()
        }
    }

    /**
     * 播放准备好之后初始化一些需要播放器才能获取的信息
     */
    fun initByPrepared() {
        // Must wait until the player is prepared, because the gesture layer reads position and
        // duration through getCurrent and getDuration.
        initGestureView(isNeedGesture)
        initSeekBarListener()
    }

    /**
     * 播放器初始化监听
     */
    fun setPlayer(player: WeakReference<BookVideoPlayer?>?) {
        // Each call adds a fresh set of prepared, error and state listeners to whatever player the
        // new reference holds.
        mPlayer = player
        mPlayer?.get()?.addOnPreparedListener(
                object : IBookPlayerListener.OnPreparedListener {
                    override fun onPrepared() {
                        initByPrepared()
                    }
                }
        )
        mPlayer?.get()?.addOnErrorListener(
                object : IBookPlayerListener.OnErrorListener {
                    override fun onError(errorInfo: BookPlayerErrorBean?) {
                        showErrorView(errorInfo?.msg)
                    }

                    override fun hideError() {
                        hideErrorView()
                    }
                }
        )
        mPlayer?.get()?.addOnStateChangeListener(object :
                IBookPlayerListener.OnStateChangeListener {
            override fun onStateChange(oldState: Int, newState: Int) {
                // 仅在状态 2、3 时保持屏幕常亮
                if (newState == 2 || newState == 3) {
                    keepScreenOn = true
                } else {
                    keepScreenOn = false
                }
            }

        })
        // Subclass hook, called after the player listeners are in place; the default is empty.
        initListener()
    }

    fun setPlayerBean(playerBean: WeakReference<BookPlayerBean?>?) {
        mPlayerBean = playerBean
        // The cover is reloaded on every call.
        initAfterSetPlayerBean()
    }

    open fun initAfterSetPlayerBean(){
        getCoverImageView()?.run {
            val coverUrl = mPlayerBean?.get()?.playerDataBean?.coverUrl
            // A null or empty URL leaves the image view untouched.
            if (!TextUtils.isEmpty(coverUrl)) {
                ImageLoadingUtil.loadImg565(this@BookBaseUiView.context, coverUrl, this)
            }
        }
    }

    /**
     * Fluent setter; it takes effect only if called before the player reports prepared, because
     * initByPrepared reads isNeedGesture at that point.
     */
    fun withNeedGesture(isNeedGesture: Boolean): BookBaseUiView<*> {
        this.isNeedGesture = isNeedGesture
        return this
    }

    open fun initListener() {

    }

    /**
     * 设置手势滑动是否可用
     */
    fun enableGestureView(gestureEnable: Boolean) {
        // Does nothing until initGestureView has created the view.
        if (null == gestureView) {
            return
        }
        gestureView?.visibility = if (gestureEnable) View.VISIBLE else View.GONE
        gestureView?.setGestureEnable(gestureEnable)
        // This view is registered as the gesture listener only while gestures are enabled, so
        // disabling also stops the callbacks.
        gestureView?.setGestureListener(if (gestureEnable) this else null)
    }

    /**
     * 切换控件的显示与隐藏
     */
    fun switchUiShowHide() {
        // Showing by tap schedules auto-hide; when the subclass reports the UI as neither hidden
        // nor showing, the tap does nothing.
        if (isUiHide()) {
            showUi()
            startHideUiTask()
        } else if (isUiShowing()) {
            hideUi()
        }
    }

    /**
     * 延迟隐藏
     */
    fun startHideUiTask() {
        val uiSeconds = getSwitchUiSeconds()
        // A value of zero or less from getSwitchUiSeconds turns auto-hide off entirely.
        if (uiSeconds <= 0) {
            //不隐藏布局
            return
        }
        if (null == delayTaskHelper) {
            // The helper is created on first use and reused for every later start and stop.
            delayTaskHelper = BookDelayTaskHelper()
        }
        delayTaskHelper?.start(uiSeconds) {
            hideUi()
        }
    }

    /**
     * 停止隐藏定时
     */
    fun stopHideUiTask() {
        delayTaskHelper?.stop()
    }

    /**
     * 隐藏UI时，多少秒后自动隐藏
     */
    protected open fun getSwitchUiSeconds(): Int {
        // Passed to BookDelayTaskHelper.start; subclasses override it, and a value of 0 or less
        // turns auto-hide off.
        return 5
    }

    /**
     * 设置滑动进度条变化
     */
    protected open fun initSeekBarListener() {
        // Without a seekbar no listener is attached, and progressUpdate's seekbar calls become
        // no-ops.
        if (null == getSeekBar()) {
            //没有滑动进度条
            return
        }
        getSeekBar()?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Only user drags update the label here; progressUpdate sets the label
                        // itself for player-driven changes.
                        if (fromUser) {
                            getCurrentTimeTv()?.text = BookPlayerUtil.formatMs(progress.toLong())
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                        BookLogger.e("BookBaseUiView", "onStartTrackingTouch: =========start")
                        stopHideUiTask()
                        // Auto-hide is cancelled during the drag so the controls can't vanish
                        // mid-seek.
                        isSeekbarTouching = true
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        BookLogger.e("BookBaseUiView", "onStopTrackingTouch: =========stop")
                        // Cleared before seeking so the next progressUpdate moves the thumb again;
                        // the progress value is already in milliseconds for seekTo.
                        isSeekbarTouching = false
                        startHideUiTask()
                        seekBar?.run {
                            mPlayer?.get()?.seekTo(progress.toLong())
                            startHideUiTask()
                        }
                    }
                })
    }

    /**
     * 显示loading
     */
    open fun showLoadingView(loadingMode: Int = 0, loadingText: String? = null) {
        // The base forwards only the text to the tip listener; loadingMode is left to subclasses.
        mTipListener?.showLoading(loadingText)
    }

    /**
     * 隐藏loading
     */
    open fun hideLoadingView() {
        mTipListener?.hideLoading()
    }

    /**
     * 显示异常view
     */
    open fun showErrorView(errorText: String? = null) {
        BookLogger.i("BookBaseUiView", "showErrorView---mTipListener is null:${mTipListener == null}")
        // Delegates to the tip listener; nothing is shown when none is set.
        mTipListener?.showError()
    }

    /**
     * 隐藏异常view
     */
    open fun hideErrorView() {
        mTipListener?.hideError()
    }

    /**
     * 切换到全屏模式
     */
    open fun onFullScreen() {}

    /**
     * 取消全屏模式
     */
    open fun onCancelFullScreen() {}

    fun setPlayerViewCallbackListener(callback: IPlayerUiCallbackListener?) {
        mPlayerViewCallbackListener = callback
    }

    fun onGetSnapShot(bitmap: Bitmap?, width: Int, height: Int) {

    }

    override fun onGestureVolume(volume: Int, type: Int) {
        super.onGestureVolume(volume, type)
        // The gesture view also gets the volume so its own display follows the gesture.
        gestureView?.setStreamVolume(volume)
    }

    override fun onGestureSingleTap() {
        BookLogger.d(TAG, "单点")
        // A single tap toggles the controls through the same path as switchUiShowHide.
        switchUiShowHide()
    }

    override fun onGestureDoubleTap() {
        BookLogger.d(TAG, "双点")
        mPlayer?.get()?.switchPlayerState(false)
    }

    override fun getCurrent(): Int {
        // Answers the gesture listener's position query in milliseconds as Int, or 0 when there is
        // no player.
        return mPlayer?.get()?.getCurrentPosition()?.toInt() ?: 0
    }

    override fun getDuration(): Int {
        // Same as getCurrent, for the total duration.
        return mPlayer?.get()?.getDuration()?.toInt() ?: 0
    }

    override fun onDefinitionSelected(definitionBean: BookDefinitionBean) {
        BookLogger.i(
                "BookBaseUiView",
                "onDefinitionSelected:${GsonUtil.getInstance().objToJson(definitionBean)}"
        )
        // Only forwards the choice; the label changes later, through changeDefinitionSucceed.
        mPlayer?.get()?.changeDefinition(definitionBean)
    }

    override fun onDefinitionViewHide() {
        // Restarts the hide timer that the definition button cancelled.
        startHideUiTask()
    }

    override fun onSpeedSelected(speedBean: BookSpeedBean) {
        BookLogger.i("BookBaseUiView", "onSpeedSelected:${GsonUtil.getInstance().objToJson(speedBean)}")
        mPlayer?.get()?.changeSpeed(speedBean)
        // Unlike definition and audio track, the speed label is updated at once, without waiting
        // for confirmation.
        getSpeedTv()?.text = speedBean.showName
    }

    override fun onSpeedViewHide() {
        startHideUiTask()
    }

    override fun onAudioTrackSelected(audioTrackBean: BookAudioTrackBean) {
        // Only forwards the choice; the label changes later, through changeAudioTrackSucceed.
        mPlayer?.get()?.changeAudioTrack(audioTrackBean)
    }

    override fun onAudioTrackViewHide() {
        startHideUiTask()
    }

    override fun onExit() {
        // Goes straight to the exit callback with no orientation check, unlike onBackClick.
        mPlayerViewCallbackListener?.onBackClick()
    }

    override fun setDefinitionListener(definitionListener: IPlayerDefinitionListener?) {
        mDefinitionListener = definitionListener
    }

    override fun setSpeedListener(speedListener: IPlayerSpeedListener?) {
        mSpeedListener = speedListener
    }

    override fun setAudioTrackListener(audioTrackListener: IPlayerAudioTrackListener?) {
        mAudioTrackListener = audioTrackListener
    }

    override fun setTipListener(tipListener: IPlayerTipListener?) {
        mTipListener = tipListener
    }

    fun getPlayer(): BookVideoPlayer? {
        // Null after release, or once the weakly held player is gone.
        return mPlayer?.get()
    }

}
