/*
 * Shows a classroom-entry loading overlay: a progress bar driven through timed stages, a PAG
 * animation that loops its last second, and an error panel with retry and back buttons. The caller
 * drives it in order: showLoading fills to 90% and reports onFirstStageDelay after 2 s,
 * showLoadingComplete fills to 99% and reports onSecondStageDelay after 3 s, and hide fills to
 * 100% in 100 ms then hides the view. One main-thread handler holds the pending stage callbacks,
 * and each stage or error clears it first so only the latest stage can report. Sizes are scaled at
 * construction from the screen's shorter side.
 */
package com.evrirex.ui.dataload.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.screen.XesScreenUtils
import com.evrirex.parentsmeeting.libpag.XesPAGView
import com.evrirex.ui.component.R
import org.libpag.PAGFile
import org.libpag.PAGView

class ClassRoomLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private const val FIRST_STAGE_PROGRESS = 90
        private const val FIRST_STAGE_DURATION = 2000L
        private const val SECOND_STAGE_PROGRESS = 99
        private const val SECOND_STAGE_DURATION = 3000L
        private const val THIRD_STAGE_PROGRESS = 100
        private const val THIRD_STAGE_DURATION = 100L
    }

    // 回调接口
    interface OnClassRoomLoadingListener {
        fun onFirstStageDelay()
        fun onSecondStageDelay()
        fun onRetry()
        fun onBack()
    }

    private val progressBar: EnterProgressBar
    private val pagImageView: XesPAGView
    private val ivChair: ImageView
    private val llError: LinearLayout
    private val tvError: TextView
    private val btnRetry: TextView
    private val ivBack: ImageView

    private var pagFile: PAGFile? = null
    private val handler = Handler(Looper.getMainLooper())
    private var mListener: OnClassRoomLoadingListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_classroom_loading, this, true)

        progressBar = findViewById(R.id.pb_enter)
        pagImageView = findViewById(R.id.pag_loading)
        ivChair = findViewById(R.id.iv_chair)
        llError = findViewById(R.id.ll_error)
        tvError = findViewById(R.id.tv_error)
        btnRetry = findViewById(R.id.btn_retry)
        ivBack = findViewById<ImageView>(R.id.iv_back)
        // Scale is the shorter screen side over 768 dp in pixels; e.g. a 1080 px short side at
        // density 2 gives 1080 / 1536 = 0.703, so the 1076 dp chair width becomes 2152 × 0.703 ≈
        // 1513 px. The casts below require the inflated parents to be FrameLayout or
        // RelativeLayout.
        val addScale = getCurrentScreenHeight().toDouble() / XesDensityUtils.dp2px(768f)  // 按屏幕短边相对768dp缩放
        val params = llError.getLayoutParams() as FrameLayout.LayoutParams?
        params?.bottomMargin =
            (addScale * XesDensityUtils.dp2px(131f)).toInt()
        if (params != null) {
            llError.setLayoutParams(params);
        }
        val paramsChair = ivChair.getLayoutParams() as RelativeLayout.LayoutParams?
        paramsChair?.height =
            (addScale * XesDensityUtils.dp2px(254f)).toInt()
        paramsChair?.width =
            (addScale * XesDensityUtils.dp2px(1076f)).toInt()
        if (paramsChair != null) {
            ivChair.setLayoutParams(paramsChair);
        }
        val paramsProgressBar = progressBar.getLayoutParams() as RelativeLayout.LayoutParams?
        paramsProgressBar?.topMargin =
            (addScale * XesDensityUtils.dp2px(56 + 12f)).toInt()
        if (paramsProgressBar != null) {
            progressBar.setLayoutParams(paramsProgressBar);
        }
        val paramsPag = pagImageView.getLayoutParams() as FrameLayout.LayoutParams?
        paramsPag?.height =
            (addScale * XesDensityUtils.dp2px(768f)).toInt()
        paramsPag?.width =
            (addScale * XesDensityUtils.dp2px(1076f)).toInt()
        if (paramsPag != null) {
            pagImageView.setLayoutParams(paramsPag);
        }
        pagImageView.setScaleMode(3);
        btnRetry.setOnClickListener {
            mListener?.onRetry()
        }
        ivBack.setOnClickListener {
            mListener?.onBack()
        }

        // 加载PAG文件资源
        pagFile = PAGFile.Load(context.assets, "pag/enter_loading.pag")
        pagImageView.setComposition(pagFile)
        pagImageView.visibility = View.VISIBLE
        // 默认隐藏
        visibility = View.GONE
    }

    private var introListener: PAGView.PAGViewListener? = null

    // 播放首次引导动画
    private fun playIntroAnimation() {
        // The animation plays once, then the end listener restarts it from the last second.
        pagImageView.setRepeatCount(1)

        // Drops the previous listener so repeated showLoading calls do not stack restarts.
        introListener?.let { pagImageView.removeListener(it) }
        introListener = object : PAGView.PAGViewListener {
            private val totalDuration = 3000 // 总时长（毫秒）
            private val lastSecondStart = 2000 // 最后一秒的起始时间
            override fun onAnimationStart(p0: PAGView?) {
            }

            override fun onAnimationEnd(p0: PAGView?) {
                // 动画播完一次后，延迟50ms从最后一秒处继续播放
                Handler(Looper.getMainLooper()).postDelayed({
                    if (pagImageView != null && visibility == VISIBLE && llError.visibility != VISIBLE) {
                        // 计算最后一秒的进度 (0.0 ~ 1.0)
                        val targetProgress = lastSecondStart / totalDuration.toDouble()
                        pagImageView.setProgress(targetProgress)
                        pagImageView.play()
                    }
                }, 50)
            }

            override fun onAnimationCancel(p0: PAGView?) {
            }

            override fun onAnimationRepeat(p0: PAGView?) {
            }

            override fun onAnimationUpdate(p0: PAGView?) {
            }

        }

        pagImageView.addListener(introListener)
        pagImageView.play()
    }

    // 停止动画
    private fun stopIntroAnimation() {
        pagImageView?.let {
            // Stops only while a listener is registered, and clears it so the next
            // playIntroAnimation re-registers cleanly.
            if (introListener != null) {
                it.stop()
                it.removeListener(introListener)
                introListener = null
            }
        }
    }

    // 显示加载进度（带自动进度逻辑）
    fun showLoading() {
        visibility = View.VISIBLE
        llError.visibility = View.GONE
        ivBack.visibility = View.GONE
        progressBar.showView()
        // 阶段1：0 -> 90%，2秒
        showLoading(FIRST_STAGE_PROGRESS, FIRST_STAGE_DURATION)
        // 播放首次引导动画
        playIntroAnimation()
        // 清除之前的阶段回调
        handler.removeCallbacksAndMessages(null)
        // 2秒后回调第一阶段结束
        handler.postDelayed({
            mListener?.onFirstStageDelay()
        }, FIRST_STAGE_DURATION)
    }

    // 阶段2：90% -> 99%，3秒
    fun showLoadingComplete() {
        // Progress continues from wherever the first stage reached up to 99%.
        handler.removeCallbacksAndMessages(null)
        progressBar.startAutoProgress(SECOND_STAGE_PROGRESS, SECOND_STAGE_DURATION)

        // 3秒后回调第二阶段结束
        handler.postDelayed({
            mListener?.onSecondStageDelay()
        }, SECOND_STAGE_DURATION)
    }

    // 显示加载进度
    private fun showLoading(progress: Int, animateDuration: Long) {
        progressBar.startAutoProgress(progress, animateDuration)
    }

    // 显示错误视图
    fun showError(errorMessage: String, btnText: String? = null) {
        // Cancels pending stage callbacks so the listener hears no stage timeout after an error;
        // with the error panel visible the animation restart is also blocked. A null button text
        // keeps the previous label.
        handler.removeCallbacksAndMessages(null)
        progressBar.hideView()
        pagImageView?.setProgress(0.0)
        pagImageView?.pause()
        tvError.setText(errorMessage)
        btnText?.let {
            btnRetry.setText(it)
        }
        llError.visibility = View.VISIBLE
        ivBack.visibility = View.VISIBLE
    }

    // 完成并隐藏
    fun hide() {
        // 完成加载
        progressBar.startAutoProgress(THIRD_STAGE_PROGRESS, THIRD_STAGE_DURATION)
        // The final clear also drops any stage callback still pending when the view hides.
        handler.postDelayed({
            stopIntroAnimation()
            visibility = View.GONE
            // 清除所有自动进度的回调
            handler.removeCallbacksAndMessages(null)
        }, THIRD_STAGE_DURATION)
    }

    // 设置回调监听
    fun setOnClassRoomLoadingListener(listener: OnClassRoomLoadingListener) {
        this.mListener = listener
    }

    private fun getCurrentScreenHeight(): Int {
        // Returns the shorter side whatever the orientation, e.g. 1080 for a 2400 × 1080 screen.
        return if (XesScreenUtils.getScreenWidth() > XesScreenUtils.getScreenHeight()) XesScreenUtils.getScreenHeight() else XesScreenUtils.getScreenWidth()
    }

    // 在视图销毁时清理资源
    override fun onDetachedFromWindow() {
        // After detach no callback reaches the old listener; a new one must be set before the view
        // is used again.
        super.onDetachedFromWindow()
        stopIntroAnimation()
        handler.removeCallbacksAndMessages(null)
        mListener = null
        pagFile = null
    }
}
