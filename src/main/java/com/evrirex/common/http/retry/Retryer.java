/*
 * Runs a task repeatedly until a retry strategy accepts the outcome or a stop strategy ends it, in
 * two forms. call runs a Callable synchronously in a loop. It wraps each outcome in a
 * ResultAttempt or ExceptionAttempt and notifies listeners, then returns, throws RetryException,
 * or closes a Closeable result and blocks for the wait time. enqueue runs an OkHttp request
 * asynchronously: the callback from createRetryerCallback judges each response or failure. To
 * retry, it posts a delayed enqueue on the RetryDispatcher handler, which creates a fresh Call. In
 * the asynchronous form the attempt count lives on the RetryerRequest, so it carries across the
 * separate callbacks.
 */
package com.evrirex.common.http.retry;

import android.os.Handler;

import com.evrirex.common.http.retry.strategies.BlockStrategy;
import com.evrirex.common.http.retry.strategies.RetryStrategy;
import com.evrirex.common.http.retry.strategies.StopStrategy;
import com.evrirex.common.http.retry.strategies.WaitStrategy;
import com.evrirex.common.http.retry.utils.RetryerLog;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * A class that will retry a callable if it fails, and until a stop condition is met.
 */

public final class Retryer<V> {
    /**
     * The asynchronous path checks the retry, stop and wait strategies for null. There a null stop
     * strategy never stops and a null wait strategy means 300 ms.
     */
    private final StopStrategy stopStrategy;
    private final WaitStrategy waitStrategy;
    private final BlockStrategy blockStrategy;
    private final Collection<RetryListener> listeners;
    private final RetryStrategy retryStrategy;
    private final AttemptTimeLimiter<V> attemptTimeLimiter;

    private static final String TAG = "Retryer";

    private void logd(String message) {
        RetryerLog.logd(TAG + " " + message);
    }

    /**
     * @param attemptTimeLimiter to prevent from any single attempt from spinning infinitely
     * @param stopStrategy       the strategy used to decide when the retryer must stop retrying
     * @param waitStrategy       the strategy used to decide how much time to sleep between attempts
     * @param blockStrategy      the strategy used to decide how to block between retry attempts
     * @param retryStrategy      the strategy used to decide if we should retry or not
     * @param listeners          collection of retry listeners
     */
    public Retryer(AttemptTimeLimiter<V> attemptTimeLimiter, StopStrategy stopStrategy, WaitStrategy waitStrategy,
                   RetryStrategy retryStrategy, BlockStrategy blockStrategy, Collection<RetryListener> listeners) {
        this.attemptTimeLimiter = attemptTimeLimiter;
        this.stopStrategy = stopStrategy;
        this.waitStrategy = waitStrategy;
        this.blockStrategy = blockStrategy;
        this.retryStrategy = retryStrategy;
        this.listeners = listeners;
    }


    /**
     * @param retryParams the stop, wait, block and retry strategies to use
     */
    public Retryer(RetryerParams retryParams) {
        this.stopStrategy = retryParams.getStopStrategy();
        this.waitStrategy = retryParams.getWaitStrategy();
        this.blockStrategy = retryParams.getBlockStrategy();
        this.retryStrategy = retryParams.getRetryStrategy();
        this.attemptTimeLimiter = null;
        // No listeners are set in this form, so doRetry skips listener notification.
        this.listeners = null;

    }

