/*
 * No-argument action that turns the reader forward one page through the activity's keyPage.
 */
package com.evrirex.legado

import io.legado.app.ui.book.read.page.entities.PageDirection

class NextPageAction(private val activity: XesReadBookActivity) : () -> Unit {
    override fun invoke() {
        activity.keyPage(PageDirection.NEXT)
    }
}
