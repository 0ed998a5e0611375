// Stand-in for the xUtils 2 library (com.lidroid.xutils): HttpHandler, one running HttpUtils request that can be stopped; reports to its RequestCallBack on the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.concurrent.Executor;

public class HttpHandler<T> implements Runnable {

    public enum State {
        WAITING(0), STARTED(1), LOADING(2), FAILURE(3), CANCELLED(4), SUCCESS(5);

        private final int value;

        State(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static State valueOf(int value) {
            for (State state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return FAILURE;
        }
    }

    /** The work of one request: reads the response, reporting progress, and returns the result. */
    public interface Task<T> {
        T execute(HttpHandler<T> handler) throws Exception;
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Task<T> task;
    private final RequestCallBack<T> callBack;
    private volatile State state = State.WAITING;

    public HttpHandler(Task<T> task, RequestCallBack<T> callBack) {
        this.task = task;
        this.callBack = callBack;
    }

    public void start(Executor executor) {
        executor.execute(this);
    }

    public State getState() {
        return state;
    }

    public RequestCallBack<T> getRequestCallBack() {
        return callBack;
    }

    public boolean isStopped() {
        return state == State.CANCELLED;
    }

    /** Stops the request; the callback gets onStopped instead of a result. */
    public void stop() {
        if (state == State.SUCCESS || state == State.FAILURE || state == State.CANCELLED) {
            return;
        }
        state = State.CANCELLED;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onStopped();
                }
            }
        });
    }

    @Override
    public void run() {
        if (isStopped()) {
            return;
        }
        state = State.STARTED;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null && !isStopped()) {
                    callBack.onStart();
                }
            }
        });
        try {
            state = State.LOADING;
            final T result = task.execute(this);
            if (isStopped()) {
                return;
            }
            state = State.SUCCESS;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onSuccess(new ResponseInfo<T>(result, 200, false));
                    }
                }
            });
        } catch (final Exception e) {
            if (isStopped()) {
                return;
            }
            state = State.FAILURE;
            final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onFailure(error, String.valueOf(e.getMessage()));
                    }
                }
            });
        }
    }

    /** Called by the task while reading, to report progress to the callback. */
    public void publishProgress(final long total, final long current, final boolean isUploading) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null && !isStopped()) {
                    callBack.onLoading(total, current, isUploading);
                }
            }
        });
    }
}
