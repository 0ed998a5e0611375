/*
 * Parcelable event carrying a fix type, from which an index is derived.
 */
package com.garrora.publish.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookMainFixEvent(
        var fixType: Int = 0
): Parcelable {

    /**
     * fixType 1, 2 or 3 passes through unchanged; any other value, such as 7 or -1, gives index 0.
     */
    val index: Int
        get() = when(fixType){
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
}
