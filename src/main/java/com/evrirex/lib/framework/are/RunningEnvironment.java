package com.evrirex.lib.framework.are;

import android.app.Application;
import android.content.Context;

/**
 * 运行环境：应用启动时保存全局 Context，业务层的运行环境继承它
 */
public class RunningEnvironment {
    public static Context sAppContext;

    public static void init(Application application) {
        sAppContext = application;
    }
}
