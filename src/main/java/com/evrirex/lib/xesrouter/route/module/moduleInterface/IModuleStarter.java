package com.evrirex.lib.xesrouter.route.module.moduleInterface;

/**
 * 模块Activity启动抽象接口类
 */
public interface IModuleStarter {

    /**
     * Starts a module's activity, identified by module type and sub id.
     */
    void start(int moduleType, int subID);

}
