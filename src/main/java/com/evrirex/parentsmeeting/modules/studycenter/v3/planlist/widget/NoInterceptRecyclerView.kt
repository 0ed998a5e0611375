/*
 * Declares a RecyclerView that never takes touch events from its children and returns false from
 * onTouchEvent without calling the parent, so drags do not scroll it directly.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * description: 注释禁止拦截
 */
class NoInterceptRecyclerView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {

        return false
    }
}
