package com.evrirex.lib.xesdebug.asprofiler.no.op;

import java.util.List;

/**
 * 调试面板的网络配置：抓包白名单域名和公共参数名
 */
public abstract class RegisterNet {
    /** 宿主配置的网络信息来源 */
    protected RegisterNet source;

    public abstract List<String> whiteHosts();

    public abstract List<String> commonParams();

    public void set(RegisterNet other) {
        this.source = other;
    }
}
