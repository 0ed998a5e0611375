/*
 * Parcelable event pairing a fix type with a tab theme value.
 */
package com.garrora.publish.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookMainTabThemeEvent(
        var fixType: Int = 0,
        var tabTheme: Int = 0
): Parcelable {
    /**
     * Only fixType feeds this: 1, 2 and 3 are kept, anything else becomes 0, and tabTheme is
     * ignored.
     */
    val index: Int
        get() = when(fixType){
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
}
