/*
 * Reads RdPageInfo's has_more flag, where only the value 1 counts as more pages.
 */
@file:JvmName("RdPageInfoKt")

package com.evrirex.parentsmeeting.modules.reader.bean

fun RdPageInfo.hasMore(): Boolean = run {
    has_more == 1
}
