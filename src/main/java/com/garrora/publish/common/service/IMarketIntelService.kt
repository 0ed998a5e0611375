package com.garrora.publish.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.garrora.publish.common.web.bean.WebAliVideoBean

/**
 * Extends the ARouter IProvider interface, so implementations are obtained through ARouter service
 * lookup.
 */
interface IMarketIntelService : IProvider{
    fun gotoVideoByTeachMaterial(webAliVideoBean: WebAliVideoBean)
    fun gotoVideoByTeachMaterial(eamId:String,eamPageId:String,map:Map<String,String>)
}
