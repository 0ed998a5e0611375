package com.renvatec.sdk.bookreader.data

class SettingScheduleConfig :
    ReaderSettingEvent(
        showText = "定时设置",
    spKey = KEY
) {
    /**
     * KEY names this switch; with no default the setting panel takes it as on.
     */
    companion object {
        const val KEY = "setting_schedule_config"
    }
}
