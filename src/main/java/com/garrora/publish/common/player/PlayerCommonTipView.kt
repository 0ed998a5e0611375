/*
 * Shows a loading block (clLoading) and an error group (gpError) over the player. showLoading sets
 * the tip text and reveals the block, hideLoading removes it with GONE, and release hides both
 * before the base cleanup runs.
 */
package com.garrora.publish.common.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.garrora.publish.common.databinding.CommonPlayerTipViewBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.player.base.BaseTipView
import com.garrora.publish.video.player.R

/**
 * Description: 提示视图（加载提示、无法播放提示）
 *
 */
class PlayerCommonTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTipView<CommonPlayerTipViewBinding>(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "PlayerCommonTipView"
    }

    override fun getViewBinding(inflater: LayoutInflater): CommonPlayerTipViewBinding {
        return CommonPlayerTipViewBinding.inflate(inflater, this, true)
    }

    override fun initView() {


    }

    override fun showLoading(text: String?) {
        BookLogger.i(TAG, "showLoading: text = $text")
        // A null text falls back to the loading string resource; the text is updated even when the
        // block is already shown.
        mBinding?.tvLoadingTip?.text = text ?: context.getString(R.string.video_tip_loading)
        mBinding?.clLoading?.apply {
            if (visibility == View.VISIBLE) {
                return@apply
            }
            visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        BookLogger.i(TAG, "hideLoading")
        mBinding?.clLoading?.apply {
            if (visibility != View.VISIBLE) {
                return@apply
            }
            // GONE rather than INVISIBLE, so the hidden block takes no layout space.
            visibility = View.GONE
        }
    }

    override fun release() {
        BookLogger.i(TAG, "release")
        // Both parts are hidden unconditionally before the base release runs.
        mBinding?.clLoading?.visibility = View.GONE
        mBinding?.gpError?.visibility = View.GONE
        super.release()
    }


}
