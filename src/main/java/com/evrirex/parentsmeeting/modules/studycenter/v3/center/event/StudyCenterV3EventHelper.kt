/*
 * Wraps EventBusUtil.post so callers can fire each refresh event without building it, and every
 * call posts a new instance.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.event

import com.evrirex.lib.framework.utils.EventBusUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.BaseCardEntity

object StudyCenterV3EventHelper {

    /**
     * A null data is passed into the event as it is.
     */
    fun postPrepareSingleRefresh(data: BaseCardEntity?) {
        EventBusUtil.post(PrepareSingleRefreshEvent(data))
    }

    fun postPrepareAllRefresh() {
        EventBusUtil.post(PrepareAllRefreshEvent())
    }

    fun postSchedulePendingToRefresh() {
        EventBusUtil.post(PrepareScheduleRefreshEvent())
    }
}
