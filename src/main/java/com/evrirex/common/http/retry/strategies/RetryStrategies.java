package com.evrirex.common.http.retry.strategies;

import com.evrirex.common.http.retry.Attempt;

import okhttp3.Response;

/**
 * 常用的重试判断
 */
public final class RetryStrategies {

    private RetryStrategies() {
    }

    /**
     * 接口请求的重试判断：出现异常、没有响应（网络失败）或 http 状态码不是 2xx 时重试。
     * 响应成功时是否重试还由请求的 ResponseDataDetector 根据业务数据决定
     */
    public static RetryStrategy xesOpRetry() {
        return new RetryStrategy() {
            @Override
            public boolean needRetry(Attempt attempt) {
                if (attempt.hasException()) {
                    return true;
                }
                Object result = attempt.getResult();
                if (result == null) {
                    return true;
                }
                if (result instanceof Response) {
                    return !((Response) result).isSuccessful();
                }
                return false;
            }
        };
    }
}
