/*
 * Declares a NestedScrollView that never intercepts touches from its children and reports every
 * touch event as unhandled, so it does no touch scrolling of its own.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

/**
 * description: 注释禁止拦截
 */
class NoInterceptNestedScrollView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int = 0) : NestedScrollView(context, attrs, defStyle) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {

        return false
    }
}
