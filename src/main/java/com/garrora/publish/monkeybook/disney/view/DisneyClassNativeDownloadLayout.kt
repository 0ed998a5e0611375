/*
 * Full-screen loading overlay shown while classroom content downloads, with a PAG animation, a
 * progress bar with percentage text, a retry button and a back icon. The host calls
 * showDownloadLayout, then setDownloadMax and setDownloadProgress as data arrives, and finally
 * hideDownloadLayout. On failure the host calls showFailAndReload, which swaps in a failure
 * animation and a retry action. The layout's own visibility and alpha hold the shown or hidden
 * state. A back tap is passed to downloadCallback so the host can close the page.
 */
package com.garrora.publish.monkeybook.disney.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.view.CustomProgressBar
import org.libpag.PAGFile
import org.libpag.PAGView

class DisneyClassNativeDownloadLayout : ConstraintLayout, View.OnClickListener {

    private lateinit var ivClassRoomDownloadBack: ImageView
    private lateinit var pagLoadingView: PAGView
    private lateinit var pbDownloadProgress: CustomProgressBar
    private lateinit var tvLoadTip: TextView
    private lateinit var tvRetry: TextView

    var downloadCallback: DownloadCallback? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Child views are looked up only here, so the lateinit fields must not be read before XML
     * inflation finishes, and the inflated layout must contain all five ids.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ivClassRoomDownloadBack = findViewById(R.id.iv_class_room_download_back)
        pagLoadingView = findViewById(R.id.pag_loading_view)
        pbDownloadProgress = findViewById(R.id.pb_download_progress)
        tvLoadTip = findViewById(R.id.tv_load_tip)
        tvRetry = findViewById(R.id.tv_retry)
        tvRetry.typeface = FontUtils.getTypefaceForBold()
        ivClassRoomDownloadBack.setOnClickListener(this)
    }

    /**
     * 显示下载界面
     */
    fun showDownloadLayout(isShowProgressBar: Boolean = true) {
        if (isShowProgressBar) {
            pbDownloadProgress.visibility = View.VISIBLE
            tvLoadTip.text = "加载进度0%"
        } else {
            pbDownloadProgress.visibility = GONE
            tvLoadTip.text = ""
        }
        // Opacity is reset because a fade from hideDownloadLayout changes alpha on this same view.
        alpha = 1F
        updateStudyCompleteVisible(View.VISIBLE)
        playPagAnimation()
    }

    /**
     * 隐藏下载界面
     */
    fun hideDownloadLayout(ms: Int = 0) {
        // Zero hides the overlay at once and stops the animation; any other value fades it out
        // over that many milliseconds.
        if (ms == 0) {
            updateStudyCompleteVisible(GONE)
            pagLoadingView.stop()
        } else {
            hideAnimator(ms)
        }
    }

    private fun hideAnimator(ms: Int) {
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator.duration = ms.toLong()
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            alpha = value
            // The last frame of the 1-to-0 animator delivers exactly 0, which hides the view;
            // alpha is then set back to 1 while the view is gone, so the next show starts opaque.
            if (value == 0F) {
                updateStudyCompleteVisible(GONE)
                alpha = 1F
            }
        }
        animator.start()
    }

    private fun playPagAnimation() {
        val pagFile =
                PAGFile.Load(context.assets, "classroomnative_loading/loading_disney.pag")
        pagLoadingView.setComposition(pagFile)
        pagLoadingView.setRepeatCount(0)
        pagLoadingView.setCacheEnabled(true)
        pagLoadingView.play()
        // Hides any retry button left from an earlier failure whenever the loading animation
        // restarts.
        tvRetry.visibility = GONE
    }

    /**
     * 显示加载失败，重试
     */
    fun showFailAndReload(isNoMemory: Boolean = false, listener: OnClickListener) {
        // The no-memory case gets a different animation and button label than a general failure.
        val pagPath = if (isNoMemory) {
            "classroomnative_loading/loading_disney_memory.pag"
        } else {
            "classroomnative_loading/loading_disney_failure.pag"
        }
        try {
            val pagFile = PAGFile.Load(context.assets, pagPath)
            pagLoadingView.setComposition(pagFile)
            pagLoadingView.setRepeatCount(0)
            pagLoadingView.setCacheEnabled(true)
            pagLoadingView.play()
            pbDownloadProgress.visibility = GONE
            pbDownloadProgress.progress = 0
            tvLoadTip.text = ""
            tvRetry.text = if (isNoMemory) {
                "重试"
            } else {
                "重新加载"
            }
            tvRetry.visibility = VISIBLE
            // While the network is down, retry only shows a toast and the button stays visible.
            // Otherwise the caller's listener runs and the button is hidden until the next
            // failure.
            tvRetry.setOnClickListener { v ->
                try {
                    //重试时检测网络
                    if (!DeviceUtil.isNetAvailable(ContextManager.getContext())) {
                        ToastUtils.show("未能完成该操作。网络已关闭")
                    } else {
                        listener.onClick(v)
                        tvRetry.visibility = GONE
                    }
                } catch (e: Exception) {
                    BookLogger.e(
                        "DisneyClassNativeDownloadLayout",
                        "click retry exception:$e"
                    )
                }
            }
        } catch (e: Exception) {
            BookLogger.e(
                "DisneyClassNativeDownloadLayout",
                "showFailAndReload exception:$e"
            )
        }
    }

    /**
     * 设置下载进度最大值
     */
    fun setDownloadMax(max: Int) {
        pbDownloadProgress.max = max
    }

    /**
     * 更新下载进度
     */
    fun setDownloadProgress(progress: Int) {
        pbDownloadProgress.progress = progress
        // The percentage uses the max from setDownloadMax with one decimal: progress 50 of max 200
        // gives 25.0.
        tvLoadTip.text =
                "加载进度" + String.format("%.1f", progress.toFloat() / pbDownloadProgress.max * 100f) + "%"
    }


    /**
     * 可见/不可见
     */
    private fun updateStudyCompleteVisible(flag: Int) {
        visibility = flag
    }


    /**
     * Only the back icon registers this listener; with no downloadCallback set, the tap does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_class_room_download_back -> {
                downloadCallback?.finishPage()
            }
        }
    }


    /**
     * The host screen implements this to close itself when the back icon is tapped.
     */
    interface DownloadCallback {
        /**
         * 关闭页面
         */
        fun finishPage()
    }
}
