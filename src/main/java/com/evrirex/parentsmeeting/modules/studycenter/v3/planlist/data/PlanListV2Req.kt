/*
 * Holds the parameters for a plan list request, where type and action choose whether tomorrow's
 * items, task info, header info or both are fetched.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

/**
 * Every field is mutable and defaults to null, so callers set only what a given request needs.
 */
data class PlanListV2Req(
    var stuId :Int? = null,
    var stuCouId :Int? = null,
    /**
     * type = 1明日待学，其余传0
     */
    var type :Int? = null,
    var planId :String? = null,
    var page :Int? = null,
    /**
     * 0仅获取任务信息 1仅获取公共头信息 2获取公共头信息和任务信息
     */
    var action :Int? = null,
    var size :Int? = null,
    var systemName :String? = null,
    var appVersionNumber :Int? = null,
    /**
     * 用户主题
     */
    var themeId :String? = null,
)
