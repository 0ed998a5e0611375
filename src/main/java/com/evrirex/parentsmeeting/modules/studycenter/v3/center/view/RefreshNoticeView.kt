/*
 * Shows a rounded dark panel with a looping Lottie icon, a tip line and a refresh button. Making
 * the view visible loads and loops the animation, and any other visibility cancels it. Button taps
 * pass through a listener that filters repeated clicks, then go to onRefreshClickListener.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.parentsmeeting.modules.studycenter.R

class RefreshNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * This is read at click time, so it can be set after construction; while it is null, taps do
     * nothing.
     */
    var onRefreshClickListener: OnClickListener? = null
    private var refreshNoticeIcon: LottieAnimationView? = null
    private var refreshNoticeTips: TextView? = null
    private var refreshNoticeButton: View? = null

    init {
        inflate(context, R.layout.view_v3_refresh_notice, this)
        setBackgroundResource(R.drawable.bg_shape_round_cc000000)
        refreshNoticeIcon = findViewById(R.id.refresh_notice_icon)
        refreshNoticeTips = findViewById(R.id.refresh_notice_tips)
        refreshNoticeButton = findViewById<View>(R.id.refresh_notice_button).apply {
            setOnClickListener(object : OnUnDoubleClickListener() {
                override fun onUnDoubleClick(v: View?) {
                    onRefreshClickListener?.onClick(v)
                }
            })
        }
    }

    /**
     * The animation file is reloaded and restarted on every call with VISIBLE, even if already
     * visible; INVISIBLE and GONE both cancel it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        refreshNoticeIcon?.apply {
            if (visibility == VISIBLE) {
                setAnimation("studycenter/anim_v3_study_center_card_living.json")
                setRepeatCount(LottieDrawable.INFINITE)
                playAnimation()
            } else {
                cancelAnimation()
            }
        }
    }

    fun updateNoticeText(text: String?) {
        // Null keeps the current tip instead of clearing it.
        if (text == null) {
            return
        }
        refreshNoticeTips?.apply {
            setText(text)
        }
    }

}
