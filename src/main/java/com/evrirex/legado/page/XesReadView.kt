package com.evrirex.legado.page

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evrirex.legado.model.XesReadBook
import com.evrirex.legado.page.entities.XesTextPage

/** The reader's page area: shows the page of the current chapter at the reading position. */
class XesReadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val curPage = XesPageView(context).also { addView(it) }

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
