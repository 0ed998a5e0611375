package com.evrirex.common.route.module.moduleInterface;

import com.evrirex.common.route.module.entity.ModuleData;

/** 拦截回调 */
public interface IModuleInterceptorCallback {

    /**
     * 拦截器路由通过
     *
     * @param postcard
     */
    void onContinue(ModuleData postcard);

    /**
     * 拦截器路由不通过，中断
     *
     * @param exception
     */
    void onInterrupt(Throwable exception);

}
