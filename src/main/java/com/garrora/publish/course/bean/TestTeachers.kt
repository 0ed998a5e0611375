/*
 * Holds one selectable child entry whose selection flag and name can change.
 */
package com.garrora.publish.course.bean

data class TestTeachers(
    val title: String? = "",
    val value: String? = "",
    val id: Int = 0,
    val level: Int = 0,
    var isSelect: Boolean = false,
    var name: String? = ""
)
