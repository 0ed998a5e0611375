/*
 * Setting entries with display text, spKey and default value; each predicate tests for specific
 * subtypes, and an unlisted subtype makes all four false.
 */
package com.renvatec.sdk.bookreader.data

sealed class ReaderSettingEvent(
    val showText: String,
    val spKey: String,
    val defaultValue: Any? = null
) {
    fun isSwitchType() = this is SettingRepeatReading
            || this is SettingScheduleConfig
            || this is SettingHelpLearn
            || this is SettingStarListening
    fun isScheduleType() = this is SettingScheduleStop
    fun isPlaySpeedType() = this is SettingPlaySpeed
    fun isMoreIconType() = this is SettingFeedback
}
