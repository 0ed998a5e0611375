/*
 * Holds one selectable parent entry, with an optional, replaceable list of TestTeachers children.
 */
package com.garrora.publish.course.bean

import java.util.ArrayList

data class TestParents(
    var teachers: ArrayList<TestTeachers>? = null,
    val title: String? = "",
    val value: String? = "",
    val id: Int = 0,
    val level: Int = 0,
    var isSelect: Boolean = false
)
