/*
 * Extension that maps a book's read_status to a status label; JvmName fixes the Java-facing class
 * name as RdBookInfoKt.
 */
@file:JvmName("RdBookInfoKt")

package com.evrirex.parentsmeeting.modules.reader.bean

fun com.evrirex.parentsmeeting.modules.reader.bean.RdBookInfo.getStatusText( showUnRead:Boolean = false):String {
    return when (this.read_status) {
        // Status 0 gets a label only when showUnRead is true; otherwise it returns an empty
        // string, as unknown statuses do.
        0 -> if (showUnRead){"未读过"} else ""
        1 -> "在读中"
        2 -> "已读完"
        else -> ""
    }
}
