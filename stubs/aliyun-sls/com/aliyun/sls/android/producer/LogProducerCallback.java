// Stand-in for the log service SDK interface com.aliyun.sls.android.producer.LogProducerCallback (result of one send).
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