    private okhttp3.Callback createRetryerCallback(final RetryerRequest retryerRequest,
                                                   final Callback resultCallback) {

        // Taken when the callback is built; enqueue builds a new callback for every attempt, so
        // each attempt is timed from its own enqueue.
        final long startTime = System.nanoTime();

        // Retries are posted to this handler with a delay, so the wait does not block the OkHttp
        // callback thread.
        final Handler dispatchHandler = RetryDispatcher.getInstance().getOrCreateDispatchHandler();
        return new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                logd(" onFailure " + call.isCanceled() + " " + call.isExecuted() + " " + call.request().url());
                // Only a call that was executed is judged for retry; otherwise the failure goes
                // straight to the caller. If doRetry throws, the caller gets the original network
                // error, not the one doRetry raised.
                if (call.isExecuted()) {
                    try {
                        doRetry(call, null, e, resultCallback);
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                        resultCallback.onFailure(call, e);
                    }
                } else {
                    resultCallback.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                logd("onResponse... " + response.code() + " " + response.isSuccessful() + " " + call.request().url());
                // Every response, successful or not, goes through doRetry; an unsuccessful status
                // is retried only if the retry strategy asks for it.
                doRetry(call, response, null, resultCallback);
            }

            private void doRetry(Call call, Response response, IOException e, final Callback resultCallback) throws IOException {

                // cancel by user
                if (retryerRequest.isNeedCancel()) {
                    // When reached from onResponse, e is null here, so a cancellation exception is passed.
                    if (response != null) {
                        response.close();
                    }
                    resultCallback.onFailure(call, e != null ? e : new IOException("Canceled"));
                    return;
                }

                // Incremented before the attempt is built, so the first attempt is number 1 and
                // the third retry is number 4.
                retryerRequest.setRequestCount(retryerRequest.getRequestCount() + 1);

                int requestCount = retryerRequest.getRequestCount();
                logd("doRetry " + requestCount + " " + retryerRequest.isNeedCancel() + " " + call.isCanceled());

                Attempt attempt;
                try {
                    // On the failure path response is null, so the strategies see a result attempt
                    // holding null rather than the IOException.
                    attempt = new ResultAttempt(response, requestCount,
                            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime), startTime);
                } catch (Throwable t) {
                    attempt = new ExceptionAttempt(t, requestCount,
                            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime), startTime);
                }

                // listeners
                if (listeners != null) {
                    // Listeners hear about every attempt, including the one that is finally
                    // delivered.
                    for (RetryListener listener : listeners) {
                        listener.onRetry(attempt);
                    }
                }

                // no retry needed, or canceled
                if (retryStrategy != null && !retryStrategy.needRetry(attempt)
                        || e == null && call.isCanceled()) {
                    if (e != null) {
                        resultCallback.onFailure(call, e);
                        return;
                    } else {
                        try {
                            RetryerRequest.ResponseDataDetector responseDataDetector = retryerRequest.getResponseDataDetector();
                            // Without a detector the response is delivered as it is. With one, it
                            // is delivered only if the body is non-null and onResult returns 0.
                            // Anything else falls through to the stop/retry logic.
                            if (responseDataDetector != null) {
                                ResponseBody body = response.body();
                                if (body != null) {
                                    BufferedSource bufferedSource = body.source();
                                    // The whole body is buffered and a clone is read, so the
                                    // original buffer stays unread and the caller can still
                                    // consume the body after onResult.
                                    bufferedSource.request(Long.MAX_VALUE);
                                    Buffer buffer = bufferedSource.buffer();
                                    String inputLine = buffer.clone().readString(StandardCharsets.UTF_8);
                                    int retryResult = responseDataDetector.onResult(inputLine);
                                    if (retryResult == 0) {
                                        // 成功
                                        resultCallback.onResponse(call, response);
                                        return;
                                    }
                                }
                            } else {
                                resultCallback.onResponse(call, response);
                                return;
                            }
                        } catch (Exception ignore) {
                            // A read or detector error is only logged; control falls through to
                            // the stop check, which may retry.
                            RetryerLog.loge("执行响应失败.");
                        }
                    }
                }

