// Stand-in for com.alibaba.sdk.android.httpdns.log logger hook (Aliyun HTTP DNS): receives the SDK's log lines.
package com.alibaba.sdk.android.httpdns.log;

public interface ILogger {
    void log(String msg);
}
