package com.renvatec.sdk.bookreader.data

/**
 * The reader's flow: the default flow plays the magic-voice audio (bookaudio_v3/v2), the mplayer
 * flow plays the book's original audio (MagicBook.getBookAudio).
 */
object BookConfig {
    const val FLOW_TYPE_DEFAULT = "default"
    const val FLOW_TYPE_MPLAYER = "mplayer"

    private val flow: String = FLOW_TYPE_DEFAULT

    fun getFlow(): String = flow
}
