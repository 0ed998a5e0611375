package com.garrora.publish.common.network.rxjava;

import com.garrora.publish.common.network.BaseRespCh;
import com.garrora.publish.framework.network.exception.ApiException;
import com.garrora.publish.framework.network.rxjava.RetryWithDelay;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 拆开 BaseRespCh：code 为 "0" 时发射 data（data 为 null 时不发射，直接结束），
 * 其他 code 以 ApiException.ResponseThrowable 报错。请求在 IO 线程，结果回到主线程。
 */
public class BaseChTranformer<T> implements ObservableTransformer<BaseRespCh<T>, T> {
    private final RetryWithDelay retryWithDelay;

    public BaseChTranformer() {
        this(null);
    }

    public BaseChTranformer(RetryWithDelay retryWithDelay) {
        this.retryWithDelay = retryWithDelay;
    }

    @Override
    public ObservableSource<T> apply(Observable<BaseRespCh<T>> upstream) {
        Observable<BaseRespCh<T>> source = upstream.subscribeOn(Schedulers.io());
        if (retryWithDelay != null) {
            source = source.retryWhen(retryWithDelay);
        }
        return source.flatMap(resp -> {
            if (!"0".equals(resp.getCode())) {
                int code;
                try {
                    code = Integer.parseInt(resp.getCode());
                } catch (NumberFormatException e) {
                    code = ApiException.UNKNOWN_CODE;
                }
                return Observable.<T>error(new ApiException.ResponseThrowable(code, resp.getMessage()));
            }
            if (resp.getData() == null) {
                return Observable.<T>empty();
            }
            return Observable.just(resp.getData());
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
