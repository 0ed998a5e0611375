/*
 * Provides a speed-selection panel whose content area (rlContent) slides in and out using a
 * translation animation. initView builds the adapter, binds it to rvList and wires the click
 * handlers, then calls initSpeedList, which loads the list and registers a layout listener. That
 * listener measures rlContent's width, stores it in animationWidth and moves the content off by
 * that width. showView(Boolean) toggles visibility instantly until a width is known, and
 * afterwards runs a 250 ms animation guarded by isAnimating. Becoming INVISIBLE, whether directly
 * or at the end of the hide animation, reports onSpeedViewHide to the player listener.
 */
package com.garrora.publish.common.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import com.garrora.publish.common.databinding.CommonPlayerSpeedViewBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.AnimationUtil
import com.garrora.publish.player.base.BaseSpeedSelectView
import com.garrora.publish.player.bean.BookSpeedBean

/**
 * Description: 倍速选择视图
 *
 */
class PlayerCommonSpeedSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSpeedSelectView<CommonPlayerSpeedViewBinding>(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PlayerCommonSpeedSelectView"
    }

    private var speedSelectAdapter: PlayerCommonSpeedSelectAdapter? = null

    /**
     * True while a show or hide animation runs; each animation's end listener clears it again.
     */
    private var isAnimating: Boolean = false

    //记录宽度
    private var animationWidth: Float = -1f


    /**
     * Created once by initAnimationListener and reused for every show animation.
     */
    private var showAnimatorListenerAdapter: AnimatorListenerAdapter? = null

    private var hideAnimatorListenerAdapter: AnimatorListenerAdapter? = null


    /**
     * INVISIBLE rather than GONE keeps the view in layout passes, so rlContent can be measured
     * before the first show.
     */
    override fun getInitVisibility(): Int {
        return View.INVISIBLE
    }

    override fun getViewBinding(inflater: LayoutInflater): CommonPlayerSpeedViewBinding {
        return CommonPlayerSpeedViewBinding.inflate(inflater, this, true)
    }

    /**
     * Each call pushes the base list into the adapter and registers one more layout listener for
     * measuring the width.
     */
    override fun initSpeedList(speedList: MutableList<BookSpeedBean>?) {
        super.initSpeedList(speedList)
        speedSelectAdapter?.setNewData(mSpeedList)
        initAnimation()
    }


    override fun initView() {
        // Built from mSpeedList here; the initSpeedList call at the end of initView replaces its
        // data with the default options.
        speedSelectAdapter = PlayerCommonSpeedSelectAdapter(mSpeedList)
        speedSelectAdapter?.setBusinessType(mBusinessType)
        mBinding?.rvList?.apply {
            speedSelectAdapter?.bindToRecyclerView(this)
        }

        // Rows are redrawn only when clickSpeedItem hands back a non-null result, but the panel
        // closes on every click.
        speedSelectAdapter?.setOnItemClickListener { _, _, position ->
            clickSpeedItem(position) {
                if (it != null) {
                    speedSelectAdapter?.notifyDataSetChanged()
                }
            }
            showView(false)
        }

        // Tapping the root area outside the list closes the panel.
        mBinding?.clRoot?.setOnClickListener {
            showView(false)
        }

        initSpeedList(getSpeedInfoList())
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only hiding is reported; becoming VISIBLE does not notify the listener.
        if (visibility == INVISIBLE) {
            mPlayerViewListener?.onSpeedViewHide()
        }
    }

    private fun showView(isShow: Boolean) {
        BookLogger.i(TAG, "showView:isShow=${isShow}")
        // A value of -1 means the width is not measured yet, so the panel appears or disappears at
        // once with no animation.
        if (animationWidth == -1f) {
            visibility = if (isShow) {
                VISIBLE
            } else {
                INVISIBLE
            }
            return
        }

        //防止初始化的时候还没有计算出来布局，没有设置
        mBinding?.rlContent?.also {
            initAnimationListener()
            BookLogger.i(TAG, "translationX=${it.translationX},animationWidth=${animationWidth}")
            // Requests during an animation are dropped; for example, a hide tapped mid-show is
            // ignored and the panel stays open.
            if (isAnimating) {
                return
            }
            isAnimating = true
            if (isShow) {
                // Made visible before the slide so the motion is seen; for a hide, INVISIBLE is
                // set only in the end listener.
                visibility = VISIBLE
                AnimationUtil.trainsAnimation(it, animationWidth, -animationWidth, 250L, showAnimatorListenerAdapter)
            } else {
                AnimationUtil.trainsAnimation(it, 0f, animationWidth, 250L, hideAnimatorListenerAdapter)
            }
        }
    }

    override fun showView() {
        BookLogger.i(TAG, "--showView--")
        showView(true)
    }


    override fun hideView() {
        BookLogger.i(TAG, "--hideView--")
        showView(false)
    }

    private fun initAnimationListener() {
        if (showAnimatorListenerAdapter == null) {
            showAnimatorListenerAdapter = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    BookLogger.e(TAG, "show animation--onAnimationEnd")
                    isAnimating = false
                }
            }
        }

        if (hideAnimatorListenerAdapter == null) {
            hideAnimatorListenerAdapter = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    BookLogger.e(TAG, "hide animation--onAnimationEnd")
                    isAnimating = false
                    visibility = INVISIBLE
                }
            }
        }
    }


    private fun initAnimation() {
        BookLogger.e(TAG, "initAnimation")

        // Without a binding no width is measured, animationWidth stays -1 and showView keeps
        // toggling instantly.
        val viewTreeObserver = mBinding?.rlContent?.viewTreeObserver ?: return
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding?.let { binding ->
                    binding.rlContent.also {
                        animationWidth = it.width.toFloat()
                        BookLogger.e(TAG, "initAnimation:animationWidth= $animationWidth")

                        // A zero width (not laid out yet) keeps the listener for a later pass; a
                        // width of 300 sets translationX to 300, placing the content one full
                        // width to the right.
                        if (animationWidth > 0) {
                            it.translationX = animationWidth
                            this@PlayerCommonSpeedSelectView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            }
        })
    }


    /**
     * Passes the new type to the adapter and redraws every row so their appearance follows it.
     */
    override fun setBusinessType(businessType: Int?) {
        super.setBusinessType(businessType)
        speedSelectAdapter?.setBusinessType(mBusinessType)
        speedSelectAdapter?.notifyDataSetChanged()
    }


    /**
     * Fixed options from fastest to slowest; only the 1.0X entry has a different first label and
     * its boolean set to true.
     */
    private fun getSpeedInfoList(): MutableList<BookSpeedBean> {
        return arrayListOf(
            BookSpeedBean("2.0X", "2.0X", 2f, false),
            BookSpeedBean("1.5X", "1.5X", 1.5f, false),
            BookSpeedBean("1.25X", "1.25X", 1.25f, false),
            BookSpeedBean("倍速", "1.0X", 1f, true),
            BookSpeedBean("0.75X", "0.75X", 0.75f, false)
        )
    }

}
