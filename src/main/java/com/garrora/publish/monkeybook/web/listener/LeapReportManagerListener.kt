/*
 * Pairs building the current report manager from two nullable beans with reading it back later.
 */
package com.garrora.publish.monkeybook.web.listener

import com.garrora.publish.monkeybook.utils.interact.BusinessBean
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager

interface LeapReportManagerListener {

    fun initCurrentReportManger(interactReportParamBean: InteractReportParamBean?, businessBean: BusinessBean?)

    /**
     * The return type allows null, so callers must check the result before using it.
     */
    fun getReportManager(): AbsReportManager?
}
