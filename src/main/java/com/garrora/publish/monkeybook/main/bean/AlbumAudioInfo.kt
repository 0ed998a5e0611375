/*
 * Holds one album audio entry: its source, title, image and colour strings, plus optional
 * audio_text and audio_srt lists.
 */
package com.garrora.publish.monkeybook.main.bean

/**
 * Every string defaults to empty, but the two lists have no default, so callers must always pass
 * them, possibly as null.
 */
data class AlbumAudioInfo (
    var book_source_unionid: String = "",
    var resource_src: String = "",
    var audio_title: String = "",
    var audio_img: String = "",
    var audio_bg_img: String = "",
    var audio_slide_img: String = "",
    var audio_pag_img: String = "",
    var audio_list_color: String = "",
    var audio_text: MutableList<String>?,
    var audio_srt: MutableList<String>?
)
