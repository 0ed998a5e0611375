package com.evrirex.legado.page.entities

/** One page of a chapter: its lines, and the chapter position of its first character. */
class XesTextPage(
    val chapterPosition: Int = 0,
    val lines: List<XesTextLine> = emptyList(),
) {
    /** Ends the read-aloud highlight of every line. */
    fun removePageAloudSpan() {
        lines.forEach { it.isReadAloud = false }
    }
}
