package com.evrirex.common.route.module.moduleInterface;

import android.content.Context;

import com.evrirex.common.route.module.entity.ModuleData;

/** 模块跳转拦截 */
public interface IModuleInterceptor {

    /**
     * 执行拦截逻辑
     *
     * @param postCard 页面路由
     * @param callback 拦截回调
     */
    void process(ModuleData postCard, IModuleInterceptorCallback callback);

    /** 拦截器初始化 */
    void init(Context context);
}
