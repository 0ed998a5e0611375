package com.evrirex.common.http.retry;

import java.util.concurrent.ExecutionException;

/**
 * 一次尝试的结果：返回值或异常
 *
 * @param <V> 返回值类型
 */
public interface Attempt<V> {
    /**
     * 返回值；尝试以异常结束时抛出包装后的 ExecutionException
     */
    V get() throws ExecutionException;

    boolean hasResult();

    boolean hasException();

    V getResult() throws IllegalStateException;

    Throwable getExceptionCause() throws IllegalStateException;

    /**
     * 第几次尝试，从 1 开始
     */
    long getAttemptNumber();

    /**
     * 距第一次尝试开始的毫秒数
     */
    long getDelaySinceFirstAttempt();

    /**
     * 第一次尝试开始的时间（System.nanoTime）
     */
    long getFirstCallTimestamp();
}
