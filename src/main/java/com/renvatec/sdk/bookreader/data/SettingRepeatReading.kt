package com.renvatec.sdk.bookreader.data

class SettingRepeatReading :
    ReaderSettingEvent(
        showText = "复读",
    spKey = KEY
) {
    /**
     * KEY names this switch; with no default the setting panel takes it as on.
     */
    companion object {
        const val KEY = "setting_repeat_reading"
    }
}
