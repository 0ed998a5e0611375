package com.evrirex.parentsmeeting.modules.reader.activity

/**
 * 书籍库意图
 */
data class BookLibIntentData(val collectionId: Int)
