package com.evrirex.parentsmeeting.modules.reader.activity

/**
 * 书籍详情意图数据
 */
data class BookDetailIntentData(val bookId: Int)
