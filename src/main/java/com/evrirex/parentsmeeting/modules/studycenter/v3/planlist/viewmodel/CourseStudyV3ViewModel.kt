/*
 * Holds one lazily created CocosDownloadUtil and forwards pre-download requests for a plan's task
 * to it. initCocos must run first, because pendingDownload does nothing while the helper is still
 * null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel

import android.app.Application
import android.content.Context

import com.evrirex.lib.contentbase.viewmodel.BaseViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.CommonTaskItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.CocosDownloadUtil

/**
 * description: 学习中心学习页ViewModel
 */
class CourseStudyV3ViewModel(application: Application) : BaseViewModel(application) {

    private var cocosDownloadUtil: CocosDownloadUtil? = null

    fun initCocos(context: Context){
        // Repeated calls keep the first helper and the context it was built with.
        if(cocosDownloadUtil == null){
            cocosDownloadUtil = CocosDownloadUtil(context)
        }
    }

    // cocos预下载
    fun pendingDownload(planId: String, studyTask: CommonTaskItem, callBack: CocosDownloadUtil.DownloadCallBack){
        cocosDownloadUtil?.pendingToDownload(planId,studyTask,callBack)
    }
}
