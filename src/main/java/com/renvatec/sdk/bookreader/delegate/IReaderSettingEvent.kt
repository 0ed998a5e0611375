package com.renvatec.sdk.bookreader.delegate

import com.renvatec.sdk.bookreader.activity.BookReaderActivity

/**
 * The reader screen's handling of the reading settings (speed, eye protection, translation …),
 * which ReaderSettingEventDelegate does for the screen.
 */
interface IReaderSettingEvent {
    fun registerReaderSettingEvent(activity: BookReaderActivity)
}
