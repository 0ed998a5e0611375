/*
 * Carries a nullable list of ClassroomResourceBean sections as a Parcelable, null by default.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize

data class ClassroomTestBean(
    var sections: List<ClassroomResourceBean>? = null
) : Parcelable
