// Stand-in for the X5 web engine (Tencent TBS): WebViewClientExtension, the X5 core's client extension; only set on a view, never called here.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;

public class WebViewClientExtension extends ProxyWebViewClientExtension {
}
