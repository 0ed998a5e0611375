// Stand-in for the X5 web engine (Tencent TBS): WebResourceRequest, a request the page makes.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    String getMethod();

    java.util.Map<String, String> getRequestHeaders();
}
