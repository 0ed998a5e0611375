/*
 * Singleton strategy that supplies a two-column grid configuration, item spacing and course-card
 * view adjustments for the study center screens. The span lookup and the item decoration both ask
 * the adapter for each item's view type and pass it through getSpanSizeByItemType, so spans and
 * offsets always agree on which items are half width. The layout methods change the fields of a
 * view's existing layout params in place without calling requestLayout, so the changes show at the
 * next layout pass. The remaining methods return fixed counts and pixel sizes converted from dp.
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
import com.evrirex.lib.frameutils.screen.XesScreenUtils
import com.evrirex.parentsmeeting.modules.studycenter.R

class PadStudyCenterStrategy private constructor() : IStudyCenterUIStrategy {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread creates the
         * one instance that the private constructor allows.
         */
        val instance by lazy { PadStudyCenterStrategy() }
    }

    override fun spanCount(): Int = 2

    override fun spanSizeLookup(adapter: RecyclerView.Adapter<*>?): GridLayoutManager.SpanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With no adapter the type falls back to 0, which gives a span of 1.
                    return getSpanSizeByItemType(adapter?.getItemViewType(position) ?: 0)
                }
            }

    /**
     * Types 0, 5 and 6 take one of the two columns, so two such cards sit side by side; every
     * other type, including unknown ones, takes both columns.
     */
    override fun getSpanSizeByItemType(type: Int): Int = if (type == 0 || type == 5 || type == 6) 1 else 2

    override fun itemDecoration(): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {

        // Each itemDecoration() call builds a new decoration, and these lazy values convert dp to
        // pixels once per decoration, on its first offset request.
        private val horizontalSpacing by lazy { XesDensityUtils.dp2px(24f) }
        private val topNormalSpacing by lazy { XesDensityUtils.dp2px(16f) }
        private val topTitleSpacing by lazy { XesDensityUtils.dp2px(32f) }
        private val betweenCardSpacing by lazy { XesDensityUtils.dp2px(16f) }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // A layout manager that is not a grid gives 0 here, so the right-offset check below
            // never passes and both sides keep 24dp.
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 0
            val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams
            val spanIndex = layoutParams?.spanIndex ?: 0

            outRect.left = horizontalSpacing
            outRect.right = horizontalSpacing
            outRect.bottom = 0

            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val itemType = parent.adapter?.getItemViewType(childAdapterPosition) ?: 0
            // For a half-width card in column 0 of 2, left is 24dp and right is 0; in column 1,
            // left is 16dp and right is 24dp, which leaves a 16dp gap between the cards and 24dp
            // at the outer edges.
            if (getSpanSizeByItemType(itemType) == 1) {
                // 单列项
                if (spanIndex > 0) {
                    outRect.left = betweenCardSpacing
                }
                if (spanIndex < spanCount - 1) {
                    outRect.right = 0
                }
            }

            // Bottom is always 0, so vertical gaps come only from top offsets: 32dp for types 1
            // and 2, 16dp by default, no top for 9999, and type 4 gets no offsets at all.
            when (itemType) {
                1, 2 -> {
                    outRect.top = topTitleSpacing
                }
                4 -> {
                    outRect.top = 0
                    outRect.left = 0
                    outRect.right = 0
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

    override fun courseCardPadding(): Int = XesDensityUtils.dp2px(16f)

    /**
     * Pins the teacher view to the parent's top and bottom and clears any top-to-bottom link, so
     * the 88dp top and 60dp bottom margins place it; the method below differs only in its 4dp
     * bottom margin.
     */
    override fun courseCardLearningTeacherLayout(teachers: View) {
        (teachers.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            topMargin = XesDensityUtils.dp2px(88f)
            bottomMargin = XesDensityUtils.dp2px(60f)
        }
    }

    override fun courseCardOtherTeacherLayout(teachers: View) {
        (teachers.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            topMargin = XesDensityUtils.dp2px(88f)
            bottomMargin = XesDensityUtils.dp2px(4f)
        }
    }

    override fun courseCardStatusLivingLayout(container: ViewGroup?, type: StudyCenterUIStrategyFactory.LivingTipsType?) {
        // A null container does nothing, and each child view that is not found is skipped through
        // the safe calls.
        if (container == null) return
        val avatars = container.findViewById<LottieAnimationView>(R.id.course_card_living_avatars)
        val tips = container.findViewById<ImageView>(R.id.course_card_living_tips)
        val arrow = container.findViewById<ImageView>(R.id.course_card_living_arrow)
        val containerLayoutParams = container.layoutParams as? ViewGroup.MarginLayoutParams
        containerLayoutParams?.apply {
            width = XesDensityUtils.dp2px(228f)
            height = XesDensityUtils.dp2px(36f)
            // Both margins are set to minus courseCardPadding, so −16dp, pushing the container
            // 16dp past its normal right and bottom positions.
            rightMargin = -courseCardPadding()
            bottomMargin = -courseCardPadding()
        }
        val avatarsLayoutParams = avatars?.layoutParams as? ViewGroup.MarginLayoutParams
        avatarsLayoutParams?.apply {
            width = XesDensityUtils.dp2px(48f)
            leftMargin = XesDensityUtils.dp2px(18f)
        }
        val tipsLayoutParams = tips?.layoutParams as? ViewGroup.MarginLayoutParams
        tipsLayoutParams?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = XesDensityUtils.dp2px(14f)
            leftMargin = XesDensityUtils.dp2px(6f)
        }
        val arrowLayoutParams = arrow?.layoutParams as? ViewGroup.MarginLayoutParams
        arrowLayoutParams?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = XesDensityUtils.dp2px(14f)
            leftMargin = XesDensityUtils.dp2px(6f)
            rightMargin = XesDensityUtils.dp2px(10f)
        }
        // The arrow image is always set; the tips type then picks the tips image and the arrow
        // visibility, and a null type leaves both as they were.
        arrow?.setImageResource(R.drawable.ic_v3_study_center_course_card_living_tips_arrow_pad)
        when(type) {
            StudyCenterUIStrategyFactory.LivingTipsType.GoToLive -> {
                tips?.setImageResource(R.drawable.ic_v3_study_center_course_card_living_tips_living_pad)
                arrow?.visibility = View.VISIBLE
            }
            StudyCenterUIStrategyFactory.LivingTipsType.GoToAudit -> {
                tips?.setImageResource(R.drawable.ic_v3_study_center_course_card_living_tips_allow_audit_pad)
                arrow?.visibility = View.VISIBLE
            }
            StudyCenterUIStrategyFactory.LivingTipsType.NotAllowAudit -> {
                tips?.setImageResource(R.drawable.ic_v3_study_center_course_card_living_tips_not_allow_audit_pad)
                arrow?.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun filterSpanCount(): Int = 7

    override fun courseListNum(): Int = 12

    override fun teachersMaxSize(): Int = 4

    override fun courseCardMarkingRightMargin(): Int = XesDensityUtils.dp2px(12f)

    override fun courseCardMarkingBottomMargin(): Int = XesDensityUtils.dp2px(18f)

    /**
     * At a density of 2, 400dp is 800px; a 1000px screen gives min(800, 1000 − 64) = 800, while a
     * 700px screen gives 636.
     */
    override fun refreshNoticeViewWidth(): Int = Math.min(XesDensityUtils.dp2px(400f), XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(32f))

    override fun newUserListWidth(): Int = 0

    override fun courseCardDividerLivingVisible(): Boolean = false
}
