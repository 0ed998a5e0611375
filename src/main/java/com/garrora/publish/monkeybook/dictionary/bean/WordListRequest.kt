/*
 * Filters the words of one book; learning_status defaults to 0, the same code as LearnStatus.ALL.
 */
package com.garrora.publish.monkeybook.dictionary.bean

data class WordListRequest constructor(var learning_status: Int=0,var book_unionid:String)
