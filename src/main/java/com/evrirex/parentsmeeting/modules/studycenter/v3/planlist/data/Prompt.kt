/*
 * Describes one prompt with its text, tap action, display status and optional message window.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action

/**
 * All properties are read-only and default to null, including status.
 */
data class Prompt(
    /**
     * 提示类型   1：教师信息（公共）2：温馨提示（公共）
     */
    val type :Int? = null,
    /**
     * 提示文案
     */
    val tip :String? = null,
    val action :Action? = null,
    /**
     * 0不显示 1显示
     */
    val status :Int? = null,
    val msgWindow :MsgWindow? = null,
)
