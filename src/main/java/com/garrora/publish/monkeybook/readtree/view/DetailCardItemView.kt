/*
 * Builds a card view that the caller configures through chained setters: an image from a drawable
 * resource or URL, a bottom caption with its background, and a mark icon. The layout is inflated
 * from RtDetailsCardItemBinding straight into this view. The PAG highlight uses a PAGView handed
 * in through initPagView, not one from the layout. setPagViewShown fades that view in and starts
 * the highlight once the fade ends, and freePagView hides it and frees its cache.
 */
package com.garrora.publish.monkeybook.readtree.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.databinding.RtDetailsCardItemBinding
import org.libpag.PAGFile
import org.libpag.PAGView

class DetailCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until initPagView runs; until then setPagViewShown and freePagView do nothing.
     */
    private var pagView: PAGView? = null

    private lateinit var binding: RtDetailsCardItemBinding

    init {
        initView()
    }

    /**
     * Holds the last fade-in animator. ObjectAnimator.isStarted turns false again once a fade
     * ends, so a later show can build a new fade.
     */
    private var animation: android.animation.ObjectAnimator? = null

    fun initView() {
        // The binding is attached to this layout (attachToParent true), so the card's children sit
        // directly under this view.
        binding = RtDetailsCardItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    /**
     * Each setter returns this so calls can chain, e.g. setImg(id).setText(s).setMarkStatus(true).
     */
    fun setImg(@DrawableRes id: Int): DetailCardItemView {
        binding?.run {
            ivImg.setImageResource(id)
        }
        return this
    }

    fun setImg(url: String?): DetailCardItemView {
        // A null or blank URL leaves the previous image in place.
        if (!url.isNullOrBlank()) {
            binding?.run {
                ImageLoadingUtil.loadImg(this@DetailCardItemView.context, url, ivImg)
            }
        }
        return this
    }

    fun setText(s: String?): DetailCardItemView {
        binding?.run {
            tvBottom.text = s
        }
        return this
    }

    fun setTextBg(id: Int?): DetailCardItemView {
        // A null id leaves the current background unchanged.
        id?.run {
            binding?.run {
                tvBottom.background = context.getDrawable(id)
            }
        }
        return this
    }

    fun setMarkStatus(isShown: Boolean): DetailCardItemView {
        binding?.run {
            iconMark.visibility = if (isShown) View.VISIBLE else View.GONE
        }
        return this
    }

    fun initPagView(pag: PAGView): DetailCardItemView {
        this.pagView = pag
        return this
    }

    /**
     * Acts only while the PAG animation is playing; a stopped view keeps its current visibility
     * and cache.
     */
    fun freePagView() {
        pagView?.run {
            if (isPlaying) {
                visibility = View.GONE
                freeCache()
            }
        }
    }

    fun setPagViewShown(isShown: Boolean, onPagEnd: () -> Unit): DetailCardItemView {
        pagView?.run {
            visibility = if (isShown) View.VISIBLE else View.GONE
            if (isShown) {
                // Only start a new fade-in when no animation is currently running
                if (this@DetailCardItemView.animation == null || this@DetailCardItemView.animation?.isStarted == false) {
                    // Fades alpha from 0 to 0.9 over 1000 ms. The end listener then sets alpha to
                    // 1 and starts PAG playback.
                    this@DetailCardItemView.animation = android.animation.ObjectAnimator.ofFloat(this, "alpha", 0f, 0.9f)
                    this@DetailCardItemView.animation?.run {
                        duration = 1000L
                        start()

                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(p0: Animator) {
                            }

                            override fun onAnimationEnd(p0: Animator) {
                                pagView?.let {
                                    it.alpha = 1f
                                    it.play()
                                }
                            }

                            override fun onAnimationCancel(p0: Animator) {
                            }

                            override fun onAnimationRepeat(p0: Animator) {
                            }
                        })
                    }
                }
                // The composition is loaded and set on every show, even when no new fade starts.
                // That way play() at the end of a fade uses this file.
                val pagFile =
                    PAGFile.Load(this@DetailCardItemView.context.assets, "rt/rt_details_highlight.pag")
                pagView?.run {
                    setComposition(pagFile)
                    // libpag treats a repeat count of 0 as looping without end.
                    repeatCount = 0
                }
                // Runs right after the composition is set, before the one-second fade finishes,
                // not when playback stops.
                onPagEnd()
            } else {
                freePagView()
            }
        }
        return this
    }
}
