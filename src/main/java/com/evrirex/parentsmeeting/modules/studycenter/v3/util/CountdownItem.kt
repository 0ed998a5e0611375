package com.evrirex.parentsmeeting.modules.studycenter.v3.util

/**
 * 记录每任务的倒计时数据
 */

internal data class CountdownItem(val endTime: Long, val lastUpdate: Long)
