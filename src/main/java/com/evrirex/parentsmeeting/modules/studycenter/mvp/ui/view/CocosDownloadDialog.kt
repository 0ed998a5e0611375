/*
 * Non-cancelable dialog that shows resource download progress with a PAG animation and switches
 * between a download panel and an error panel. onCreate binds every view and loads the animation
 * from assets. The close and retry callbacks are supplied by the caller and run from the close
 * icon and the error text.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrirex.common.verifydevice.CommandUtil
import com.evrirex.parentsmeeting.libpag.XesPAGFile
import com.evrirex.parentsmeeting.libpag.XesPAGView
import com.evrirex.parentsmeeting.modules.studycenter.R
import org.libpag.PAGFile

class CocosDownloadDialog(context: Context) : Dialog(context, R.style.cocosDialogStyle) {
    private var mContext: Context = context
    private var tvTitle: TextView? = null
    private var ivClose: ImageView? = null
    private var cslDown: ConstraintLayout? = null
    private var cslError: ConstraintLayout? = null
    private var pagDown: XesPAGView? = null
    private var progress: ProgressBar? = null
    private var tvProgress: TextView? = null
    private var tvTips: TextView? = null
    private var tvError: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window format is switched to translucent only on Android 9 when that system property
        // equals V10; any failure is printed and ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P
            && CommandUtil.getSingleInstance().getProperty("ro.miui.ui.version.name") == "V10") {
            try {
                window?.setFormat(PixelFormat.TRANSLUCENT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        setContentView(R.layout.layout_cocos_download_dialog)
        tvTitle = findViewById(R.id.tv_title)
        ivClose = findViewById(R.id.iv_close)
        cslDown = findViewById(R.id.csl_download)
        cslError = findViewById(R.id.csl_err)
        pagDown = findViewById(R.id.pag_download)
        progress = findViewById(R.id.progress)
        tvProgress = findViewById(R.id.tv_progress)
        tvTips = findViewById(R.id.tv_tips)
        tvError = findViewById(R.id.tv_error)
        setCancelable(false)
        val file: PAGFile = XesPAGFile.Load(mContext.assets,
            "cocos_download_pag.pag")
        pagDown?.composition = file
        pagDown?.setRepeatCount(-1)
        initEvent()
    }

    /**
     * Called by the close icon before dismissing; reading it while unassigned throws
     * UninitializedPropertyAccessException, so the caller must set it first.
     */
    lateinit var close: () -> Unit

    lateinit var retry: () -> Unit

    private fun initEvent() {
        ivClose?.setOnClickListener {
            close.invoke()
            this.dismiss()
        }
        tvError?.setOnClickListener {
            // Retry runs the caller's callback first, then switches back to the download panel and
            // restarts the animation.
            retry.invoke()
            showDownload()
        }
    }

    fun showDownload() {
        cslDown?.visibility = View.VISIBLE
        cslError?.visibility = View.GONE
        tvTitle?.text = "下载课程资源"
        pagDown?.play()
    }

    fun showError(tip: String) {
        cslDown?.visibility = View.GONE
        cslError?.visibility = View.VISIBLE
        tvTitle?.text = tip
    }

    /**
     * After dismissing, this resets the text and the bar to 0 and stops the animation, so a reused
     * dialog starts from an empty bar and setProgress accepts new values again.
     */
    override fun dismiss() {
        super.dismiss()
        tvProgress?.text = "0"
        progress?.progress = 0
        pagDown?.stop()
    }

    fun setProgress(progress: Int) {
        //进度不能回退
        val nowProgress = this.progress?.progress!!
        // Progress never moves backward: with the bar at 40, a call with 30 is ignored. Values
        // below 8 are ignored too, so a call with 5 after dismiss leaves the bar at 0.
        if (nowProgress > progress) {
            return
        }
        //8初为初始化进度
        if (progress < 8) {
            return
        }
        this.progress?.progress = progress
        tvProgress?.text = "$progress%"
    }
}
