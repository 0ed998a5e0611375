/*
 * Carries one feature entry's icon drawable, title text, jump type code and target URL.
 */
package com.garrora.publish.course.bean

import android.graphics.drawable.Drawable

import java.io.Serializable

data class TopFeatureBean(
    val iconLink: Drawable?,
    val titleText: String = "",
    val jumpType: Int,
    val url: String = ""
) :
    Serializable {

}
