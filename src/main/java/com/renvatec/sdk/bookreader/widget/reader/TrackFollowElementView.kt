/*
 * Draws a follow-read sentence box on a reader page and animates it toward a point near the bottom
 * of the screen when its sentence is picked. initObserver collects three view-model flows in
 * viewScope. A matching follow-track item, or a matching long-sentence-split score item, runs
 * translateAnimator; a non-matching one cancels any running animation and hides this view. The
 * split flag sets isEnabled. A click plays a pop animation and passes the item to
 * viewModel.trackClick only in that animation's end callback.
 */
package com.renvatec.sdk.bookreader.widget.reader

import android.content.Context
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.renvatec.sdk.bookreader.data.TrackInfo
import com.renvatec.sdk.init.manager.PdpSDKManager
import com.renvatec.sdk.nb_tools.NBViewKt.getViewRectF
import com.renvatec.sdk.nb_tools.NBViewKt.gone
import com.renvatec.sdk.nb_tools.NBViewKt.visible
import com.renvatec.sdk.nb_tools.animation.SimplePropertyAnimatorListener
import com.renvatec.sdk.nb_tools.dp2px
import com.renvatec.sdk.nb_tools.getScreenSize
import com.renvatec.sdk.reader.databinding.PdpFollowTrackViewBinding
import kotlinx.coroutines.launch

class TrackFollowElementView(context: Context) : BaseElementView<TrackInfo>(context) {

    val binding: PdpFollowTrackViewBinding =
        PdpFollowTrackViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        clipChildren = false
        // Starts false and changes only when hasSplitFollowTrackFlow emits.
        isEnabled = false
    }

    override fun initObserver() {
        viewScope.launch {
            viewModel.followTrackClickFlow.collect { info ->
                if (info == elementInfo) {
                    translateAnimator()
                } else {
                    animate().cancel()
                    gone()
                }
            }
        }

        // 仅处理长句拆分的评测分句
        viewScope.launch {
            viewModel.scoreTrackClickFlow.collect { info ->
                if (info != null && info.hasLongSentenceSplit()) {
                    if (info == elementInfo) {
                        translateAnimator()
                    } else {
                        animate().cancel()
                        gone()
                    }
                }
            }
        }

        viewScope.launch {
            viewModel.hasSplitFollowTrackFlow.collect {
                isEnabled = it
            }
        }
    }

    //跟读分句框
    fun showTrackShadow(show: Boolean) {
        // In bitmap mode the shadow view is hidden, and the reverse otherwise, so only one of the
        // two is shown at a time.
        val trackShadow = binding.viewTrack
        val ivTrack = binding.ivTrack
        if (show) {
            ivTrack.visible()
            trackShadow.gone()
            ivTrack.setImageBitmap(cropTrackTargetBitmap())
        } else {
            ivTrack.gone()
            trackShadow.visible()
        }
    }

    //显示跟读点击图案
    private fun showFollowReadTrackBitmapView(trackInfo: TrackInfo) {
        // Starting larger and partly transparent lets the animation below shrink the box to normal
        // size while it fades in.
        alpha = 0.7f
        scaleX = 1.2f
        scaleY = 1.2f
        binding.viewTrack.visible()
        binding.ivTrack.setImageBitmap(cropTrackTargetBitmap())
        ViewCompat.animate(this)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(PdpSDKManager.config.animationDuration)
            .setListener(object : SimplePropertyAnimatorListener() {
                override fun onAnimationEnd(view: View) {
                    // trackClick fires only after the pop animation ends, not at the moment of the
                    // click.
                    viewModel.trackClick(trackInfo)
                }
            }).start()
    }

    override fun modifiedLocationRect(rectF: RectF) = rectF

    /**
     * 执行动画，位移并缩小
     */
    internal fun translateAnimator() {
        val (screenWidth, screenHeight) = context.getScreenSize(resources.configuration)
        //坐标系相对于parent
        //控件上的位移，包含未执行的动画位移
        val translationX = translationX
        // These local copies are captured before animating so the end listener can put the view
        // back at its current offset.
        val translationY = translationY
        //控件在android坐标系中的位置
        val layoutRect = getViewRectF()
        //目标位置：屏幕水平中点，距屏幕底部 100dp
        val xAxis = screenWidth / 2f
        // Example: with screen height 2000, translationY 0 and 100dp equal to 300px, yAxis is
        // 1700. For X, with xAxis 540, translationX 0, left 100 and width 200, the target
        // translation is 540 + 0 - 100 - 100 = 340.
        val yAxis = screenHeight.toFloat() + this.translationY - context.dp2px(100f)

        // 布局平移动画
        ViewCompat.animate(this)
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .translationX(xAxis + translationX - layoutRect.left - layoutRect.width() / 2)
            .translationY(yAxis - layoutRect.bottom + layoutRect.height() / 2)
            .setDuration(PdpSDKManager.config.animationDuration)
            .setListener(object : SimplePropertyAnimatorListener() {
                override fun onAnimationEnd(view: View) {
                    // The view is hidden before its translation is restored, so the jump back is
                    // not seen. Scale and alpha stay at 0 until another animation sets them.
                    view.gone()
                    view.translationX = translationX
                    view.translationY = translationY
                }
            })
            .start()
    }


    override fun initElementInfo(info: TrackInfo, isAdd: Boolean) {
        // The cropped bitmap is shown when hasRectScroll is true, otherwise the plain shadow view.
        showTrackShadow(hasRectScroll)
    }

    override fun onElementClick() {
        // With no element info, a click does nothing.
        elementInfo?.let {
            showFollowReadTrackBitmapView(it)
        }
    }

}
