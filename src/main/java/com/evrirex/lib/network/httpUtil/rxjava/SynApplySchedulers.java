package com.evrirex.lib.network.httpUtil.rxjava;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 同步：在订阅的线程上请求并回调
 */
public class SynApplySchedulers<T> implements Observable.Transformer<T, T> {
    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.immediate());
    }
}
