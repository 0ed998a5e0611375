package com.evrirex.parentsmeeting.modules.studycenter.v3.center.event

import com.evrirex.lib.framework.entity.BaseEvent

/**
 * 备课刷新(所有卡片重新刷新)
 */
class PrepareAllRefreshEvent : BaseEvent()
