// Stand-in for the page direction of the Legado reader library
// (io.legado.app.ui.book.read.page.entities.PageDirection).
package io.legado.app.ui.book.read.page.entities

enum class PageDirection {
    PREV, NEXT
}
