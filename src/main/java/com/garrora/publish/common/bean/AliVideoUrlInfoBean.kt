/*
 * Holds one video address result: expiry, file id, resolution labels and a list of Source entries,
 * all nullable with defaults.
 */
package com.garrora.publish.common.bean

data class AliVideoUrlInfoBean (
    val expired_time: Int? = 0,
    val fid: String? = "",
    val resolution: String? = "",
    val resolution_tab_name: String? = "",
    val resolution_title: String? = "",
    val source_list: List<Source>? = null
)
