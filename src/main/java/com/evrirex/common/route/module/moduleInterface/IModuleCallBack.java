/*
 * Callback contract whose single run method receives the BaseActivity doing the dispatch.
 */
package com.evrirex.common.route.module.moduleInterface;

import com.evrirex.common.base.BaseActivity;

public interface IModuleCallBack {

    /**
     * 被目标调用
     *
     * @param dispatcherActivity
     */
    void run(BaseActivity dispatcherActivity);
}
