// Stand-in for the content processor of the Legado reader library (io.legado.app.help.book.ContentProcessor):
// its rules come from the library's database, which is not here, so a book has no title replace rules.
package io.legado.app.help.book

import io.legado.app.data.entities.ReplaceRule

class ContentProcessor private constructor() {
    val titleReplaceRules: List<ReplaceRule> = emptyList()

    companion object {
        fun get(bookName: String, bookOrigin: String): ContentProcessor = ContentProcessor()
    }
}
