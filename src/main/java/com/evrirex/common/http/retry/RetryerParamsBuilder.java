package com.evrirex.common.http.retry;

import com.evrirex.common.http.retry.strategies.BlockStrategy;
import com.evrirex.common.http.retry.strategies.RetryStrategy;
import com.evrirex.common.http.retry.strategies.StopStrategy;
import com.evrirex.common.http.retry.strategies.WaitStrategy;

/**
 * 创建 {@link RetryerParams}；未指定等待方式时用 Thread.sleep
 */
public class RetryerParamsBuilder {
    private RetryStrategy retryStrategy;
    private StopStrategy stopStrategy;
    private WaitStrategy waitStrategy;
    private BlockStrategy blockStrategy = new BlockStrategy() {
        @Override
        public void block(long sleepTime) throws InterruptedException {
            Thread.sleep(sleepTime);
        }
    };

    private RetryerParamsBuilder() {
    }

    public static RetryerParamsBuilder newBuilder() {
        return new RetryerParamsBuilder();
    }

    public RetryerParamsBuilder withRetryStrategy(RetryStrategy retryStrategy) {
        this.retryStrategy = retryStrategy;
        return this;
    }

    public RetryerParamsBuilder withStopStrategy(StopStrategy stopStrategy) {
        this.stopStrategy = stopStrategy;
        return this;
    }

    public RetryerParamsBuilder withWaitStrategy(WaitStrategy waitStrategy) {
        this.waitStrategy = waitStrategy;
        return this;
    }

    public RetryerParamsBuilder withBlockStrategy(BlockStrategy blockStrategy) {
        this.blockStrategy = blockStrategy;
        return this;
    }

    public RetryerParams build() {
        return new RetryerParams(retryStrategy, stopStrategy, waitStrategy, blockStrategy);
    }
}
