/*
 * Groups task items under one title and icon; every property may be null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

data class OtherTask(
    val list: List<OtherTaskItem>? = null,
    val taskIcon:String?=null,
    val title:String?=null
)
