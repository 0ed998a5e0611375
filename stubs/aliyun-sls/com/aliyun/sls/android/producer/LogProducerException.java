// Stand-in for the log service SDK class com.aliyun.sls.android.producer.LogProducerException.
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}
