/*
 * Shows a loading screen with a looping PAG animation, an optional progress bar and a tip text,
 * and hides it either at once or with a fade. Callers call showDownloadLayout, then setDownloadMax
 * before setDownloadProgress, because the percentage divides by the bar's max. On failure,
 * showFailAndReload replaces the tip with an error message and makes the tip clickable for a
 * retry. The back button forwards to DownloadCallback.finishPage. Views are bound in
 * onFinishInflate, so the layout must be inflated from XML before any other method runs.
 */
package com.garrora.publish.monkeybook.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.view.CustomProgressBar
import org.libpag.PAGFile
import org.libpag.PAGView

class LeapClassNativeDownloadLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {


    private lateinit var ivClassRoomDownloadBack: ImageView
    private lateinit var pagLoadingView: PAGView
    private lateinit var pbDownloadProgress: CustomProgressBar
    private lateinit var tvLoadTip: TextView
    /**
     * Set by the host; while it is null, taps on the back button do nothing.
     */
    var downloadCallback: DownloadCallback? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivClassRoomDownloadBack = findViewById(R.id.iv_class_room_download_back)
        pagLoadingView = findViewById(R.id.pag_loading_view)
        pbDownloadProgress = findViewById(R.id.pb_download_progress)
        tvLoadTip = findViewById(R.id.tv_load_tip)
        ivClassRoomDownloadBack.setOnClickListener(this)
    }

    /**
     * Passing false hides the bar and shows a generic loading text instead of a percentage.
     */
    fun showDownloadLayout(isShowProgressBar: Boolean = true) {
        if (isShowProgressBar) {
            pbDownloadProgress.visibility = View.VISIBLE
            tvLoadTip.text = "加载进度0%"
        } else {
            pbDownloadProgress.visibility = View.GONE
            tvLoadTip.text = "正在加载中..."
        }
        // Clears any retry listener left by showFailAndReload so the tip is not clickable while
        // loading.
        tvLoadTip.setOnClickListener(null)
        // Restores opacity in case an earlier fade-out was cut short.
        alpha = 1f
        updateStudyCompleteVisible(View.VISIBLE)
        playPagAnimation()

    }


    /**
     * Zero hides the layout and stops the animation at once; a positive duration fades it out
     * without stopping the PAG view.
     */
    fun hideDownloadLayout(ms: Int = 0) {
        if (ms == 0) {
            updateStudyCompleteVisible(View.GONE)
            pagLoadingView.stop()
        } else {
            hideAnimator(ms)
        }
    }

    // Fades the layout out, then hides it and restores full opacity
    private fun hideAnimator(ms: Int) {
        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.duration = ms.toLong()
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            this.alpha = value
            // The last animation frame gives exactly 0f, so this runs once at the end.
            if (value == 0f) {
                updateStudyCompleteVisible(View.GONE)
                this.alpha = 1f
            }
        }
        valueAnimator.start()
    }

    private fun playPagAnimation() {
        val pagFile: PAGFile =
            PAGFile.Load(context.assets, "classroomnative_loading/leap_loading4.pag")
        pagLoadingView.composition = pagFile
        // In libpag, zero repeats loops until stopped.
        pagLoadingView.repeatCount = 0
        pagLoadingView.setCacheEnabled(true)
        pagLoadingView.play()
    }

    fun setDownloadMax(max: Int) {
        pbDownloadProgress.max = max
    }

    fun setDownloadProgress(progress: Int) {
        pbDownloadProgress.progress = progress
        // Gives a percentage with one decimal; for example, progress 37 of max 200 gives 18.5.
        tvLoadTip.text =
            "加载进度" + String.format(
                "%.1f", progress.toFloat() / pbDownloadProgress.max.toFloat() * 100f
            ) + "%"
    }

    private fun updateStudyCompleteVisible(visible: Int) {
        this.visibility = visible
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_class_room_download_back) {
            downloadCallback?.finishPage()
        }
    }

    /**
     * Plays the animation once, empties the bar and turns the tip into the retry button;
     * exceptions are logged, not rethrown.
     */
    fun showFailAndReload(isNoMemory: Boolean = false, listener: OnClickListener) {
        try {
            pagLoadingView.repeatCount = 1
            pagLoadingView.setCacheEnabled(true)
            pagLoadingView.play()
            pbDownloadProgress.visibility = GONE
            pbDownloadProgress.progress = 0
            if (isNoMemory) {
                tvLoadTip.text = "手机剩余存储空间不足，请清理后重试"
            } else {
                tvLoadTip.text = "很抱歉，资源获取失败"
            }
            tvLoadTip.setOnClickListener(listener)
        } catch (e: Exception) {
            BookLogger.e("ClassNativeDownloadLayout", "showFailAndReload exception:" + e)
        }

    }

    interface DownloadCallback {
        fun finishPage()
    }
}
