/*
 * Lists the two pages that can be recorded as an event's origin.
 */
package com.evrirex.parentsmeeting.modules.reader.bean.event

enum class FROM {
    BOOK_DETAIL,// 从书籍详情页触发的
    BOOK_SHELF,// 从书架页面触发的
}
