/*
 * Keys a task: planId and type are fixed, taskUniqId and taskType reassignable.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

data class PlanListV3Identifier(
    val planId :String? = null,
    val type :Int? = null,
    var taskUniqId :String? = null,
    var taskType :Int? = null,
)
