package com.evrirex.legado.page.entities

/**
 * One page of a chapter: its lines, the chapter position of its first character, its text and its chapter's title,
 * and its place among the chapter's pages.
 */
class XesTextPage(
    val chapterPosition: Int = 0,
    val lines: List<XesTextLine> = emptyList(),
    val text: String = "",
    val title: String = "",
) {
    var index = 0
    var pageSize = 0

    /** Ends the read-aloud highlight of every line. */
    fun removePageAloudSpan() {
        lines.forEach { it.isReadAloud = false }
    }
}