                //retry
                if (stopStrategy == null || !stopStrategy.shouldStop(attempt)) {  // 需要重连
                    if (response != null) {
                        // The rejected response is closed before the retry so its connection is
                        // released.
                        response.close();
                    }
                    if (waitStrategy != null) {
                        enqueueRetry(retryerRequest, resultCallback, waitStrategy.computeSleepTime(attempt));
                    } else {
                        enqueueRetry(retryerRequest, resultCallback, 300);
                    }
                } else {
                    // When stopping, the last failure or last response is delivered even if the
                    // strategy or detector rejected it, so the caller must still check the
                    // response.
                    if (e != null) {
                        resultCallback.onFailure(call, e);
                    } else {
                        resultCallback.onResponse(call, response);
                    }
                }
            }

            private void enqueueRetry(final RetryerRequest retryerRequest, final Callback resultCallback, long wait) {
                logd("enqueueRetry: " + wait);
                // The delayed runnable calls enqueue, which asks the call generator for a new
                // Call, since an OkHttp Call cannot be enqueued twice.
                dispatchHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Retryer.this.enqueue(retryerRequest, resultCallback);
                    }
                }, wait);
            }

        };
    }

    /**
     * 异步执行入口
     */
    public void enqueue(final RetryerRequest retryerRequest, final Callback resultCallback) {

        // Every enqueue, first or retry, also builds a new callback, so a new startTime and
        // handler lookup are taken each time.
        Call call = retryerRequest.getCallGenerator().createCall();
        logd("Start Retyer enqueue: " + call.request().url());
        call.enqueue(createRetryerCallback(retryerRequest, resultCallback));
    }

    /**
     * 同步执行入口
     */
    public V call(Callable<V> callable) throws ExecutionException, RetryException {
        // Taken once for the whole loop, so each attempt's delay is measured from the first
        // attempt.
        long startTime = System.nanoTime();
        for (int attemptNumber = 1; ; attemptNumber++) { // 开始重连
            logd("V call " + attemptNumber);
            Attempt<V> attempt;
            try {
                // Anything the time limiter or the callable throws, checked or not, becomes an
                // ExceptionAttempt instead of leaving the loop.
                V result = attemptTimeLimiter.call(callable);
                attempt = new ResultAttempt<V>(result, attemptNumber, TimeUnit
                        .NANOSECONDS.toMillis(System.nanoTime() - startTime), startTime);
            } catch (Throwable t) {
                attempt = new ExceptionAttempt<V>(t, attemptNumber, TimeUnit.NANOSECONDS
                        .toMillis(System.nanoTime() - startTime), startTime);
            }

            if (listeners != null) {
                for (RetryListener listener : listeners) {
                    listener.onRetry(attempt);
                }
            }

            // Stopping is checked only after the retry strategy rejects an attempt, so the last
            // allowed attempt can still succeed. get on an accepted ExceptionAttempt rethrows its
            // ExecutionException, so the caller sees that exception with the original cause.
            if (!retryStrategy.needRetry(attempt)) {
                // 成功
                return attempt.get();
            } else if (stopStrategy.shouldStop(attempt)) {
                // 重连多次，上报失败
                throw new RetryException(attemptNumber, attempt);
            } else {
                // The retried response is closed, so its body and connection are released.
                if (attempt.hasResult() && attempt.getResult() instanceof Closeable) {
                    try {
                        ((Closeable) attempt.getResult()).close();
                    } catch (IOException ignored) {
                    }
                }
                // The wait is computed from the rejected attempt and passed straight to the block
                // strategy.
                long sleepTime = waitStrategy.computeSleepTime(attempt);
                try {
                    blockStrategy.block(sleepTime);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller's thread still sees the interrupt
                    // after catching the RetryException.
                    Thread.currentThread().interrupt();
                    throw new RetryException(attemptNumber, attempt);
                }
            }
        }
    }

    /**
     * Wraps the given {@link Callable} in a {@link RetryerCallable}.
     *
     * @param callable the callable to wrap
     * @return a retryer callable
     */
    public RetryerCallable<V> wrap(Callable<V> callable) {
        return new RetryerCallable<V>(this, callable);
    }

    /**
     * A {@link Callable} which will be retried according to the associated {@link Retryer}. Instances of this call
     * should be generated by the
     * {@link Retryer#wrap(Callable)} method.
     *
     * @param <X> the return type of the underlying callable
     */
    public static class RetryerCallable<X> implements Callable<X> {

        private Retryer<X> retryer;
        private Callable<X> callable;

        /**
         * Private, so instances come only from wrap.
         */
        private RetryerCallable(Retryer<X> retryer, Callable<X> callable) {
            this.retryer = retryer;
            this.callable = callable;
        }

        @Override
        public X call() throws ExecutionException, RetryException {
            // Each invocation runs a full retry sequence, with its own attempt numbering starting
            // at 1.
            return retryer.call(callable);
        }
    }

    /**
     * An attempt resulting from a call to {@link Callable#call()}.
     *
     * @param <R> the type returned by the wrapped callable
     */
    static final class ResultAttempt<R> implements Attempt<R> {

        private final R result;
        private final long attemptNumber;
        private final long delaySinceFirstAttempt;
        private long startCallTimestamp;

        public ResultAttempt(R result, long attemptNumber, long delaySinceFirstAttempt, long startCallTimestamp) {
            this.result = result;
            this.attemptNumber = attemptNumber;
            this.delaySinceFirstAttempt = delaySinceFirstAttempt;
            this.startCallTimestamp = startCallTimestamp;
        }

        /**
         * Never throws, and returns the result even when it is null.
         */
        @Override
        public R get() throws ExecutionException {
            return result;
        }

        @Override
        public boolean hasResult() {
            return true;
        }

        @Override
        public R getResult() throws IllegalStateException {
            return result;
        }

        @Override
        public boolean hasException() {
            return false;
        }

        @Override
        public Throwable getExceptionCause() throws IllegalStateException {
            throw new IllegalStateException("The attempt resulted in a result, not in an exception");
        }

        @Override
        public long getAttemptNumber() {
            return attemptNumber;
        }

        @Override
        public long getDelaySinceFirstAttempt() {
            return delaySinceFirstAttempt;
        }


        @Override
        public long getFirstCallTimestamp() {
            // A negative timestamp is replaced with the current nanoTime on first read and kept
            // for later reads.
            if (startCallTimestamp < 0)
                startCallTimestamp = System.nanoTime();

            return startCallTimestamp;
        }
    }

    /**
     * An attempt resulting from a call to {@link Callable#call()} that ended up in an error.
     */
    static final class ExceptionAttempt<R> implements Attempt<R> {
        private final ExecutionException e;
        private final long attemptNumber;
        private final long delaySinceFirstAttempt;
        private long startCallTimestamp;

        public ExceptionAttempt(Throwable e, long attemptNumber, long delaySinceFirstAttempt, long startCallTimestamp) {
            // The cause is wrapped once here, so get rethrows the same ExecutionException each
            // time and getExceptionCause returns the original throwable.
            this.e = new ExecutionException(e);
            this.attemptNumber = attemptNumber;
            this.delaySinceFirstAttempt = delaySinceFirstAttempt;
            this.startCallTimestamp = startCallTimestamp;
        }

        @Override
        public R get() throws ExecutionException {
            throw e;
        }

        @Override
        public boolean hasResult() {
            return false;
        }

        @Override
        public R getResult() throws IllegalStateException {
            throw new IllegalStateException("The attempt resulted in an exception, not in a result");
        }

        @Override
        public boolean hasException() {
            return true;
        }

        @Override
        public Throwable getExceptionCause() throws IllegalStateException {
            return e.getCause();
        }

        @Override
        public long getAttemptNumber() {
            return attemptNumber;
        }

        @Override
        public long getDelaySinceFirstAttempt() {
            return delaySinceFirstAttempt;
        }

        @Override
        public long getFirstCallTimestamp() {
            // Same lazy fill as in ResultAttempt: a negative stamp becomes the current nanoTime
            // once.
            if (startCallTimestamp < 0)
                startCallTimestamp = System.nanoTime();

            return startCallTimestamp;
        }
    }
}
