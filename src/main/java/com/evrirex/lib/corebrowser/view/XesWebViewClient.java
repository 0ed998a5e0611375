package com.evrirex.lib.corebrowser.view;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * 应用内网页的 WebViewClient 基类；业务页面继承它并按需覆写回调
 */
public class XesWebViewClient extends WebViewClient {
}
