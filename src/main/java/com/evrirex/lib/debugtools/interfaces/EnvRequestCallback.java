package com.evrirex.lib.debugtools.interfaces;

import com.evrirex.lib.debugtools.testevn.EnvBean;

/**
 * 测试环境列表的请求结果
 */
public interface EnvRequestCallback {
    void onSuccess(EnvBean data);
}
