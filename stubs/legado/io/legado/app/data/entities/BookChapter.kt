// Stand-in for the chapter entity of the Legado reader library (io.legado.app.data.entities.BookChapter):
// the fields the chapter list reads, where the chapter stands in its book's file, and its display title.
package io.legado.app.data.entities

/**
 * One chapter of a book; a volume holds its chapters in [childBookChapter]. A local book's chapter runs from [start]
 * to [end] in the book's file.
 */
class BookChapter(
    var url: String = "",
    var title: String = "",
    var isVolume: Boolean = false,
    var bookUrl: String = "",
    var index: Int = 0,
    var isVip: Boolean = false,
    var isPay: Boolean = false,
    var tag: String? = null,
    var childBookChapter: List<BookChapter> = emptyList(),
    var start: Long? = null,
    var end: Long? = null,
) {
    /** The title as shown: with [useReplace], each replace rule applied in turn. */
    fun getDisplayTitle(replaceRules: List<ReplaceRule>? = null, useReplace: Boolean = true): String {
        if (!useReplace || replaceRules == null) return title
        return replaceRules.fold(title) { text, rule -> rule.apply(text) }
    }
}
