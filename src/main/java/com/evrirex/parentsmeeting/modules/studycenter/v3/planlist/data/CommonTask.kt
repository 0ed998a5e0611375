/*
 * Groups task items under a title, icon and stage type; every field defaults to null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

data class CommonTask(
        val list: List<CommonTaskItem>? = null,
        val taskIcon: String? = null, //图标
        val title: String? = null,
        val stageType: Int? = null
)
