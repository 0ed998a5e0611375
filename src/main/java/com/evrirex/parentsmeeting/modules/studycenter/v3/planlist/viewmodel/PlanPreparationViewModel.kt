package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel

import android.app.Application

import com.evrirex.lib.contentbase.viewmodel.BaseViewModel

/**
 * @description：课程筹备vm
 */
class PlanPreparationViewModel(application: Application) : BaseViewModel(application) {

}
