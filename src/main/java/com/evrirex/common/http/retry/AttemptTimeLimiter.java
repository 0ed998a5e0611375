package com.evrirex.common.http.retry;

import java.util.concurrent.Callable;

/**
 * 限制单次尝试的执行时间
 */
public interface AttemptTimeLimiter<V> {
    V call(Callable<V> callable) throws Exception;
}
