package com.evrirex.common.http.retry;

import com.evrirex.common.http.retry.strategies.BlockStrategy;
import com.evrirex.common.http.retry.strategies.RetryStrategy;
import com.evrirex.common.http.retry.strategies.StopStrategy;
import com.evrirex.common.http.retry.strategies.WaitStrategy;

/**
 * 重试参数：是否重试、何时停止、等待多久、如何等待。由 {@link RetryerParamsBuilder} 创建
 */
public class RetryerParams {
    private final RetryStrategy retryStrategy;
    private final StopStrategy stopStrategy;
    private final WaitStrategy waitStrategy;
    private final BlockStrategy blockStrategy;

    RetryerParams(RetryStrategy retryStrategy, StopStrategy stopStrategy, WaitStrategy waitStrategy,
                  BlockStrategy blockStrategy) {
        this.retryStrategy = retryStrategy;
        this.stopStrategy = stopStrategy;
        this.waitStrategy = waitStrategy;
        this.blockStrategy = blockStrategy;
    }

    public RetryStrategy getRetryStrategy() {
        return retryStrategy;
    }

    public StopStrategy getStopStrategy() {
        return stopStrategy;
    }

    public WaitStrategy getWaitStrategy() {
        return waitStrategy;
    }

    public BlockStrategy getBlockStrategy() {
        return blockStrategy;
    }
}
