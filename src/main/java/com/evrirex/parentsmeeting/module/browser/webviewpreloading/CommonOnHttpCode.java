package com.evrirex.parentsmeeting.module.browser.webviewpreloading;

/**
 * 网页里某个请求返回了 http 状态码（用于记录加载出错的地址）。
 */
public interface CommonOnHttpCode {
    void onHttpCode(String url, int code);
}
