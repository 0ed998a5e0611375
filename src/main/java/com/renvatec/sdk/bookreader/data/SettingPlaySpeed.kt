package com.renvatec.sdk.bookreader.data

class SettingPlaySpeed :
    ReaderSettingEvent(
        showText = "播放速度",
    spKey = KEY
) {
    /**
     * KEY names this row; the speed itself is kept by BookPreference.playSpeed.
     */
    companion object {
        const val KEY = "setting_play_speed"
    }
}
