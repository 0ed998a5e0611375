/*
 * Base RecyclerView holder for the study-center plan list that lets its subclasses toggle view
 * visibility and animate an item between a collapsed and an expanded height. The visibility
 * helpers all go through one method, which writes a visibility only when it differs from the
 * current one. The height animation reads targetHeight and taskHeight, which subclasses must set
 * before calling it, and keeps one animator per holder. Each new animation replaces the one still
 * running.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description 学情中心列表 带自身动画的基类ViewHolder
 */
abstract class BaseViewHolderV3(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Only the most recent animator is kept, so a quick toggle can cancel the previous animation
     * and start a new one.
     */
    var animator: ValueAnimator? = null
    protected var targetHeight = 0 /* 展开时的高度 */
    protected var taskHeight = 0 /* 收起时的高度 */

    /**
     * 设置单个View的可见性，可见性未变化时不重复设置
     * @param view 要设置可见性的视图
     * @param visibility View.GONE / View.VISIBLE / View.INVISIBLE
     */
    protected fun setViewVisibility(view: View?, visibility: Int) {
        if (view != null && view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    /**
     * 设置多个View的可见性
     * @param visibility View.GONE / View.VISIBLE / View.INVISIBLE
     * @param views 要设置可见性的视图数组
     */
    protected fun setViewsVisibility(visibility: Int, vararg views: View?) {
        views.forEach { view ->
            setViewVisibility(view, visibility)
        }
    }

    /**
     * 根据条件设置视图可见性
     * @param view 要设置可见性的视图
     * @param condition 是否显示
     * @param invisibleState 设定不显示时的格式：View.GONE / View.INVISIBLE 默认Gone
     */
    protected fun setVisibilityByCondition(view: View?, condition: Boolean, invisibleState: Int = View.GONE) {
        val visibility = if (condition) View.VISIBLE else invisibleState
        setViewVisibility(view, visibility)
    }

    /**
     * 执行展开/收起的高度动画
     * @param view 本次执行的View
     * @param taskView 与view交替显示的视图，可省略
     */
    protected fun setViewsAnim(view: View, taskView: View? = null, isShow: Boolean) {
        // Listeners are removed before cancel because cancelling fires onAnimationEnd, and an old
        // collapse listener would otherwise hide the view mid-expand.
        animator?.removeAllListeners()
        animator?.cancel()
        // Expanding runs from taskHeight up to targetHeight, and collapsing runs in reverse. For
        // example, with taskHeight 0 and targetHeight 200, showing animates 0→200 over 150 ms.
        animator = ValueAnimator.ofInt(if (isShow) taskHeight else targetHeight, if (isShow) targetHeight else taskHeight)
        // When showing, the view becomes visible at the start so its growth is seen. When hiding,
        // it is swapped for taskView only at the end.
        if (isShow) {
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                    taskView?.visibility = View.GONE
                }
            })
        } else {
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    taskView?.visibility = View.VISIBLE
                }
            })
        }
        animator?.duration = 150
        animator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // This assumes the view already has layoutParams, which means it must be attached or
            // inflated with a parent.
            view.layoutParams.height = value
            view.requestLayout()
        }
        animator?.start()
    }

}
