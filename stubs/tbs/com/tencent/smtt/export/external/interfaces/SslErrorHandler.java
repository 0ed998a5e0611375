// Stand-in for the X5 web engine (Tencent TBS): SslErrorHandler, the answer to an SslError.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
