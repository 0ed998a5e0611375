/*
 * Runs a video player in a floating overlay window as a base service for subclasses. On start,
 * with overlay permission on API level M and above, it reads the real screen size and takes over
 * any base player from BookPlayerUtil. It then lets the subclass run initData and
 * createPlayerData, adds or updates the window, and prepares playback through PlayerLiteManager.
 * Subclasses must set initWidth, initHeight, initX and initY inside those hooks, because the
 * values are copied into the layout params right after. Touches go through a GestureDetector that
 * calls the overridable tap and move hooks, and onDestroy releases the player and removes the
 * window.
 */
package com.garrora.publish.player.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.player.BookVideoPlayer
import com.garrora.publish.player.base.BookBasePlayer
import com.garrora.publish.player.base.BookBaseUiView
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.bean.BookPlayerDataBean
import com.garrora.publish.player.manager.PlayerLiteManager
import com.garrora.publish.player.utils.BookPlayerUtil
import com.garrora.publish.video.player.databinding.VideoPlayerFloatLayoutBinding

abstract class BasePlayerFloatService: Service(), View.OnTouchListener {

    companion object {
        private const val TAG = "BasePlayerFloatService"
    }

    /**
     * Set by subclasses; this base class only toggles its UI on a single tap and sets its gesture
     * flag.
     */
    protected var tinyView: BookBaseUiView<out ViewBinding>? = null

    protected var mPlayer: BookVideoPlayer? = null

    /**
     * Filled from the taken-over player before initData runs, so subclasses can read it there; it
     * stays null if no player was taken over.
     */
    protected var mTinyBean: BookPlayerDataBean? = null

    protected var playerData: BookPlayerBean? = null

    /**
     * Held only between showFloatingWindow and playVideo, which passes it to preparePlayer and
     * then drops the reference.
     */
    protected var mBasePlayer: BookBasePlayer? = null

    // 初始位置
    protected var initWidth = 0
    protected var initHeight = 0
    protected var initX = 0
    protected var initY = 0
    private var mWindowManager: WindowManager? = null
    private var mLayoutParams: WindowManager.LayoutParams? = null

    // 窗口大小
    protected var windowWidth = 0
    /**
     * Both are filled from the real screen size before initData, so subclasses can derive the
     * initial size and the drag bounds from them.
     */
    protected var windowHeight = 0

    protected var mBinding: VideoPlayerFloatLayoutBinding? = null


    /**
     * Created only when isNeedGesture returns true; otherwise onTouch returns false for every
     * event.
     */
    private var mGestureDetector: GestureDetector? = null
    private var gestureHelper: SimpleOnGestureListener? = null


    abstract fun initData(intent: Intent?)

    /**
     * 创建PlayerLite 的数据Bean
     */
    abstract fun createPlayerData(): BookPlayerBean?

    /**
     * 是否需要手势操作
     */
    open fun isNeedGesture() : Boolean {
        return true
    }

    /*********** 处理手势 start **********/
    protected var maxRight = 0
    /**
     * With all four bounds left at 0, any drag clamps the window to x 0, y 0, so dragging only
     * works once a subclass sets them.
     */
    protected var maxBottom = 0
    protected var minLeft = 0
    protected var minTop = 0

    open fun onGestureSingleTap() {
        tinyView?.switchUiShowHide()
    }

    open fun onGestureDoubleTap() {
        mPlayer?.switchPlayerState(false)
    }

    open fun onGestureMove(event: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        //获得手指移动距离，悬浮窗当前位置
        val lp = mLayoutParams?: return true
        // The scroll handler passes whole-pixel deltas and carries the fraction over to the next
        // event, so nothing is lost here.
        lp.x = (lp.x + distanceX).toInt()
        lp.y = (lp.y + distanceY).toInt()
        // 通过 minLeft、minTop、maxRight、maxBottom 修正悬浮窗的位置
        if (lp.x < minLeft) {
            // For example, with minLeft 0 and maxRight 600, a move to x -15 becomes 0 here, and a
            // move to x 640 is cut to 600 below; y is clamped the same way.
            lp.x = minLeft
        }
        if (lp.y < minTop) {
            lp.y = minTop
        }
        if (lp.x > maxRight) {
            lp.x = maxRight
        }
        if (lp.y > maxBottom) {
            lp.y = maxBottom
        }
        val view = mBinding?.root ?: return true
        // If the root is missing, the clamped x and y stay in the params and take effect at the
        // next layout update.
        mWindowManager?.updateViewLayout(view, lp) //刷新显示
        return true
    }

