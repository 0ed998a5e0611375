/*
 * Read-only record for one extra task, carrying its Action, button and status text, icons and
 * numeric flags, each defaulting to null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action

data class OtherTaskItem(
    val action: Action? = null,
    val appIcon: String? = null,
    val buttonText: String? = null,
    val code: Double? = null,
    val name: String? = null,
    val mid:String?=null,
    val dataInfo:String?=null,
    val pattern:Int?=null,
    val planDescription:String?=null,
    val rstatus: Double? = null,
    val status: String? = null,
    val statusName: String? = null,
    val support: Double? = null,
    val taskIcon: String? = null,
    val taskType: Double? = null,
    val taskUniqId:String?=null,
    val toastMsg:String?=null
)
