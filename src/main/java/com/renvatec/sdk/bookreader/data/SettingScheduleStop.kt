/*
 * Defines one reader setting by passing its label, storage key and default text to
 * ReaderSettingEvent.
 */
package com.renvatec.sdk.bookreader.data

class SettingScheduleStop :
    ReaderSettingEvent(
        showText = "定时关闭复读或连读",
    spKey = KEY,
    defaultValue = DEFAULT_VALUE
) {
    companion object {
        const val KEY = "setting_schedule_stop"
        const val DEFAULT_VALUE = "不开启"
    }
}
