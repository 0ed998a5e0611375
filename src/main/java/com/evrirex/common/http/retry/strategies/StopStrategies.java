package com.evrirex.common.http.retry.strategies;

import com.evrirex.common.http.retry.Attempt;

import java.util.concurrent.TimeUnit;

/**
 * 常用的停止条件
 */
public final class StopStrategies {

    private StopStrategies() {
    }

    /**
     * 尝试 attemptNumber 次后停止
     */
    public static StopStrategy stopAfterAttempt(final int attemptNumber) {
        return new StopStrategy() {
            @Override
            public boolean shouldStop(Attempt attempt) {
                return attempt.getAttemptNumber() >= attemptNumber;
            }
        };
    }

    /**
     * 尝试 attemptNumber 次，或距第一次尝试已超过 delay 后停止
     */
    public static StopStrategy stopAfterDelayAndAttempt(final int attemptNumber, long delay, TimeUnit timeUnit) {
        final long maxDelayMillis = timeUnit.toMillis(delay);
        return new StopStrategy() {
            @Override
            public boolean shouldStop(Attempt attempt) {
                return attempt.getAttemptNumber() >= attemptNumber
                        || attempt.getDelaySinceFirstAttempt() >= maxDelayMillis;
            }
        };
    }
}
