package com.renvatec.sdk.bookreader.data

class SettingHelpLearn :
    ReaderSettingEvent(
        showText = "辅助学习",
    spKey = KEY
) {
    /**
     * KEY names this switch; with no default the setting panel takes it as on.
     */
    companion object {
        const val KEY = "setting_help_learn"
    }
}
