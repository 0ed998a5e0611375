package com.evrirex.parentsmeeting.modules.reader.activity

/**
 * 书架意图
 */
data class BookShelfIntentData(val tag: Int)
