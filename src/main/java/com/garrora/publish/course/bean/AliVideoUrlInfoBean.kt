/*
 * Describes one video resolution and its source list; strings default empty, source_list to null.
 */
package com.garrora.publish.course.bean

data class AliVideoUrlInfoBean(
    val expired_time: Int? = 0,
    val fid: String? = "",
    val resolution: String? = "",
    val resolution_tab_name: String? = "",
    val resolution_title: String? = "",
    val source_list: List<Source>? = null
)
