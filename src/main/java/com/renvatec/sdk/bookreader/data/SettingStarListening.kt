package com.renvatec.sdk.bookreader.data

class SettingStarListening :
    ReaderSettingEvent(
        showText = "星标听读",
    spKey = KEY
) {
    /**
     * KEY names this switch; with no default the setting panel takes it as on.
     */
    companion object {
        const val KEY = "setting_star_listening"
    }
}
