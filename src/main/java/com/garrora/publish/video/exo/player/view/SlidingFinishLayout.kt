package com.garrora.publish.video.exo.player.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import kotlin.math.abs

/**
 * 锁屏页的根布局：内容跟随手指向右滑动，松手时滑过一半宽度则关闭所在的 Activity，否则回到原位
 */
class SlidingFinishLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var isSliding = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                isSliding = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX - downX
                // 只拦截向右、且以水平方向为主的滑动
                if (dx > touchSlop && abs(ev.rawY - downY) < dx) {
                    isSliding = true
                }
            }
        }
        return isSliding || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = (event.rawX - downX).coerceAtLeast(0f)
                if (dx > touchSlop) {
                    isSliding = true
                }
                if (isSliding) {
                    scrollTo(-dx.toInt(), 0)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = event.rawX - downX
                isSliding = false
                if (event.action == MotionEvent.ACTION_UP && dx > width / 2f) {
                    findActivity(context)?.finish()
                } else {
                    scrollTo(0, 0)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun findActivity(context: Context?): Activity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }
}
