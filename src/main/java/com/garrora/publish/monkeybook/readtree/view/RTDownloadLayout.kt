/*
 * Drives a loading overlay: a looping PAG animation, a progress bar with a percentage tip, a
 * failure state with a retry button, and a hide that is either immediate or a fade-out. Child
 * views are bound in onFinishInflate, so the layout must be inflated from XML with those ids
 * before any other method is called. A host typically calls showDownloadLayout, then
 * setDownloadMax before setDownloadProgress so the percentage has the right divisor, and ends with
 * hideDownloadLayout or showFailAndReload. Every tip string passes through replaceTipText, and the
 * back button reports through downloadCallback.
 */
package com.garrora.publish.monkeybook.readtree.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.utils.RtUtils
import com.garrora.publish.monkeybook.view.CustomProgressBar
import org.libpag.PAGFile
import org.libpag.PAGText
import org.libpag.PAGView

class RTDownloadLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private lateinit var ivClassRoomDownloadBack: ImageView
    private lateinit var pagLoadingView: PAGView
    private lateinit var pagLoadTip: PAGView
    private lateinit var pbDownloadProgress: CustomProgressBar
    private lateinit var tvRetry: ImageView
    private lateinit var textLoadTip: LoadingTextView

    /**
     * The lateinit fields are set only here, so using them before inflation finishes throws. Only
     * the back button gets a listener here; the retry listener is attached in showFailAndReload.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ivClassRoomDownloadBack = this.findViewById(R.id.iv_class_room_download_back)
        pagLoadingView = this.findViewById(R.id.pag_loading_view)
        pbDownloadProgress = this.findViewById(R.id.pb_download_progress)
        pagLoadTip = this.findViewById(R.id.pag_load_tip)
        tvRetry = this.findViewById(R.id.tv_retry)
        textLoadTip = this.findViewById(R.id.text_load_tip)
        ivClassRoomDownloadBack.setOnClickListener(this)
    }

    /**
     * Both branches set the same tip text, so the flag only toggles the progress bar. Alpha is
     * forced to 1 so the overlay appears opaque before the animations start.
     */
    fun showDownloadLayout(showProgressBar: Boolean = true) {
        if (showProgressBar) {
            pbDownloadProgress.visibility = VISIBLE
            replaceTipText("内容加载中")
        } else {
            pbDownloadProgress.visibility = GONE
            replaceTipText("内容加载中")
        }
        this.alpha = 1.0f
        updateStudyCompleteVisible(View.VISIBLE)
        playPagAnimation()
    }

    /**
     * Switches to the failure state. The loading animation is set to a repeat count of 1 instead
     * of looping, the progress is reset to 0, and the tip is chosen by isNoMemory. Each call
     * replaces the retry listener, and errors are logged instead of thrown.
     */
    fun showFailAndReload(isNoMemory: Boolean = false, listener: OnClickListener) {
        try {
            pagLoadingView.repeatCount = 1
            pagLoadingView.setCacheEnabled(true)
            pagLoadingView.play()
            //隐藏进度UI
            pbDownloadProgress.visibility = GONE
            pbDownloadProgress.progress = 0
            val hintTxt = if (isNoMemory) "手机剩余存储空间不足，请清理后重试" else "内容加载失败"
            replaceTipText(hintTxt)
            tvRetry.visibility = VISIBLE
            tvRetry.setOnClickListener { view ->
                try {
                    // Without a network the click is not forwarded and the retry button stays
                    // visible, so the user can tap it again.
                    if (!DeviceUtil.isNetAvailable(ContextManager.getContext())) {
                        ToastUtils.show("未能完成该操作。网络已关闭")
                        return@setOnClickListener
                    }
                    listener.onClick(view)
                    tvRetry.visibility = GONE
                } catch (e: Exception) {
                    BookLogger.e("RTDownloadLayout", "click retry exception:$e")
                }
            }
        } catch (e: Exception) {
            BookLogger.e("RTDownloadLayout", "showFailAndReload exception:$e")
        }
    }

    /**
     * The duration is in milliseconds. A value of 0 hides the overlay at once and stops the
     * loading animation; any other value fades it out through hideAnimator.
     */
    fun hideDownloadLayout(duration: Int = 0) {
        if (duration == 0) {
            updateStudyCompleteVisible(View.GONE)
            pagLoadingView.stop()
        } else {
            hideAnimator(duration)
        }
    }

    private fun hideAnimator(duration: Int) {
        val animator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = duration.toLong()
        animator.addUpdateListener { valueAnimator ->
            val `val` = valueAnimator.animatedValue as Float
            this@RTDownloadLayout.alpha = `val`
            // The animator's last update delivers the end value 0f, so this branch runs when the
            // fade ends. Alpha is restored to 1 after hiding so the next show starts opaque.
            if (`val` == 0f) {
                updateStudyCompleteVisible(View.GONE)
                this@RTDownloadLayout.alpha = 1.0f
            }
        }
        animator.start()
    }

    /**
     * The dog animation is reloaded on every call and loops forever, because a repeat count of 0
     * means infinite. The progress animation is loaded only once, guarded by pagFile, so later
     * calls do not restart it.
     */
    private fun playPagAnimation() {
        val file =
            PAGFile.Load(this.context.assets, "classroomnative_loading/rt_loading_dog.pag")
        pagLoadingView.setComposition(file)
        pagLoadingView.repeatCount = 0
        pagLoadingView.play()
        tvRetry.visibility = GONE
        if (pagFile == null) {
            pagFile = PAGFile.Load(
                this.context.assets,
                "classroomnative_loading/rt_loading_progress.pag"
            )
            pagLoadTip.setComposition(pagFile)
            pagLoadTip.repeatCount = 0
            replaceTipText("内容加载中")
            pagLoadTip.play()
        }
    }

    fun setDownloadMax(max: Int) {
        pbDownloadProgress.max = max
    }

    fun setDownloadProgress(progress: Int) {
        pbDownloadProgress.progress = progress
        playP(progress)
    }

    private fun playP(progress: Int) {
        // For example, progress 37 with max 200 gives 18.5, which produces the tip "内容加载中18.5%".
        val s = "%.1f".format((progress.toFloat() / pbDownloadProgress.max) * 100)
        replaceTipText("内容加载中$s%")
    }

    private fun replaceTipText(content: String) {
        textLoadTip.setLoadingText(content)
        val text = PAGText()
        text.text = content
        text.fauxBold = true
        // The font size is 6dp on pads and 5dp elsewhere, converted to pixels.
        text.fontSize = ScreenUtil.dip2px(if (RtUtils.isPad(context)) 6f else 5f).toFloat()
        text.fillColor = Color.parseColor("#3D3D3D")
        text.justification = 2
        if (pagLoadTip.isPlaying) {
            pagLoadTip.flush()
        }
    }

    private fun updateStudyCompleteVisible(visibility: Int) {
        this.visibility = visibility
    }

    /**
     * Only the back button is handled here. If downloadCallback is null, a tap does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_class_room_download_back -> {
                downloadCallback?.finishPage()
            }
        }
    }

    interface DownloadCallback {
        /**
         * 关闭页面
         */
        fun finishPage()
    }

    var downloadCallback: DownloadCallback? = null

    /**
     * Caches the progress composition. Once it is non-null, playPagAnimation leaves pagLoadTip as
     * it is.
     */
    private var pagFile: PAGFile? = null
}
