/*
 * Immutable pairing of a RectF showRect with a start flag.
 */
package com.renvatec.sdk.bookreader.data

import android.graphics.RectF

data class RepeatFlagTag(
    val showRect: RectF,
    val start: Boolean
)
