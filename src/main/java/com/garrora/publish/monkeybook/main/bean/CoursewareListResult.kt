/*
 * Pairs a resource type with a list of ClassroomResourceBean, read by Gson from the resource_type
 * and list keys and passed on as a Parcelable. The list defaults to null.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoursewareListResult(
    @SerializedName("resource_type")
    var resourceType: String = "",
    @SerializedName("list")
    var resourceList: List<ClassroomResourceBean>? = null
) : Parcelable
