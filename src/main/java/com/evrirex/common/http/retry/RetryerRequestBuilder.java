package com.evrirex.common.http.retry;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 创建 {@link RetryerRequest}；绑定了 LifecycleOwner 时，其销毁后请求不再重试
 */
public class RetryerRequestBuilder {
    private RetryerRequest.CallGenerator callGenerator;
    private RetryerParams retryParams;
    private RetryerRequest.ResponseDataDetector responseDataDetector;
    private LifecycleOwner lifecycleOwner;

    private RetryerRequestBuilder() {
    }

    public static RetryerRequestBuilder newBuilder() {
        return new RetryerRequestBuilder();
    }

    public RetryerRequestBuilder withCallGenerator(RetryerRequest.CallGenerator callGenerator) {
        this.callGenerator = callGenerator;
        return this;
    }

    public RetryerRequestBuilder withRetryParams(RetryerParams retryParams) {
        this.retryParams = retryParams;
        return this;
    }

    public RetryerRequestBuilder withResponseDataDetector(RetryerRequest.ResponseDataDetector responseDataDetector) {
        this.responseDataDetector = responseDataDetector;
        return this;
    }

    public RetryerRequestBuilder withLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    public RetryerRequest build() {
        final RetryerRequest request = new RetryerRequest(callGenerator, retryParams, responseDataDetector);
        if (lifecycleOwner != null) {
            final LifecycleOwner owner = lifecycleOwner;
            Runnable bind = new Runnable() {
                @Override
                public void run() {
                    Lifecycle lifecycle = owner.getLifecycle();
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                        request.setNeedCancel(true);
                        return;
                    }
                    lifecycle.addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                request.setNeedCancel(true);
                                source.getLifecycle().removeObserver(this);
                            }
                        }
                    });
                }
            };
            // Lifecycle 只能在主线程添加观察者
            if (Looper.myLooper() == Looper.getMainLooper()) {
                bind.run();
            } else {
                new Handler(Looper.getMainLooper()).post(bind);
            }
        }
        return request;
    }
}
