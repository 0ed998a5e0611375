package com.renvatec.sdk.bookreader.data

class SettingFeedback :
    ReaderSettingEvent(
        showText = "意见反馈",
    spKey = KEY
) {
    /**
     * KEY names this row, which opens the feedback page (the more icon).
     */
    companion object {
        const val KEY = "setting_feedback"
    }
}
