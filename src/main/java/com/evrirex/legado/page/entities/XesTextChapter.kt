package com.evrirex.legado.page.entities

/** A chapter laid out into pages, in reading order. */
class XesTextChapter(val pages: List<XesTextPage>) {

    /** The page holding the character at [readPos] of the chapter. */
    fun getPageByReadPos(readPos: Int): XesTextPage? = pages.lastOrNull { it.chapterPosition <= readPos }
}
