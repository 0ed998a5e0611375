package com.evrirex.legado.page

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.evrirex.legado.model.XesReadBook
import com.evrirex.legado.page.entities.XesTextPage

/**
 * The reader's page area: shows the page of the current chapter at the reading position. A tap on its left third
 * runs [prevPageAction], on its right third [nextPageAction]; a tap on its middle is a click (the screen opens its
 * menu on it).
 */
class XesReadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val curPage = XesPageView(context).also { addView(it) }
    var prevPageAction: (() -> Unit)? = null
    var nextPageAction: (() -> Unit)? = null

    init {
        isClickable = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            when {
                event.x < width / 3f -> prevPageAction?.invoke()
                event.x > width * 2 / 3f -> nextPageAction?.invoke()
                else -> performClick()
            }
        }
        return true
    }

    /** Shows the page at the reading position again; [resetPageOffset] also scrolls it back to its top. */
    fun upContent(resetPageOffset: Boolean = true) {
        if (resetPageOffset) {
            curPage.scrollTo(0, 0)
        }
        curPage.setContent(
            XesReadBook.curTextChapter?.getPageByReadPos(XesReadBook.durChapterPos) ?: XesTextPage()
        )
    }

    fun upBattery(battery: Int) {
        curPage.upBattery(battery)
    }

    fun upTime() {
        curPage.upTime()
    }
}
