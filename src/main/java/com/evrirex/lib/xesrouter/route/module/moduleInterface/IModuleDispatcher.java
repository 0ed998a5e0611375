package com.evrirex.lib.xesrouter.route.module.moduleInterface;

import android.app.Activity;
import android.os.Bundle;

// task to do anything before move to detail module
public interface IModuleDispatcher {

    /** 启动使用 */
    void dispatch(Activity dispatcherActivity, Bundle startModuleParam, int requestCode);

}
