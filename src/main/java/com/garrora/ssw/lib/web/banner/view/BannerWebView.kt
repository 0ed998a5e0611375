/*
 * Shows a web banner that slides up from below, counts down on a progress ring and slides back
 * down to hide. The caller loads an SSWWebFragment into the container, shows the views to start
 * the entrance slide, then starts the ring. The ring ending, the close button or a cover click all
 * lead to closeBanner, whose exit slide ends in hideWebContent, which hides the views and the
 * fragment and drops the fragment reference. isAnimating and isBannerShowing gate cover clicks,
 * and each new slide cancels the previous one.
 */
package com.garrora.ssw.lib.web.banner.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.garrora.ssw.lib.R
import com.garrora.ssw.lib.common.CommonUtils
import com.garrora.ssw.lib.databinding.SswViewBannerWebBinding
import com.garrora.ssw.lib.web.SSWWebFragment
import com.garrora.tiku.ext.gone
import com.garrora.tiku.ext.invisible
import com.garrora.tiku.ext.visible

class BannerWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: SswViewBannerWebBinding = SswViewBannerWebBinding.inflate(
        LayoutInflater.from(context), this
    )

    private var webFragment: SSWWebFragment? = null
    private var animator: ObjectAnimator? = null
    private var animatorHeight = 0f
    private var isAnimating = false
    private var isBannerShowing = false

    init {
        binding.pvSswBannerProgress.animateEndCallback = {
            closeBanner()
        }
        binding.ivSswBannerClose.setOnClickListener {
            closeBanner()
        }
    }

    /**
     * Returns quietly without a FragmentActivity host; since hideWebContent clears webFragment,
     * each showing needs a new load before it.
     */
    fun loadWebContent(url: String?) {
        val activity = context as? FragmentActivity ?: return
        webFragment = SSWWebFragment.getInstance(
            url, null, null, "frg_banner_web"
        )
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fl_ssw_banner_container, webFragment!!)
            .commitAllowingStateLoss()
    }

    /**
     * An empty url or a host that is not a FragmentActivity keeps the banner hidden with no cover
     * click; url is only checked here, not loaded.
     */
    fun showWebContent(url: String?, jumpUrl: String?) {
        if (url.isNullOrEmpty()) {
            initBannerClick(false)
            return
        }

        //非FragmentActivity时不显示
        (context as? FragmentActivity) ?: run {
            initBannerClick(false)
            return
        }
        //开始设置显示
        binding.let {
            it.ivSswBannerClose.visible()
            it.flSswBannerContainer.visible()
            it.viewCover.visible()
            initBannerClick(true, jumpUrl)
            isBannerShowing = true
            startBannerEntranceAnimate()
        }
    }

    private fun closeBanner() {
        startBannerExitAnimate()
    }

    /**
     * The cover is clickable only with a non-empty jumpUrl; clicks while hidden or mid-slide are
     * ignored, otherwise the banner slides out and jumpUrl goes to the scheme handler if one is
     * returned.
     */
    private fun initBannerClick(isEnableClick: Boolean, jumpUrl: String? = null) {
        if (!isEnableClick || jumpUrl.isNullOrEmpty()) {
            binding.viewCover.setOnClickListener(null)
        } else {
            binding.viewCover.setOnClickListener {
                //处理点击事件
                if (!isBannerShowing) {
                    return@setOnClickListener
                }
                if (isAnimating) {
                    return@setOnClickListener
                }
                closeBanner()
                CommonUtils.getSchemeToRequest()?.schemeTo(context as? FragmentActivity, jumpUrl ?: "")
            }
        }
    }

    /**
     * Stopping the ring here means a countdown still running when the banner is closed by hand
     * cannot call closeBanner again later.
     */
    private fun hideWebContent() {
        binding.ivSswBannerClose.gone()
        binding.pvSswBannerProgress.invisible()
        binding.pvSswBannerProgress.stopDownTimeAnimator()
        binding.flSswBannerContainer.invisible()
        binding.viewCover.gone()
        isBannerShowing = false
        initBannerClick(false)
        //隐藏fragment
        (context as? FragmentActivity)?.let { activity ->
            webFragment?.let {
                activity.supportFragmentManager.beginTransaction().hide(it)
                    .commitAllowingStateLoss()
            }
        }
        webFragment = null
    }

    /**
     * duration is in milliseconds; zero or less starts no countdown.
     */
    fun startShowDowntimeAnimator(duration: Int) {
        binding.pvSswBannerProgress.visible()
        binding.pvSswBannerProgress.startDowntimeAnimator(duration.toLong())
    }

    private fun startBannerEntranceAnimate() {
        // Slide distance is the layout height plus the bottom margin, computed once and then
        // reused; e.g. height 300px and margin 24px start the banner 324px below its place.
        if (animatorHeight == 0f) {
            animatorHeight =
                (layoutParams?.height ?: 0) + 0f + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    ?: 0)
        }
        cancelAnimator()
        isAnimating = true
        animator = ObjectAnimator.ofFloat(this, "translationY", animatorHeight, 0f)?.apply {
            duration = 350
            addUpdateListener {
                val value = it.animatedValue as Float
                if (value == 0f) {
                    isAnimating = false
                }
            }
            start()
        }
    }

    private fun startBannerExitAnimate() {
        // The exit always starts from 0, so an entrance cut short jumps back up before sliding
        // down.
        cancelAnimator()
        isAnimating = true
        animator = ObjectAnimator.ofFloat(this, "translationY", 0f, animatorHeight)?.apply {
            duration = 350
            addUpdateListener {
                val value = it.animatedValue as Float
                // Only the final frame hides the content, so a cancelled exit leaves the views
                // shown.
                if (value == animatorHeight) {
                    isAnimating = false
                    hideWebContent()
                }
            }
            start()
        }
    }

    private fun cancelAnimator() {
        // Listeners are removed first so a stopped slide can no longer clear isAnimating or call
        // hideWebContent.
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        cancelAnimator()
        super.onDetachedFromWindow()
    }
}
