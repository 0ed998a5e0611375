package com.evrirex.common.http.retry;

import okhttp3.Call;

/**
 * 一个可重试的异步请求：每次尝试由 {@link CallGenerator} 生成新的 Call。
 * 由 {@link RetryerRequestBuilder} 创建
 */
public class RetryerRequest {
    private final CallGenerator callGenerator;
    private final RetryerParams retryParams;
    private final ResponseDataDetector responseDataDetector;
    private volatile boolean needCancel;
    private volatile int requestCount;

    /**
     * 生成一次请求的 Call（OkHttp 的 Call 只能执行一次）
     */
    public interface CallGenerator {
        Call createCall();
    }

    /**
     * 检查响应内容：返回 0 为成功，其它值按失败处理（继续重试）
     */
    public interface ResponseDataDetector {
        int onResult(String data);
    }

    RetryerRequest(CallGenerator callGenerator, RetryerParams retryParams, ResponseDataDetector responseDataDetector) {
        this.callGenerator = callGenerator;
        this.retryParams = retryParams;
        this.responseDataDetector = responseDataDetector;
    }

    public CallGenerator getCallGenerator() {
        return callGenerator;
    }

    public RetryerParams getRetryParams() {
        return retryParams;
    }

    public ResponseDataDetector getResponseDataDetector() {
        return responseDataDetector;
    }

    /**
     * 是否已取消（如页面已销毁），取消后不再重试
     */
    public boolean isNeedCancel() {
        return needCancel;
    }

    public void setNeedCancel(boolean needCancel) {
        this.needCancel = needCancel;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }
}
