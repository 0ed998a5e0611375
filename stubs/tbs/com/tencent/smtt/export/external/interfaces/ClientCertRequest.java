// Stand-in for the X5 web engine (Tencent TBS): ClientCertRequest, a server asking for a client certificate.
package com.tencent.smtt.export.external.interfaces;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public interface ClientCertRequest {
    void proceed(PrivateKey privateKey, X509Certificate[] chain);

    void cancel();
}
