package com.evrirex.lib.xesdebug.asprofiler.no.op;

import java.util.Map;

/**
 * 调试面板显示的用户信息
 */
public abstract class RegisterUser {
    /** 宿主配置的用户信息来源 */
    protected RegisterUser source;

    public abstract Map<String, String> getData();

    public void set(RegisterUser other) {
        this.source = other;
    }
}
