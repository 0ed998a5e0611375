/*
 * Route path strings for the advert module's feedback page and feedback result page.
 */
package com.evrirex.lib.xesrouter.path.business;

public interface AdvertRoute {

    /**
     * 广告模块
     */
    String ADVERT_MODULE = "/advertmanager";
    //意见反馈页面
    String ASK = "/advertmanager/AppAskActivity/xrsmodule";
    String ASK_RESULT = "/advertmanager/AppAskResultActivity/xrsmodule";
}
