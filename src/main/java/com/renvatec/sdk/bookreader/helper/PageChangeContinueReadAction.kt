/*
 * Waits 500 ms by suspending, not blocking, then asks the helper to continue reading from the
 * stored page.
 */
package com.renvatec.sdk.bookreader.helper

import com.renvatec.sdk.bookreader.data.BookPage

import kotlinx.coroutines.delay

/**
 * 延迟后重新执行翻页继续朗读
 */
private class PageChangeContinueReadAction(private val helper: BaseReadingHelper, private val bookPage: BookPage) {
    suspend fun invoke() {
        delay(500)
        helper.pageChangeContinueRead(bookPage)
    }
}
