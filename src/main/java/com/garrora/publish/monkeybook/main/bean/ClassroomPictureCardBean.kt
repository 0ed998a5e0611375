/*
 * Wraps one position index, zero by default, so it can be passed as a Parcelable.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClassroomPictureCardBean(
    var position:Int=0
):Parcelable
