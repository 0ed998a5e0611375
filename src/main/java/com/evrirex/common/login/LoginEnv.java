/*
 * Two checks on the debugLogin switch read from AsProfilerManager: isDebugLogin reports it in any
 * build, isDevDebugLogin only when AppConfig.DEBUG is also true.
 */
package com.evrirex.common.login;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.xesdebug.asprofiler.no.op.AsProfilerManager;

public class LoginEnv {
    /**
     * 是否配置了debugLogin
     */
    public static boolean isDebugLogin(){
        return AsProfilerManager.getInstance().isDebugLogin();
    }

    /**
     * 仅在DEBUG包下生效的debugLogin配置
     */
    public static boolean isDevDebugLogin(){
        return AppConfig.DEBUG && AsProfilerManager.getInstance().isDebugLogin();
    }
}
