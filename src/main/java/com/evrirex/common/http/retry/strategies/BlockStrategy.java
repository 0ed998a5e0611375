package com.evrirex.common.http.retry.strategies;

/**
 * 同步重试时的等待方式
 */
public interface BlockStrategy {
    void block(long sleepTime) throws InterruptedException;
}
