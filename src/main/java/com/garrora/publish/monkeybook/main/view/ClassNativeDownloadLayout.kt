/*
 * Overlay shown while page content downloads or loads. showDownloadLayout makes it visible with a
 * looping PAG animation and, optionally, a progress bar fed by setDownloadMax and
 * setDownloadProgress. showFailAndReload turns it into an error state with a retry button, and
 * hideDownloadLayout removes it at once or fades it out. Both back icons only report finishPage
 * through downloadCallback and leave hiding to the owner.
 */
package com.garrora.publish.monkeybook.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.publish.constant.PageType
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.view.CustomProgressBar

import org.libpag.PAGFile
import org.libpag.PAGView

class ClassNativeDownloadLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private lateinit var ivBack: ImageView
    private lateinit var ivClassRoomDownloadBack: ImageView
    var downloadCallback: DownloadCallback? = null
    private lateinit var pagLoadingView: PAGView
    private lateinit var pbDownloadProgress: CustomProgressBar
    private lateinit var tvLoadTip: TextView
    private lateinit var tvRetry: TextView

    /**
     * Compared with PageType.WORD_APP in showDownloadLayout; set it before showing to get the
     * alternate back icon.
     */
    var pageType = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivClassRoomDownloadBack = findViewById(R.id.iv_class_room_download_back)
        pagLoadingView = findViewById(R.id.pag_loading_view)
        pbDownloadProgress = findViewById(R.id.pb_download_progress)
        tvLoadTip = findViewById(R.id.tv_load_tip)
        tvRetry = findViewById(R.id.tv_retry)
        ivBack = findViewById(R.id.iv_back)
        tvRetry.typeface = FontUtils.getTypefaceForBold()
        ivClassRoomDownloadBack.setOnClickListener(this)
        ivBack.setOnClickListener(this)
    }

    /**
     * 展示下载界面
     */
    fun showDownloadLayout(isShowProgressBar: Boolean = true) {
        // The bar is shown only for real downloads; without it the tip text switches to a generic
        // loading message.
        if (isShowProgressBar) {
            pbDownloadProgress.visibility = VISIBLE
            tvLoadTip.text = "内容下载中..."
        } else {
            pbDownloadProgress.visibility = GONE
            tvLoadTip.text = "正在加载中..."
        }
        // Restores full opacity in case an earlier fade left the view partly transparent.
        alpha = 1F
        updateStudyCompleteVisible(VISIBLE)
        // Only WORD_APP swaps the icons here; both icons lead to finishPage, so the swap does not
        // change what a click does.
        if (pageType == PageType.WORD_APP) {
            ivClassRoomDownloadBack.visibility = GONE
            ivBack.visibility = VISIBLE
        }
        playPagAnimation()
    }

    fun showFailAndReload(isNoMemory: Boolean = false, listener: OnClickListener) {
        try {
            // A repeat count of 1 plays the current composition once instead of looping. The
            // progress is reset to 0 so a later show starts from an empty bar.
            pagLoadingView.setRepeatCount(1)
            pagLoadingView.setCacheEnabled(true)
            pagLoadingView.play()
            pbDownloadProgress.visibility = GONE
            pbDownloadProgress.progress = 0
            tvLoadTip.text = if (isNoMemory) "手机剩余存储空间不足，请清理后重试" else "很抱歉，资源获取失败"
            tvRetry.text = if (isNoMemory) "重试" else "重新加载"
            tvRetry.visibility = VISIBLE
            // Each call replaces the retry listener, so only the latest listener fires. When
            // offline, a toast appears and the button stays for another try. When online, the
            // listener runs and the button is hidden.
            tvRetry.setOnClickListener {
                try {
                    if (DeviceUtil.isNetAvailable(ContextManager.getContext())) {
                        listener.onClick(it)
                        tvRetry.visibility = GONE
                    } else {
                        ToastUtils.show("未能完成该操作。网络已关闭")
                    }
                } catch (ee: Exception) {
                    BookLogger.e("ClassNativeDownloadLayout", "click retry exception:${ee}")
                }
            }
        } catch (e: Exception) {
            BookLogger.e("ClassNativeDownloadLayout", "showFailAndReload exception:${e}")
        }
    }

    /**
     * 隐藏下载界面，ms不为0时渐隐
     */
    fun hideDownloadLayout(ms: Int = 0) {
        // A value of 0 hides the view at once and stops the animation; any other value fades it
        // out over that many milliseconds.
        if (ms == 0) {
            updateStudyCompleteVisible(GONE)
            pagLoadingView.stop()
        } else {
            hideAnimator(ms)
        }
    }

    private fun hideAnimator(ms: Int) {
        val alphaAnim = ValueAnimator.ofFloat(1F, 0F)
        alphaAnim.duration = ms.toLong()
        alphaAnim.addUpdateListener {
            val value = it.animatedValue as Float
            alpha = value
            // The last frame gives exactly 0F. For example, ms = 300 fades alpha from 1 to 0 over
            // 300 ms, then the view goes GONE and alpha returns to 1 so a later show is opaque.
            if (value == 0F) {
                updateStudyCompleteVisible(GONE)
                alpha = 1F
            }
        }
        alphaAnim.start()
    }

    /**
     * 播放loading动画
     */
    private fun playPagAnimation() {
        val pagFile: PAGFile =
            PAGFile.Load(context.assets, "classroomnative_loading/loading.pag")
        pagLoadingView.setComposition(pagFile)
        // In PAG a repeat count of 0 loops forever, until stop is called or showFailAndReload sets
        // it to 1.
        pagLoadingView.setRepeatCount(0)
        pagLoadingView.play()
        tvRetry.visibility = GONE
    }

    /**
     * 设置下载最大值
     */
    fun setDownloadMax(max: Int) {
        pbDownloadProgress.max = max
    }

    /**
     * 更新下载进度
     */
    fun setDownloadProgress(progress: Int) {
        pbDownloadProgress.progress = progress
    }

    private fun updateStudyCompleteVisible(flag: Int) {
        visibility = flag
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_class_room_download_back,
            R.id.iv_back -> {
                downloadCallback?.finishPage()
            }
        }
    }


    interface DownloadCallback {
        fun finishPage()
    }
}
