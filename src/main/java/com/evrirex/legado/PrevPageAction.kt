/*
 * No-argument action that turns the reader back one page through the activity's keyPage.
 */
package com.evrirex.legado

import io.legado.app.ui.book.read.page.entities.PageDirection

class PrevPageAction(private val activity: XesReadBookActivity) : () -> Unit {
    override fun invoke() {
        activity.keyPage(PageDirection.PREV)
    }
}
