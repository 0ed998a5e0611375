package com.evrirex.common.http.retry.strategies;

import com.evrirex.common.http.retry.Attempt;

/**
 * 判断一次尝试的结果是否需要重试
 */
public interface RetryStrategy {
    boolean needRetry(Attempt attempt);
}
