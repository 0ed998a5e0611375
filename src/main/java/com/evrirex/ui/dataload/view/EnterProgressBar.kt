/*
 * Shows a loading bar with a random sentence and sizes the bar to the screen's shorter side at
 * construction. Progress is either set directly or animated by startAutoProgress, which stores the
 * start value, target, start time and duration, then posts a runnable on AppMainHandler. That
 * runnable interpolates linearly and re-posts itself every 20 ms until the duration has passed.
 * The autoProgressing flag is the shared state: stopAutoProgress clears it and removes the
 * callback, so stale ticks return early.
 */
package com.evrirex.ui.dataload.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.screen.XesScreenUtils
import com.evrirex.lib.framework.utils.AppMainHandler
import com.evrirex.ui.component.R

class EnterProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var view: View? = null
    private var progressBar: ProgressBar? = null
    private var tvProgress: TextView? = null

    private var autoProgressing = false
    private var autoProgressStart = 0
    private var autoProgressTarget = 0
    private var autoProgressStartTime = 0L
    private var autoProgressDuration = 0L
    private val autoProgressRunnable = object : Runnable {
        override fun run() {
            if (!autoProgressing) return
            // Clamped to 0..1 so a late tick never pushes the bar past the target; a zero
            // duration jumps straight to the target.
            val t = if (autoProgressDuration <= 0L) 1f
            else ((System.currentTimeMillis() - autoProgressStartTime).toFloat() / autoProgressDuration.toFloat())
                .coerceIn(0f, 1f)
            // 线性插值
            val value = autoProgressStart + ((autoProgressTarget - autoProgressStart) * t).toInt()
            // Example: start 20, target 80, a duration of 1000 ms and 500 ms elapsed give t = 0.5,
            // so progress is 20 + 30 = 50.
            progressBar?.progress = value
            if (t < 1f) {
                AppMainHandler.postDelayed(this, 20)
            } else {
                // Reaching t = 1 ends the chain by clearing the flag instead of posting again.
                autoProgressing = false
            }
        }
    }

    // 屏幕宽高中较小的一边
    private val currentScreenHeight: Int
        get() {
            val screenWidth: Int
            if (XesScreenUtils.getScreenWidth() > XesScreenUtils.getScreenHeight()) {
                screenWidth = XesScreenUtils.getScreenHeight()
            } else {
                screenWidth = XesScreenUtils.getScreenWidth()
            }
            return screenWidth
        }

    init {

        view = LayoutInflater.from(context).inflate(R.layout.layout_classroom_progress, this, true)
        // Bind views after inflation
        progressBar = view?.findViewById(R.id.progress_view)
        tvProgress = view?.findViewById(R.id.tv_progress)

        val param = progressBar?.layoutParams as LayoutParams?
        val ratio: Double =
            currentScreenHeight.toDouble() / XesDensityUtils.dp2px(768f).toDouble()
        // The bar is 260 dp wide when the shorter side is 768 dp and scales linearly from there: a
        // shorter side of 384 dp gives ratio 0.5 and a width of 130 dp.
        param?.width = (ratio * XesDensityUtils.dp2px(260f)).toInt()
        param?.let {
            progressBar?.layoutParams = it
        }
        // setTextSize with a single float uses sp, so non-pad devices get 15 sp text and pads keep
        // the layout's size.
        if (!XesDeviceInfoUtils.isPad(context)) {
            tvProgress?.setTextSize(15f)
        }

    }

    fun hideView() {
        // Stopping first keeps a queued tick from writing progress back after the reset to 0.
        stopAutoProgress()
        visibility = GONE
        progressBar?.progress = 0
    }

    fun showView() {
        progressBar?.progress = 0
        tvProgress?.text = SentenceProvider.getRandomSentence()
        visibility = VISIBLE
    }

    fun setProgress(value: Int) {
        // Zero or negative values are ignored, so only hideView and showView reset the bar; a
        // running auto animation keeps going, and its next tick overwrites this value.
        if (value > 0) {
            progressBar?.progress = value
        }
    }

    /**
     * 启动自动进度动画。
     * @param target 目标进度，限制在 0-100
     * @param durationMs 从当前进度到目标进度的预计时长
     */
    fun startAutoProgress(target: Int, durationMs: Long) {
        val clamped = target.coerceIn(0, 100)
        val from = progressBar?.progress ?: 0
        // Removing the previous callback keeps a single tick chain, since posting the same
        // runnable again would otherwise run two chains at once.
        if (autoProgressing) stopAutoProgress()
        autoProgressing = true
        autoProgressTarget = clamped
        autoProgressStart = from
        autoProgressStartTime = System.currentTimeMillis()
        autoProgressDuration = durationMs
        AppMainHandler.post(autoProgressRunnable)
    }

    private fun stopAutoProgress() {
        autoProgressing = false
        AppMainHandler.getHandler().removeCallbacks(autoProgressRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoProgress()
    }
}
