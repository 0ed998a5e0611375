/*
 * Shows the definition list as a panel that slides over the player, and hides it after a choice or
 * a tap on the background. initDefinitionList loads the list and then measures the panel width on
 * a later layout pass. That width drives every slide, and until it is known showing and hiding
 * only switch visibility. The hide slide ends by making the view INVISIBLE, which
 * onVisibilityChanged reports to mPlayerViewListener.
 */
package com.garrora.publish.common.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import com.garrora.publish.common.databinding.CommonPlayerDefinitionViewBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.AnimationUtil
import com.garrora.publish.player.base.BaseDefinitionSelectView
import com.garrora.publish.player.bean.BookDefinitionBean

/**
 * 选择清晰度view
 */
class PlayerCommonDefinitionSelectView : BaseDefinitionSelectView<CommonPlayerDefinitionViewBinding> {


    private var definitionAdapter: PlayerCommonDefinitionSelectAdapter? = null

    /**
     * Created lazily by initAnimationListener and reused for every slide.
     */
    private var showAnimatorListenerAdapter: AnimatorListenerAdapter? = null
    private var hideAnimatorListenerAdapter: AnimatorListenerAdapter? = null
    /**
     * Panel width in pixels, or -1 until a layout pass reports a positive width.
     */
    private var animationWidth: Float = -1f
    /**
     * Set when a slide starts and cleared in the listener's onAnimationEnd; while it is set, other
     * show or hide calls are dropped.
     */
    private var isAnimating: Boolean = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getViewBinding(inflater: LayoutInflater): CommonPlayerDefinitionViewBinding {
        return CommonPlayerDefinitionViewBinding.inflate(inflater, this, true)
    }

    override fun initDefinitionList(definitionList: List<BookDefinitionBean>?) {
        super.initDefinitionList(definitionList)
        // Hand the stored list to the adapter, then register a layout listener so the slide can
        // use the panel's width.
        definitionAdapter?.setNewData(mDefinitionList)
        initAnimation()
    }

    override fun changeDefinitionSucceed(definitionBean: BookDefinitionBean?) {
        super.changeDefinitionSucceed(definitionBean)
        definitionAdapter?.notifyDataSetChanged()
    }

    override fun initView() {
        definitionAdapter = PlayerCommonDefinitionSelectAdapter(mDefinitionList)
        definitionAdapter?.setBusinessType(mBusinessType)
        mBinding?.let {
            definitionAdapter?.bindToRecyclerView(it.rvList)
        }
        // Any item tap hands the position to the base class and closes the panel; rows are redrawn
        // only when the callback yields a non-null result.
        definitionAdapter?.setOnItemClickListener { adapter, view, position ->
            clickDefinitionItem(position) {
                if (it != null) {
                    definitionAdapter?.notifyDataSetChanged()
                }
            }
            showView(false)
        }
        // A tap on the root area outside the list also closes the panel.
        mBinding?.clRoot?.setOnClickListener {
            showView(false)
        }
    }

    override fun getInitVisibility(): Int {
        // INVISIBLE, unlike GONE, still lays the view out, so initAnimation can read a real width
        // before the panel is first shown.
        return View.INVISIBLE
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only a change to INVISIBLE reports the hide, whether from the hide slide or the
        // unanimated path; GONE does not.
        if (visibility == View.INVISIBLE) {
            mPlayerViewListener?.onDefinitionViewHide()
        }
    }

    private fun showView(isShow: Boolean) {
        BookLogger.i(TAG, "showView:isShow=" + isShow)
        // Example: before layout has measured the panel, animationWidth is -1, so a show call only
        // makes the view VISIBLE, with no slide.
        if (animationWidth != -1f) {
            val rlContent = mBinding?.rlContent ?: return
            initAnimationListener()
            BookLogger.i(TAG, "translationX=" + rlContent.translationX + ",animationWidth=" + animationWidth)
            // A request made during a slide is ignored, not queued.
            if (isAnimating) {
                return
            }
            isAnimating = true
            if (isShow) {
                // Made visible first so the slide can be seen; the hide branch leaves visibility
                // to its listener, so the panel stays drawn until its slide ends.
                visibility = View.VISIBLE
                AnimationUtil.trainsAnimation(rlContent, animationWidth, -animationWidth, 250, showAnimatorListenerAdapter)
            } else {
                AnimationUtil.trainsAnimation(rlContent, 0f, animationWidth, 250, hideAnimatorListenerAdapter)
            }
        } else {
            visibility = if (isShow) View.VISIBLE else View.INVISIBLE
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

    /**
     * Each listener is built once; both clear isAnimating, and only the hide listener also makes
     * the view INVISIBLE.
     */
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
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun setBusinessType(businessType: Int?) {
        super.setBusinessType(businessType)
        // Redraw so the rows already shown pick up the new type.
        definitionAdapter?.setBusinessType(mBusinessType)
        definitionAdapter?.notifyDataSetChanged()
    }

    private fun initAnimation() {
        BookLogger.e(TAG, "initAnimation")
        val viewTreeObserver = mBinding?.rlContent?.viewTreeObserver ?: return
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rlContent = mBinding?.rlContent ?: return
                animationWidth = rlContent.width.toFloat()
                BookLogger.e(TAG, "initAnimation:animationWidth= $animationWidth")
                // A zero width means the panel has not been sized yet, so the listener waits for
                // the next layout pass; a positive width moves the panel one width along x before
                // the slide.
                if (animationWidth > 0f) {
                    rlContent.translationX = animationWidth
                    this@PlayerCommonDefinitionSelectView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    companion object {
        private const val TAG = "PlayerCommonDefinitionSelectView"
    }
}
