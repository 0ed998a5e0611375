package com.evrirex.parentsmeeting.modules.studycenter.v3.center.event

import com.evrirex.lib.framework.entity.BaseEvent
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.BaseCardEntity

/**
 * 刷新备课
 * @param data card entity to refresh
 */
data class PrepareSingleRefreshEvent(val data: BaseCardEntity?) : BaseEvent()
