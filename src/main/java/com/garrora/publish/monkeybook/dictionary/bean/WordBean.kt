/*
 * Holds one vocabulary entry: its book, chapter and courseware ids, the courseware URL, the word,
 * its phonetic and its meaning. Every field is nullable and defaults to null, so a partly filled
 * entry can still be built.
 */
package com.garrora.publish.monkeybook.dictionary.bean

data class WordBean(
    //课本id
    var book_unionid: String?=null,
    //章节id
    var chapter_unionid: String?=null,
    //课文id
    var courseware_unionid: String?=null,
    //课文url
    var courseware_url: String?=null,
    var word: String?=null,
    var phonetic: String?=null,
    //单词释义
    var interpretation: String?=null,
    //是否掌握
    var learning_status:Int?=null,
    //wordid
    var id:Int?=null,
    var word_id:String?=null,
)
