package com.evrirex.lib.debugtools.interfaces;

/**
 * 调试工具选定测试环境时回调，env 为环境标识
 */
public interface EnvSelectedCallback {
    void onSelected(String env);
}
