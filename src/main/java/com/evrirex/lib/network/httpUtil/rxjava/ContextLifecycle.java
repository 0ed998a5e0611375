package com.evrirex.lib.network.httpUtil.rxjava;

/**
 * 订阅者随页面的哪个生命周期取消
 */
public enum ContextLifecycle {
    OnPause,
    OnStop,
    OnDestroy
}
