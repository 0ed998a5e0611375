// Stand-in for the plain text book reader of the Legado reader library (io.legado.app.model.localBook.TextFile):
// the book's file is read as UTF-8 text and split into chapters at its heading lines (第…章/节/回/卷/集/部/篇, and
// 序章, 楔子, 尾声, 后记, 番外); text before the first heading is a chapter of its own (前言), and a text without
// headings is one chapter named after the book. A chapter's start and end are character positions in the text.
package io.legado.app.model.localBook

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import java.io.File

object TextFile {

    private val headingRegex = Regex(
        "^[ \\t\\u3000]*(第[ \\t]*[0-9〇零一二两三四五六七八九十百千万]+[ \\t]*[章节回卷集部篇]|序章|楔子|尾声|后记|番外).{0,30}$",
        RegexOption.MULTILINE
    )

    fun getChapterList(book: Book): ArrayList<BookChapter> {
        val text = File(book.bookUrl).readText()
        val chapters = ArrayList<BookChapter>()
        val headings = headingRegex.findAll(text).toList()
        if (headings.isEmpty()) {
            chapters.add(chapter(book, book.name, 0, 0, text.length))
            return chapters
        }
        val first = headings.first().range.first
        if (text.substring(0, first).isNotBlank()) {
            chapters.add(chapter(book, "前言", 0, 0, first))
        }
        headings.forEachIndexed { i, heading ->
            val end = if (i + 1 < headings.size) headings[i + 1].range.first else text.length
            chapters.add(chapter(book, heading.value.trim(), chapters.size, heading.range.last + 1, end))
        }
        return chapters
    }

    fun getContent(book: Book, chapter: BookChapter): String? {
        val start = chapter.start?.toInt() ?: return null
        val end = chapter.end?.toInt() ?: return null
        return File(book.bookUrl).readText().substring(start, end).trim('\n', '\r')
    }

    private fun chapter(book: Book, title: String, index: Int, start: Int, end: Int) = BookChapter(
        url = "${book.bookUrl}#$index",
        title = title,
        bookUrl = book.bookUrl,
        index = index,
        start = start.toLong(),
        end = end.toLong(),
    )
}
