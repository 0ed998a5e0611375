/*
 * Adds a switch that turns off swipe paging for this ViewPager: when noScroll is set, touch and
 * intercept both return false, while setCurrentItem still changes pages in code. Exceptions from
 * the base touch handling are logged by message and the event is reported as not handled.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import com.garrora.common.player.log.LogUtil

class XXJListPlayerViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var noScroll = false

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, y)
    }

    override fun onTouchEvent(arg0: MotionEvent?): Boolean {
        return try {
            if (noScroll) false else super.onTouchEvent(arg0)
        } catch (e: Exception) {
            LogUtil.logE(TAG, e.message ?: "")
            false
        }
    }

    override fun onInterceptTouchEvent(arg0: MotionEvent): Boolean {
        return try {
            // Not intercepting while noScroll is set lets the page's child views keep receiving
            // their touches.
            if (noScroll) false else super.onInterceptTouchEvent(arg0)
        } catch (e: Exception) {
            LogUtil.logE(TAG, e.message ?: "")
            false
        }
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item)
    }

    companion object {
        private const val TAG = "XXJListPlayerViewPager"
    }
}
