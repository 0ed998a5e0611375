package com.evrirex.parentsmeeting.modules.contentcenter.utils

/**
 * Play time text for the video list's seek bar: whole seconds as "mm:ss", e.g. 75 gives "01:15".
 */
object TimeFormatter {

    @JvmStatic
    fun formatTime(seconds: Int): String {
        return AudioPlayerUtil.formatTime(seconds * 1000L, false)
    }
}
