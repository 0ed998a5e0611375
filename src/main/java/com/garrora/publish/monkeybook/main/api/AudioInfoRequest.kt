/*
 * Request body that BookApi.getAudioInfo posts to bookrack/audioinfo.
 */
package com.garrora.publish.monkeybook.main.api

data class AudioInfoRequest(
    var book_grade_unionid:String,
    val book_lecture_unionid:String,
    var book_source_unionid:String
)
