/*
 * A compact player UI that shows or hides its controls by toggling the gpUi group's visibility. It
 * hands the base view only its back, time, play and large-view controls. It turns off the gesture
 * view. It registers a state listener on the player so the play icon's selected state follows
 * playback. Controls are read through mBinding and are null until the binding exists.
 */
package com.garrora.publish.common.player.test

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.garrora.publish.common.databinding.CommonTestVideoTinyUiViewBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.player.base.BookBaseUiView
import com.garrora.publish.player.listener.IBookPlayerListener

class TestVideoTinyUiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BookBaseUiView<CommonTestVideoTinyUiViewBinding>(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "TestVideoTinyUiView"
    }

    override fun getViewBinding(): CommonTestVideoTinyUiViewBinding {
        return CommonTestVideoTinyUiViewBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        super.initView()
    }

    override fun showUi() {
        mBinding?.gpUi?.visibility = View.VISIBLE
    }

    override fun hideUi() {
        mBinding?.gpUi?.visibility = View.GONE
    }

    override fun isUiShowing(): Boolean {
        // Returns false when the binding or gpUi is missing; with INVISIBLE, this and isUiHide
        // both return false.
        return mBinding?.gpUi != null && mBinding?.gpUi?.visibility == View.VISIBLE;
    }

    override fun isUiHide(): Boolean {
        return mBinding?.gpUi != null && mBinding?.gpUi?.visibility == View.GONE;
    }

    override fun getBackView(): View? {
        return mBinding?.ivVideoBack
    }

    override fun getCurrentTimeTv(): TextView? {
        return mBinding?.tvCurrentTime
    }

    override fun getTotalTimeTv(): TextView? {
        return mBinding?.tvTotalTime
    }

    override fun getStartIv(): ImageView? {
        return mBinding?.ivPlay
    }

    override fun getLargeView(): View? {
        return mBinding?.tvLargeView
    }

    /**
     * Definition, full screen, seek bar, speed and tiny views are not offered here, so these
     * getters return null.
     */
    override fun getDefinitionTv(): TextView? {
        return null
    }

    override fun getFullScreenView(): View? {
        return null
    }

    override fun getSeekBar(): SeekBar? {
        return null
    }

    override fun getSpeedTv(): TextView? {
        return null
    }

    override fun getTinyView(): View? {
        return null
    }

    override fun isNeedGestureView(): Boolean {
        return false
    }


    override fun initListener() {
        super.initListener()
        // The listener is attached only if the player reference still resolves when initListener
        // runs; otherwise state changes never reach the play icon.
        mPlayer?.get()?.addOnStateChangeListener(object : IBookPlayerListener.OnStateChangeListener {
            override fun onStateChange(oldState: Int, newState: Int) {
                BookLogger.d(TAG, "onStateChange oldState:$oldState newState:$newState")
                val startIv = getStartIv()
                // State 3 is the playing state
                when(newState) {
                    // Only newState 3 marks the icon selected, so for example a change from 3 to
                    // any other value clears it.
                    3 -> {
                        startIv?.isSelected = true
                    }
                    else -> {
                        startIv?.isSelected = false
                    }
                }

            }
        })
    }
}
