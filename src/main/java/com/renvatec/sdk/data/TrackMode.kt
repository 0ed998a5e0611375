package com.renvatec.sdk.data

/**
 * How the reader is playing the tracks of a page: normal clicking, one track, the whole page, in
 * order, continuous reading, repeat reading, follow reading or recitation.
 */
enum class TrackMode {
    NORMAL,
    SINGLE,
    PAGE,
    ORDER,
    CONTINUE_READING,
    REPEAT_READING,
    FOLLOW_READING,
    RECITE,
}
