/*
 * Keeps one report manager for a page: initCurrentReportManger saves both beans, creates a new
 * PictureBookReportManager, hands it the beans and then calls load, and getReportManager returns
 * that instance. Before the first init call the getter yields null, and every later call replaces
 * the manager.
 */
package com.garrora.publish.monkeybook.main.frg

import com.garrora.publish.monkeybook.utils.interact.BusinessBean
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager
import com.garrora.publish.monkeybook.utils.interact.net.biz.impl.PictureBookReportManager
import com.garrora.publish.monkeybook.web.listener.LeapReportManagerListener

class LeapReportManagerListenerImpl : LeapReportManagerListener {

    var currentReportManager: AbsReportManager? = null
    var interactReportParamBean: InteractReportParamBean? = null
    var businessBean: BusinessBean? = null

    override fun initCurrentReportManger(
        interactReportParamBean: InteractReportParamBean?,
        businessBean: BusinessBean?
    ) {
        this.interactReportParamBean = interactReportParamBean
        this.businessBean = businessBean
        // The manager type is fixed whatever the arguments are; load runs only after both beans
        // have been passed in.
        currentReportManager = PictureBookReportManager()
        currentReportManager?.init(interactReportParamBean)
        currentReportManager?.initBusinessBean(businessBean)
        currentReportManager?.load()
    }

    override fun getReportManager() = currentReportManager

}
