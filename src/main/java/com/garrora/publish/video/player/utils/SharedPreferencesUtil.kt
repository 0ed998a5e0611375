package com.garrora.publish.video.player.utils

import android.content.Context

/**
 * 播放器本地配置（如上次选择的音轨），存放在 video_player 的 SharedPreferences 里
 */
object SharedPreferencesUtil {
    private const val FILE_NAME = "video_player"

    fun putString(context: Context?, key: String, value: String?) {
        context ?: return
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun getString(context: Context?, key: String, defValue: String?): String? {
        context ?: return defValue
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue)
    }
}
