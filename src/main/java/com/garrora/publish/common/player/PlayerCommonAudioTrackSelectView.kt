/*
 * Implements a player panel listing audio tracks that slides sideways into and out of view, rather
 * than only toggling visibility. The base class supplies the track list, binding, business type
 * and listener, and this class passes them to an adapter. Once the content is laid out, it
 * measures the content width and parks the content off-screen. It then animates the content on
 * show and hide, and drops new requests while a slide is running.
 */
package com.garrora.publish.common.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import com.garrora.publish.common.databinding.CommonPlayerAudioTrackViewBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.AnimationUtil
import com.garrora.publish.player.base.BaseAudioTrackSelectView
import com.garrora.publish.player.bean.BookAudioTrackBean

class PlayerCommonAudioTrackSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseAudioTrackSelectView<CommonPlayerAudioTrackViewBinding>(context, attrs, defStyleAttr) {

    private val tag = javaClass.simpleName
    private var mAdapter : PlayerCommonAudioTrackSelectAdapter?=null
    /**
     * Stays -1 until a layout pass with a positive width is seen; while it is -1, showing and
     * hiding just switch visibility with no animation.
     */
    private var animationWidth = -1f  //动画宽度
    /**
     * Set when a slide starts and cleared only by the animation end listeners, so calls made
     * mid-slide are dropped.
     */
    private var isAnimating = false    //是否在做动画
    /**
     * Created lazily by initAnimationListener and reused for every later slide.
     */
    private var showAnimatorListenerAdapter: AnimatorListenerAdapter? = null
    private var hideAnimatorListenerAdapter: AnimatorListenerAdapter? = null

    override fun getViewBinding(inflater: LayoutInflater): CommonPlayerAudioTrackViewBinding {
        return CommonPlayerAudioTrackViewBinding.inflate(inflater,this,true)
    }

    override fun initAudioTrackList(audioTrackList: List<BookAudioTrackBean>?) {
        super.initAudioTrackList(audioTrackList)
        // The null-safe call means nothing is pushed if initView has not created the adapter yet.
        mAdapter?.setNewData(mAudioTrackList)
        // Each new track list registers another layout listener to measure the content width
        // again.
        initAnimation()
    }

    override fun changeAudioTrackSucceed(audioTrackBean: BookAudioTrackBean?) {
        super.changeAudioTrackSucceed(audioTrackBean)
        mAdapter?.notifyDataSetChanged()
    }

    override fun initView() {
        mAdapter = PlayerCommonAudioTrackSelectAdapter(mAudioTrackList)
        mAdapter?.setBusinessType(mBusinessType)
        mBinding?.apply {
            mAdapter?.bindToRecyclerView(rvList)
        }
        // The panel is hidden right after a tap; the list is redrawn only if clickAudioTrackItem
        // passes a non-null track to its callback.
        mAdapter?.setOnItemClickListener { PlayerCommonAudioTrackSelectAdapter, _, i ->
            clickAudioTrackItem(i) {
                if (it != null){
                    mAdapter?.notifyDataSetChanged()
                }
            }
            showView(false)
        }
        mBinding?.apply {
            // Tapping the root area outside the list also hides the panel.
            clRoot.setOnClickListener {
                showView(false)
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only INVISIBLE reports a hide, which is the state set by the hide animation and by
        // getInitVisibility; GONE does not report one.
        if (visibility == View.INVISIBLE){
            mPlayerViewListener?.onDefinitionViewHide()
        }
    }

    /**
     * 初始显示的状态
     */
    override fun getInitVisibility(): Int {
        return View.INVISIBLE
    }

    private fun showView(isShow: Boolean) {
        BookLogger.i(tag, "showView:isShow=$isShow")
        // Width is known, so rlContent slides. Example with a width of 300: show passes 300 and
        // -300 to the animation helper, and hide moves from 0 to 300. The view becomes INVISIBLE
        // only when the hide slide ends.
        if (animationWidth != -1f) {
            mBinding?.rlContent?.let {
                initAnimationListener()
                BookLogger.i(tag ,"translationX=${it.translationX},animationWidth=$animationWidth")
                // A request made during a running slide is ignored, not queued.
                if (isAnimating){
                    return
                }
                isAnimating = true
                if (isShow){
                    // Made visible before sliding so the movement can be seen; hiding instead
                    // waits for onAnimationEnd.
                    visibility = View.VISIBLE
                    AnimationUtil.trainsAnimation(it, animationWidth, -animationWidth, 250, showAnimatorListenerAdapter)
                }else{
                    AnimationUtil.trainsAnimation(it, 0f, animationWidth,250, hideAnimatorListenerAdapter)
                }
                return
            }
            return
        }
        // Reached only while the width has not been measured yet.
        visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    override fun showView() {
        BookLogger.i(tag, "--showView--")
        showView(true)
    }

    override fun hideView() {
        BookLogger.i(tag, "--hideView--")
        showView(false)
    }

    private fun initAnimationListener() {
        if (showAnimatorListenerAdapter == null) {
            showAnimatorListenerAdapter = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    BookLogger.e(tag, "show animation--onAnimationEnd")
                    isAnimating = false

                }
            }
        }
        if (hideAnimatorListenerAdapter == null) {
            hideAnimatorListenerAdapter = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    BookLogger.e(tag, "hide animation--onAnimationEnd")
                    isAnimating = false
                    // Visibility is dropped only after the slide finishes, so the panel stays
                    // drawn while it moves out.
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun initAnimation() {
        BookLogger.e(tag, "initAnimation")
        mBinding?.rlContent?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding?.rlContent?.let {
                    // The width is stored on every layout pass. Once it is positive, the content
                    // is moved right by its own width so it starts fully off-screen, and the
                    // listener is removed so this happens once per registration.
                    animationWidth = it.width.toFloat()
                    BookLogger.e(tag, "initAnimation:animationWidth= $animationWidth")
                    if (animationWidth > 0) {
                        it.translationX = animationWidth
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
    }

    override fun setBusinessType(businessType: Int?){
        super.setBusinessType(businessType)
        // Passes the new type to the adapter and redraws, so the colours of selected items follow
        // it.
        mAdapter?.setBusinessType(mBusinessType)
        mAdapter?.notifyDataSetChanged()
    }
}
