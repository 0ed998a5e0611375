/*
 * A BaseEvent that carries an Action, an optional request code and an untyped tag, with a readable
 * toString.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

import com.evrirex.lib.framework.entity.BaseEvent
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action

/**
 * desc : 跳转事件
 */
class PlanListJumpData (
    val action: Action?=null,
    val requestCode: Int?=null,
    val unique: Any? = null) : BaseEvent() {

    /**
     * The printed labels differ from the code: the class shows as PlanListJumpEvent and unique
     * shows as mainPosition.
     */
    override fun toString(): String {
        return "PlanListJumpEvent{" +
                "action=" + action +
                ", requestCode=" + requestCode +
                ", mainPosition=" + unique +
                '}'
    }
}
