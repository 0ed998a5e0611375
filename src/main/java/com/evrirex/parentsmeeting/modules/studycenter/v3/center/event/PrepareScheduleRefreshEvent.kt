package com.evrirex.parentsmeeting.modules.studycenter.v3.center.event

import com.evrirex.lib.framework.entity.BaseEvent

/**
 * 课表从待备课更新去刷新其他
 */
class PrepareScheduleRefreshEvent : BaseEvent()
