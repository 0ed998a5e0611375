/*
 * A ScrollView that reports two things to one optional listener: the kind of touch in progress and
 * each new vertical scroll offset. onTouchEvent maps the MOVE, UP and SCROLL actions to the
 * companion constants and passes the current value to onMotionChange before normal scrolling runs.
 * onScrollChanged passes only the new top offset to onScroll.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.ScrollView

class ExploreScrollView(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {

    companion object {
        @JvmField
        var SCROLL_BY_HANDLE = 1 // 手动滑动
        @JvmField
        var SCROLL_BY_AUTO = 2// 自动滑动
        @JvmField
        var SCROLL_ACTION_UP = 3
    }

    private var onScrollListener: OnScrollListener? = null
    /**
     * Starts at 0, which matches none of the constants. Actions not listed, such as ACTION_DOWN,
     * keep the last value, so the listener gets the previous type again.
     */
    var scrollType = 0
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> scrollType = SCROLL_BY_HANDLE
            MotionEvent.ACTION_UP -> scrollType = SCROLL_ACTION_UP
            MotionEvent.ACTION_SCROLL -> scrollType = SCROLL_BY_AUTO

        }
        onScrollListener?.onMotionChange(scrollType)
        Log.d("devTest", "onTouchEvent scrollType is $scrollType")
        return super.onTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the new vertical offset t is passed on. The horizontal and old offsets are dropped.
        onScrollListener?.onScroll(t)
    }

    fun setOnScrollListener(onScrollListener: OnScrollListener?) {
        this.onScrollListener = onScrollListener
    }

    interface OnScrollListener {
        fun onScroll(scrollY: Int)

        fun onMotionChange(motion: Int)
    }
}
