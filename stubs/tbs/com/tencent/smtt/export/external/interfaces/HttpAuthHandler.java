// Stand-in for the X5 web engine (Tencent TBS): HttpAuthHandler, the answer to an HTTP authentication request.
package com.tencent.smtt.export.external.interfaces;

public interface HttpAuthHandler {
    void proceed(String username, String password);

    void cancel();
}
