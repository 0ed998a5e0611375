package com.evrirex.common.http.retry.strategies;

import com.evrirex.common.http.retry.Attempt;

import java.util.concurrent.TimeUnit;

/**
 * 常用的等待间隔
 */
public final class WaitStrategies {

    private WaitStrategies() {
    }

    /**
     * 每次重试前等待固定时长
     */
    public static WaitStrategy fixedWait(long sleepTime, TimeUnit timeUnit) {
        final long sleepMillis = timeUnit.toMillis(sleepTime);
        return new WaitStrategy() {
            @Override
            public long computeSleepTime(Attempt attempt) {
                return sleepMillis;
            }
        };
    }
}
