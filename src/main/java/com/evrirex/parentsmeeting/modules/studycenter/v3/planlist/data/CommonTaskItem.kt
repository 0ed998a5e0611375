/*
 * Describes a single task entry with its status codes, texts, icons, required-task counts and an
 * optional Action and MsgWindow; every property is nullable and defaults to null, so an instance
 * can be built from any subset of its fields.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action

/**
 * Only action is a var, so it alone can be replaced after construction, and equals, hashCode and
 * copy still take its current value into account.
 */
data class CommonTaskItem(
        var action: Action? = null,
        val msgWindow: MsgWindow? = null,
        val buttonText: String? = null,
        val code: Int? = null,
        val name: String? = null,
        val mid: String? = null,
        val dataInfo: String? = null,
        val pattern: Int? = null,
        val rstatus: Int? = null,
        val status: Int? = null,
        val statusName: String? = null,
        val title: String? = null,
        val support: Int? = null,
        val taskDesc: String? = null,
        val taskIcon: String? = null,
        val taskType: Int? = null,
        val taskUniqId: String? = null,
        val totalRequiredTaskNum: Int? = null,
        val finishedRequiredTaskNum: Int? = null,
        val doneIcon: String? = null,
        val toastMsg: String? = null,
        val isCocos: Boolean? = null,
        val isRequired: Boolean? = null,
        val catalog: String? = null,
        val tips: String? = null,
)
