package com.evrirex.common.http.retry;

/**
 * 重试达到停止条件（或被中断）仍未成功
 */
public final class RetryException extends Exception {
    private final int numberOfFailedAttempts;
    private final Attempt<?> lastFailedAttempt;

    public RetryException(int numberOfFailedAttempts, Attempt<?> lastFailedAttempt) {
        super("Retrying failed to complete successfully after " + numberOfFailedAttempts + " attempts.",
                lastFailedAttempt != null && lastFailedAttempt.hasException() ? lastFailedAttempt.getExceptionCause() : null);
        this.numberOfFailedAttempts = numberOfFailedAttempts;
        this.lastFailedAttempt = lastFailedAttempt;
    }

    public int getNumberOfFailedAttempts() {
        return numberOfFailedAttempts;
    }

    public Attempt<?> getLastFailedAttempt() {
        return lastFailedAttempt;
    }
}