    /*********** 处理手势 end **********/


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Inflated once here; showFloatingWindow reuses this root and adds it only if it has no
        // parent yet.
        mBinding = VideoPlayerFloatLayoutBinding.inflate(LayoutInflater.from(this))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The window is added only on API level M and above and only with overlay permission.
        // Otherwise the service runs without a window or a player.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(Settings.canDrawOverlays(this@BasePlayerFloatService)) {
                showFloatingWindow(intent)
            }
        }
        return super.onStartCommand(intent, flags, startId)

    }

    open fun showFloatingWindow(intent: Intent?) {
        mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mLayoutParams = WindowManager.LayoutParams()
        windowWidth = ScreenUtil.getRealWidth(ContextManager.getContext())
        windowHeight = ScreenUtil.getRealHeight(ContextManager.getContext())
        BookLogger.i(TAG, "windowWidth = $windowWidth, windowHeight = $windowHeight")

        val windowManager = mWindowManager ?: return
        val layoutParams = mLayoutParams ?: return
        layoutParams.gravity = Gravity.START or Gravity.TOP
        // TYPE_APPLICATION_OVERLAY is required from API level O; older levels use TYPE_PHONE.
        layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }else{
            WindowManager.LayoutParams.TYPE_PHONE
        }
        layoutParams.format = PixelFormat.RGBA_8888
        // Not focusable and not touch modal, so key input and touches outside the window go to
        // whatever is beneath, while the window still gets its own touches; the screen stays on
        // while it is shown.
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)

        // Takes whatever base player BookPlayerUtil returns, which may be null, so its data bean
        // can be read by the subclass.
        mBasePlayer = BookPlayerUtil.getBasePlayerAndClear()
        mTinyBean = mBasePlayer?.playerBean?.playerDataBean

        // The order matters: initData sees mTinyBean and the screen size, and createPlayerData
        // runs after it, before the size and position are copied into the params.
        initData(intent)
        playerData = createPlayerData()

        layoutParams.width = initWidth
        layoutParams.height = initHeight
        layoutParams.x = initX
        layoutParams.y = initY

        // When the service handles gestures, it turns off tinyView's own gesture flag; tinyView
        // must already be set by initData or createPlayerData for this to take effect.
        if(isNeedGesture()) {
            tinyView?.isNeedGesture = false
        }
        mBinding?.root?.let {
            // A root still attached from an earlier start is updated in place, so a repeated
            // onStartCommand does not add it twice.
            if (it.parent == null) {
                windowManager.addView(it, layoutParams)
            } else {
                windowManager.updateViewLayout(it, layoutParams)
            }
        }
        // Playback is prepared after the window is attached, using the player taken over above.
        playVideo()

        if(isNeedGesture()) {
            initGestureHelper()
            mGestureDetector = gestureHelper?.let {
                GestureDetector(this@BasePlayerFloatService, it)
            }
            // The touch listener is set on the root only, and only when gestures are on.
            mBinding?.root?.setOnTouchListener(this)
        }
    }

    fun playVideo() {
        // preparePlayer receives the taken-over player, which may be null; afterwards the service
        // keeps only the returned BookVideoPlayer.
        mPlayer = PlayerLiteManager.instance.preparePlayer(playerData, mBasePlayer)
        mBasePlayer = null
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // With no detector this returns false, so the touch is not consumed.
        return mGestureDetector?.onTouchEvent(event) ?: false
    }

    override fun onDestroy() {
        // Releases the player by the same playerData it was prepared with, then detaches the
        // window.
        PlayerLiteManager.instance.releasePlayer(playerData)

        if (mBinding != null) {
            mWindowManager?.removeView(mBinding!!.root)
        }
        super.onDestroy()
    }

    private fun initGestureHelper() {
        // Built once and reused across repeated showFloatingWindow calls.
        if (gestureHelper == null) {
            gestureHelper = object: SimpleOnGestureListener() {
                private var lastX = 0f
                private var lastY = 0f
                private var nowX = 0f
                private var nowY = 0f

                override fun onDown(e: MotionEvent): Boolean {
                    // Raw coordinates are screen-based, so they stay valid while the window moves
                    // under the finger.
                    lastX = e.rawX
                    lastY = e.rawY
                    return super.onDown(e)
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    onGestureSingleTap()
                    return super.onSingleTapConfirmed(e)
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    onGestureDoubleTap()
                    return super.onDoubleTap(e)
                }

                override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    nowX = e2.rawX
                    nowY = e2.rawY
                    // The detector's own distanceX and distanceY are ignored, and only whole
                    // pixels are passed on. For example, with lastX 100.0 and nowX 103.7, dx is 3
                    // and lastX becomes 103.0, so the 0.7 carries into the next event.
                    val dx = (nowX - lastX).toInt()
                    val dy = (nowY - lastY).toInt()
                    onGestureMove(e2, dx.toFloat(), dy.toFloat())
                    lastX += dx
                    lastY += dy
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }
            }
        }
    }



}
