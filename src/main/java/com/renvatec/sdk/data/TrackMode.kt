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

/** Continuous reading of the page's tracks. */
val TrackMode.isContinue: Boolean get() = this == TrackMode.CONTINUE_READING

/** Repeat reading between two tracks. */
val TrackMode.isRepeat: Boolean get() = this == TrackMode.REPEAT_READING

/** Follow reading, each track evaluated after it is played. */
fun TrackMode.isFollow(): Boolean = this == TrackMode.FOLLOW_READING

/** Recitation of the chosen tracks. */
fun TrackMode.isRecite(): Boolean = this == TrackMode.RECITE
