package com.evrirex.common.http.retry;

import com.evrirex.common.http.retry.strategies.BlockStrategy;
import com.evrirex.common.http.retry.strategies.RetryStrategy;
import com.evrirex.common.http.retry.strategies.StopStrategy;
import com.evrirex.common.http.retry.strategies.WaitStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 创建同步重试用的 {@link Retryer}：单次尝试直接执行（不限时），等待方式默认 Thread.sleep
 */
public class RetryerBuilder<V> {
    private RetryStrategy retryStrategy;
    private StopStrategy stopStrategy;
    private WaitStrategy waitStrategy;
    private BlockStrategy blockStrategy = new BlockStrategy() {
        @Override
        public void block(long sleepTime) throws InterruptedException {
            Thread.sleep(sleepTime);
        }
    };
    private AttemptTimeLimiter<V> attemptTimeLimiter = new AttemptTimeLimiter<V>() {
        @Override
        public V call(Callable<V> callable) throws Exception {
            return callable.call();
        }
    };
    private final List<RetryListener> listeners = new ArrayList<>();

    private RetryerBuilder() {
    }

    public static <V> RetryerBuilder<V> newBuilder() {
        return new RetryerBuilder<V>();
    }

    public RetryerBuilder<V> withRetryStrategy(RetryStrategy retryStrategy) {
        this.retryStrategy = retryStrategy;
        return this;
    }

    public RetryerBuilder<V> withStopStrategy(StopStrategy stopStrategy) {
        this.stopStrategy = stopStrategy;
        return this;
    }

    public RetryerBuilder<V> withWaitStrategy(WaitStrategy waitStrategy) {
        this.waitStrategy = waitStrategy;
        return this;
    }

    public RetryerBuilder<V> withRetryListener(RetryListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public Retryer<V> build() {
        return new Retryer<V>(attemptTimeLimiter, stopStrategy, waitStrategy, retryStrategy, blockStrategy,
                new ArrayList<>(listeners));
    }
}
