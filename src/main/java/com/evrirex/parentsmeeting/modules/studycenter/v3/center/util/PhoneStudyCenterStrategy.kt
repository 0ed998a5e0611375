/*
 * Supplies the phone layout values for the study center: a single-column grid, fixed counts and dp
 * sizes, spacing around list items chosen by view type, and in-place edits to the layout params of
 * course card views. It is reached through one lazily created, synchronized singleton and keeps no
 * mutable state, so its methods can be called in any order; the layout methods only change views
 * passed in and children found by id.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.R

class PhoneStudyCenterStrategy private constructor() : IStudyCenterUIStrategy {

    companion object {
        val instance: PhoneStudyCenterStrategy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PhoneStudyCenterStrategy() }
    }

    /**
     * One span per row, so every item fills the full width; spanSizeLookup and
     * getSpanSizeByItemType both give 1 to match.
     */
    override fun spanCount(): Int = 1
    override fun teachersMaxSize(): Int = 3
    override fun newUserListWidth(): Int = 0
    override fun refreshNoticeViewWidth(): Int = 0
    override fun filterSpanCount(): Int = 3
    override fun courseListNum(): Int = 5

    override fun courseCardDividerLivingVisible(): Boolean = false

    override fun spanSizeLookup(adapter: RecyclerView.Adapter<*>?): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The position is ignored: every item gets the span for type 0, which is 1.
                return getSpanSizeByItemType(0)
            }
        }
    }

    override fun itemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            /**
             * Pixel values are computed on first use in getItemOffsets; each itemDecoration call
             * builds a new object with its own cache.
             */
            private val horizontalSpacing: Int by lazy { XesDensityUtils.dp2px(12f) }
            private val topNormalSpacing: Int by lazy { XesDensityUtils.dp2px(12f) }
            private val topTitleSpacing: Int by lazy { XesDensityUtils.dp2px(26f) }
            private val titleBottomSpacing: Int by lazy { XesDensityUtils.dp2px(4f) }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Defaults are a 12dp inset on each side and no bottom gap; the view-type branch
                // below sets the top and may override these.
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
                outRect.bottom = 0
                val position = parent.getChildAdapterPosition(view)
                // With no adapter, top stays at the 0 set by super and only the side defaults
                // apply.
                parent.adapter?.getItemViewType(position)?.let {
                    when (it) {
                        // View type 4 gets no inset at all, so it runs edge to edge with no top
                        // gap.
                        4 -> {
                            outRect.top = 0
                            outRect.left = 0
                            outRect.right = 0
                        }
                        // Types 1 and 2 get a larger 26dp top and are the only items with a bottom
                        // gap (4dp).
                        1, 2 -> {
                            outRect.top = topTitleSpacing
                            outRect.bottom = titleBottomSpacing
                        }
                        9999 -> {
                            outRect.top = 0
                        }
                        else -> {
                            outRect.top = topNormalSpacing
                        }
                    }
                }
            }
        }
    }

    override fun getSpanSizeByItemType(type: Int): Int {
        return 1
    }

    override fun courseCardPadding(): Int {
        return XesDensityUtils.dp2px(12f)
    }

    /**
     * Learning and other course cards share the same teacher placement on phone.
     */
    override fun courseCardLearningTeacherLayout(teachers: View) {
        teacherLayout(teachers)
    }

    override fun courseCardOtherTeacherLayout(teachers: View) {
        teacherLayout(teachers)
    }

    /**
     * Clears top-to-top and bottom-to-bottom constraints (-1 is unset) and anchors the view's top
     * 16dp under course_card_time_desc; a null view or one without ConstraintLayout params is left
     * unchanged.
     */
    private fun teacherLayout(teachers: View?) {
        (teachers?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topToTop = -1
            bottomToBottom = -1
            topToBottom = R.id.course_card_time_desc
            topMargin = XesDensityUtils.dp2px(16f)
            bottomMargin = XesDensityUtils.dp2px(0f)
        }
    }

    /**
     * Sizes the live strip and its avatar, tips and arrow children, then picks the tips image and
     * arrow visibility from type. A null container does nothing and a missing child is skipped; a
     * null type still applies sizes and the arrow image but leaves the tips image and arrow
     * visibility as they were.
     */
    override fun courseCardStatusLivingLayout(container: ViewGroup?, type: StudyCenterUIStrategyFactory.LivingTipsType?) {
        container?.let {
            val avatars = it.findViewById<LottieAnimationView>(R.id.course_card_living_avatars)
            val tips = it.findViewById<ImageView>(R.id.course_card_living_tips)
            val arrow = it.findViewById<ImageView>(R.id.course_card_living_arrow)
            (it.layoutParams as? ViewGroup.MarginLayoutParams).let {
                it?.width = XesDensityUtils.dp2px(190f)
                it?.height = XesDensityUtils.dp2px(30f)
                // Negative card padding: with 12dp padding the strip shifts 12dp outward on the
                // right and bottom.
                it?.rightMargin = courseCardPadding() * -1
                it?.bottomMargin = courseCardPadding() * -1
            }
            (avatars?.layoutParams as? ViewGroup.MarginLayoutParams).let {
                it?.width = XesDensityUtils.dp2px(42f)
                it?.leftMargin = XesDensityUtils.dp2px(14f)
            }
            (tips?.layoutParams as? ViewGroup.MarginLayoutParams).let {
                it?.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                it?.height = XesDensityUtils.dp2px(12f)
                it?.leftMargin = XesDensityUtils.dp2px(4f)
            }
            (arrow?.layoutParams as? ViewGroup.MarginLayoutParams).let {
                it?.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                it?.height = XesDensityUtils.dp2px(12f)
                it?.leftMargin = XesDensityUtils.dp2px(4f)
                it?.rightMargin = XesDensityUtils.dp2px(8f)
            }
            arrow?.setImageResource(R.drawable.ic_v3_study_center_course_card_living_tips_arrow_phone)
            if (type == StudyCenterUIStrategyFactory.LivingTipsType.GoToLive) {
                tips?.setImageResource(R.drawable.ic_v3_study_center_course_card_living_tips_living_phone)
                arrow?.visibility = View.VISIBLE
            } else if (type == StudyCenterUIStrategyFactory.LivingTipsType.GoToAudit) {
                tips?.setImageResource(R.drawable.ic_v3_study_center_course_card_living_tips_allow_audit_phone)
                arrow?.visibility = View.VISIBLE
            } else if (type == StudyCenterUIStrategyFactory.LivingTipsType.NotAllowAudit) {
                tips?.setImageResource(R.drawable.ic_v3_study_center_course_card_living_tips_not_allow_audit_phone)
                arrow?.visibility = View.GONE
            }
        }
    }

    override fun courseCardMarkingRightMargin(): Int {
        return XesDensityUtils.dp2px(12f)
    }

    override fun courseCardMarkingBottomMargin(): Int {
        return XesDensityUtils.dp2px(16f)
    }
}
