package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel

import android.app.Application

import com.evrirex.lib.contentbase.viewmodel.BaseViewModel

/**
 * @description：购物清单vm
 */
class ConsumerGoodsViewModel(application: Application) : BaseViewModel(application) {

}
