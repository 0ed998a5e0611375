// Stand-in for com.alibaba.sdk.android.httpdns.log.HttpDnsLog (Aliyun HTTP DNS): switches the SDK's logging and forwards it to the given logger.
package com.alibaba.sdk.android.httpdns.log;

public class HttpDnsLog {

    private static volatile boolean sEnabled;
    private static volatile ILogger sLogger;

    public static void enable(boolean enable) {
        sEnabled = enable;
    }

    public static void setLogger(ILogger logger) {
        sLogger = logger;
    }
}
