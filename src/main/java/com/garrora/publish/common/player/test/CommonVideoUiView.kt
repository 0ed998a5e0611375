/*
 * Gives the base player UI its layout. It inflates the view binding, hands the base class the
 * controls it drives, and toggles the visibility of the control group. The tiny-window button
 * shows only when isTinyWindowEnable is true. Full screen hides the full-screen and tiny buttons,
 * and leaving full screen restores them. The play button's selected state follows player state
 * changes once initListener has registered a listener.
 */
package com.garrora.publish.common.player.test

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.garrora.publish.common.databinding.CommonVideoUiViewBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.player.base.BookBaseUiView
import com.garrora.publish.player.listener.IBookPlayerListener

/**
 * <p>  自定义的视频ui页面
 *
 */
class CommonVideoUiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BookBaseUiView<CommonVideoUiViewBinding>(context, attrs, defStyleAttr) {

    override fun getViewBinding(): CommonVideoUiViewBinding {
        // Inflated without a parent; every method reaches mBinding through null checks, so each
        // one does nothing while the binding is unset.
        return CommonVideoUiViewBinding.inflate(LayoutInflater.from(context))
    }

    override fun showUi() {
        // The tiny-window button follows the control group only when the tiny window is enabled.
        mBinding?.gpUi?.visibility = View.VISIBLE
        mBinding?.tvTinyView?.visibility =
            if (isTinyWindowEnable) View.VISIBLE else View.GONE
    }

    override fun hideUi() {
        mBinding?.gpUi?.visibility = View.GONE
        mBinding?.tvTinyView?.visibility = View.GONE
    }

    /**
     * Both checks read gpUi: if the binding is missing or gpUi is INVISIBLE, isUiShowing and
     * isUiHide both return false.
     */
    override fun isUiShowing(): Boolean {
        return mBinding?.gpUi?.visibility == View.VISIBLE
    }

    override fun isUiHide(): Boolean {
        return mBinding?.gpUi?.visibility == View.GONE
    }

    override fun isNeedGestureView() = true

    override fun getBackView(): View? {
        return mBinding?.ivVideoBack
    }

    /**
     * 进度条view
     */
    override fun getSeekBar(): SeekBar? {
        return mBinding?.seekbarProgress
    }

    /**
     * 已播放时间文本
     */
    override fun getCurrentTimeTv(): TextView? {
        return mBinding?.tvCurrentTime
    }

    /**
     * 总时长文本
     */
    override fun getTotalTimeTv(): TextView? {
        return mBinding?.tvTotalTime
    }

    /**
     * 播放/暂停按钮
     */
    override fun getStartIv(): ImageView? {
        return mBinding?.ivPlay
    }

    /**
     * 设置清晰度文本
     */
    override fun getDefinitionTv(): TextView? {
        return mBinding?.tvDefinition
    }

    /**
     * 设置音轨文本
     */
    override fun getAudioTrackTv(): TextView? {
        return mBinding?.tvTrack
    }

    /**
     * 设置倍速文本
     */
    override fun getSpeedTv(): TextView? {
        return mBinding?.tvSpeed
    }

    /**
     * 设置全屏按钮
     */
    override fun getFullScreenView(): View? {
        return mBinding?.tvFullscreen
    }

    /**
     * 设置小窗
     */
    override fun getTinyView(): View? {
        return mBinding?.tvTinyView
    }

    /**
     * 切换到全屏时触发
     */
    override fun onFullScreen() {
        super.onFullScreen()
        // Full screen hides the enter-full-screen button; the tiny-window button is changed only
        // when that feature is enabled, so otherwise it keeps its state.
        mBinding?.tvFullscreen?.visibility = View.GONE
        if (isTinyWindowEnable) {
            mBinding?.tvTinyView?.visibility = View.GONE
        }
    }

    /**
     * 全屏切回正常位置时触发
     */
    override fun onCancelFullScreen() {
        super.onCancelFullScreen()
        mBinding?.tvFullscreen?.visibility = View.VISIBLE
        if (isTinyWindowEnable) {
            mBinding?.tvTinyView?.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        super.initListener()
        // Registered only if the weak player reference still holds a player when initListener
        // runs; otherwise no state updates arrive.
        mPlayer?.get()?.addOnStateChangeListener(object : IBookPlayerListener.OnStateChangeListener{
            override fun onStateChange(oldState: Int, newState: Int) {
                BookLogger.d(TAG, "onStateChange oldState:$oldState newState:$newState")
                // 状态 3 时播放按钮为选中状态
                if (newState == 3) {
                    mBinding?.ivPlay?.isSelected = true
                } else {
                    mBinding?.ivPlay?.isSelected = false
                }
            }
        })
    }

    companion object {
        private const val TAG = "CommonVideoUiView"
    }
}
