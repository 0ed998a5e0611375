/*
 * Plays a scanned-code video inside a customised player view that swaps the base controller for
 * its own controller and bottom bar, keeps an end view or error cover on top instead, and can save
 * a screenshot. Share data and the display name are stored here and pushed into each new
 * controller when attachMediaController builds it, so they survive the rebuild that follows every
 * configuration change. The optional mute callback is read both when player preferences load and
 * when a surface comes back after detachment. The detached flag links onDetachedFromWindow to the
 * next onSurfaceCreated, which briefly plays and pauses so a paused video shows a frame again.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import com.evrirex.common.config.FileConfig
import com.evrirex.common.floatwindow.FloatWindowManager
import com.evrirex.lib.frameutils.file.XesFileUtils
import com.evrirex.lib.frameutils.os.AppUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.framework.config.SDKInfo
import com.evrirex.lib.framework.utils.AppMainHandler
import com.evrirex.lib.log.LoggerFactory
import com.evrirex.lib.share.entity.ShareEntity
import com.evrirex.lib.xespermission.XesPermission
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView
import com.evrirex.parentsmeeting.modules.xesmall.R
import com.evrirex.parentsmeeting.modules.xesmall.scancode.ScanCodeVideoActivity
import java.io.File
import java.io.FileOutputStream

class ScanCodePlayVideoView : PlayVideoView {
    private val logger = LoggerFactory.getLogger("ScanCodePlayVideoView")
    private var displayName = SDKInfo.appName
    private var shareEntity: ShareEntity? = null
    private var muteCallBack: MallPlayVideoView.IMuteCallBack? = null
    private var detached = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mIsAutoOrientation = false
    }

    /**
     * Tears down whatever controller exists, then shows at most one overlay: an existing end view
     * is re-added so it sits on top of other children, an visible error cover gets no controller,
     * otherwise a new controller with its bottom bar is built with share, lock and play-next
     * hidden.
     */
    override fun attachMediaController() {
        super.attachMediaController()
        if (mMediaController != null) {
            mMediaController.release()
            removeView(mMediaController)
        }
        if (endView != null) {
            removeView(endView)
            addView(endView)
            return
        }

        if (playerCoverView.errorVisibility == View.VISIBLE) {
            return
        }
        mMediaController = ScanCodeMediaControllerView(context, this)
        (mMediaController as ScanCodeMediaControllerView).setShareEntity(shareEntity)
        (mMediaController as ScanCodeMediaControllerView).setFileName(displayName)
        (mMediaController as ScanCodeMediaControllerView).setShareVisible(false)
        (mMediaController as ScanCodeMediaControllerView).hideLock(true)
        val controllerBottom = ScanCodeMediaControllerBottom(context, mMediaController, this)
        (mMediaController as ScanCodeMediaControllerView).setControllerBottom(controllerBottom)
        controllerBottom.setPlayNextVisable(false)
        controllerBottom.setAutoOrientation(false)
        addController(mMediaController, ViewGroup.LayoutParams(-1, -1))
        setDestroyNotStop(false)
        playerCoverView.showBack(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
    }

    /**
     * 重新附着到窗口后，短暂播放再暂停以刷新画面
     */
    override fun onSurfaceCreated(holder: SurfaceHolder) {
        super.onSurfaceCreated(holder)
        // Only the first surface created after a detach does the refresh; the flag is cleared
        // below in every case, so later surface recreations while attached do nothing extra.
        if (detached) {
            if (endView == null && playerCoverView.errorVisibility != View.VISIBLE) {
                // A playing video or an uninitialised player is left alone, so this never
                // interrupts playback or starts a player that has nothing loaded.
                if (!isPlaying && isInitialized) {
                    var leftVolume = 1.0f
                    var rightVolume = 1.0f
                    if (muteCallBack != null && muteCallBack!!.isMute()) {
                        leftVolume = 0f
                        rightVolume = 0f
                    }
                    val lv = leftVolume
                    val rv = rightVolume
                    setVolume(leftVolume, rightVolume)
                    start()
                    // After 180 ms the same volumes are reapplied and playback paused, leaving the
                    // new surface showing a current frame.
                    AppMainHandler.postDelayed({
                        setVolume(lv, rv)
                        pause()
                    }, 180)
                }
            }
        }
        detached = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the controller so its layout matches the new orientation; the end-view back
        // button is visible only in landscape.
        attachMediaController()
        playerCoverView.showBack(false)
        if (endView != null) {
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (isLandscape) {
                endView.findViewById<View>(R.id.player_iv_video_end_back).visibility = View.VISIBLE
            } else {
                endView.findViewById<View>(R.id.player_iv_video_end_back).visibility = View.GONE
            }
        }
    }

    public fun setShareEntity(shareEntity: ShareEntity?) {
        this.shareEntity = shareEntity
        // The value is also kept in the field so a controller built later picks it up.
        if (mMediaController != null) {
            mMediaController.setShareEntity(shareEntity)
        }
    }

    /**
     * While flow is true the view is disabled and has no controller, and the float window manager
     * is told under a tag made of the runtime class name plus "_setFlow".
     */
    public fun setFlow(flow: Boolean) {
        disable(flow)
        playerCoverView.setFlow(flow)
        if (flow) {
            detachedMediaController()
        } else {
            attachMediaController()
        }
        if (flow) {
            FloatWindowManager.onOtherWind(context, javaClass.simpleName + "_setFlow")
        }
    }

    override fun addEndView(view: View) {
        super.addEndView(view)
    }

    fun getScreenshot() {
        // Returns silently when the permission check fails; the context must be an Activity, or
        // the cast below throws.
        if (!XesPermission.checkPermission(context, 205)) {
            return
        }

        MediaProjectionFragment.screen(context as Activity, object : MediaProjectionFragment.MediaListerner {
            override fun onGetBitmap(bitmap: Bitmap?) {
                val filePath = saveCameraImg(bitmap, context)
                if (filePath != null) {
                    XesToastUtils.showToast("截图保存成功")
                }
            }

            override fun onFail() {
                XesToastUtils.showToast("截图保存失败")
            }

        })
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 named from the current epoch milliseconds, asks
     * the media scanner to index it, then recycles the bitmap, so callers must not use it
     * afterwards. Any exception deletes the file and gives null; a null bitmap also lands in the
     * catch through the non-null assertion.
     */
    private fun saveCameraImg(bmp: Bitmap?, mContext: Context?): String? {
        val e = System.currentTimeMillis().toString()
        val file = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir)
        val picFile = File(file, "$e.jpg")
        try {
            FileOutputStream(picFile).use { fos ->
                bmp?.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                fos.flush()
            }
            mContext?.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(picFile)))
            if (!bmp!!.isRecycled) {
                bmp.recycle()
                System.gc()
            }
            return picFile.path
        } catch (e2: Exception) {
            picFile.delete()
            e2.printStackTrace()
        }

        return null
    }

    fun refresh() {
        // Does nothing unless the view is hosted by ScanCodeVideoActivity, whose initData reloads
        // the page.
        if (context is ScanCodeVideoActivity) {
            var videoActivity: ScanCodeVideoActivity = context as ScanCodeVideoActivity
            videoActivity.initData()
        }

    }

    override fun loadVPlayerPrefs() {
        if (!isInitialized) {
            return
        }
        vPlayer.setBuffer(512 * 1024) //512K
        val availMem = AppUtils.getAvailMemory(activity)
        // Above 500 MiB free (524,288,000 bytes) quality 0 is used, otherwise -16.
        if (availMem > 500 * 1024 * 1024) {
            vPlayer.setVideoQuality(0)
        } else {
            vPlayer.setVideoQuality(-16)
        }
        vPlayer.setDeinterlace(false)
        var leftVolume = 1.0f
        var rightVolume = 1.0f
        // A missing callback counts as not muted, so volume stays at 1.0 on both channels.
        if (muteCallBack?.isMute() == true) {
            leftVolume = 0f
            rightVolume = 0f
        }
        vPlayer.setVolume(leftVolume, rightVolume)
        if (videoView != null && isInitialized) {
            setVideoLayout()
        }
    }

    fun setIMuteCallBack(muteCallBack: MallPlayVideoView.IMuteCallBack?) {
        this.muteCallBack = muteCallBack
    }

    interface IMuteCallBack {
        fun isMute(): Boolean
    }
}
