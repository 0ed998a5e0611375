/*
 * A list-player overlay with two tappable views that both run block. getView inflates the binding,
 * and it must run before controlView or onPlay because binding is lateinit. The first onPlay
 * schedules a swap that hides llParent1 and shows tvAddWx two seconds later. controlView slides
 * whichever of the two is currently visible.
 */
package com.garrora.psearch.player.wxservice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerAnnotationType
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerBaseView
import com.garrora.common.R
import com.garrora.common.player.business.clickWithTrigger
import com.garrora.ssw.lib.databinding.SswViewPlayerWxServiceBinding

class WxServiceView(val block: (() -> Unit)? = null) : XXJListPlayerBaseView() {
    private lateinit var binding: SswViewPlayerWxServiceBinding

    override fun getView(container: ViewGroup): View {
        binding = SswViewPlayerWxServiceBinding.inflate(
            LayoutInflater.from(container.context)
        )
        binding.llParent1.clickWithTrigger {
            block?.invoke()
        }
        binding.tvAddWx.clickWithTrigger {
            block?.invoke()
        }
        return binding.root
    }

    /**
     * isDelay ensures the swap is scheduled at most once per instance; later onPlay calls return
     * early.
     */
    private var isDelay = false
    private var mIsVisible = false

    override fun enterAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.NO
    }

    override fun exitAnnotationType(): XXJListPlayerAnnotationType {
        return XXJListPlayerAnnotationType.NO
    }

    //展开收起当前显示的视图
    fun controlView(isVisible: Boolean) {
        mIsVisible = isVisible
        // Before the swap this animates llParent1; after it, the check falls through to tvAddWx.
        val view = if (binding.llParent1.visibility == View.VISIBLE) {
            binding.llParent1
        } else {
            binding.tvAddWx
        }
        startAnimator(view, isVisible)
    }

    private fun startAnimator(view: View, isVisible: Boolean) {
        val defaultDis = view.resources.getDimension(R.dimen.px_4)
        // When isVisible is true, the view moves down by its own height plus the px_4 dimension,
        // so a 100-pixel view moves 100 plus that value; when false, it returns to 0.
        val startAnY = if (isVisible) view.height.toFloat() + defaultDis else 0f
        view.animate()
            .translationY(startAnY)
            .setDuration(500L)
            .start()
    }

    fun onPlay() {
        if (isDelay) return
        isDelay = true
        // postDelayed runs the swap on the view's main-thread handler after 2000 ms.
        binding.llParent1.postDelayed({
            try {
                binding.tvAddWx.visibility = View.VISIBLE
                binding.llParent1.visibility = View.GONE
            } catch (e: Throwable) {
                throw e
            }
        }, 2000L)
    }
}
