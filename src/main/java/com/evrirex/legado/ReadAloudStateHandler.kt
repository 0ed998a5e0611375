/*
 * Handles read-aloud state codes. On stop or pause it clears the aloud highlight from the page at
 * the current reading position, then redraws the read view.
 */
package com.evrirex.legado

import com.evrirex.legado.model.XesReadBook
import io.legado.app.databinding.ActivityXesBookReadBinding

class ReadAloudStateHandler(private val binding: ActivityXesBookReadBinding) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // 0 and 3: read-aloud stopped or paused
        if (it == 0 || it == 3) {
            // The redraw runs only when a chapter is loaded and a page matches the position; any
            // other state code does nothing.
            XesReadBook.curTextChapter?.getPageByReadPos(XesReadBook.durChapterPos)?.let { page ->
                page.removePageAloudSpan()
                binding.readView.upContent(resetPageOffset = false)
            }
        }
    }
}
