package com.evrirex.lib.network.httpUtil.rxjava;

import android.content.Context;

import com.evrirex.lib.network.httpUtil.NetClient;

import rx.Observable;
import rx.Subscriber;

/**
 * 把订阅者登记到 NetClient，页面销毁（NetClient.cancel）时取消
 */
public class BindContextOperator<T> implements Observable.Operator<T, T> {

    private final Context context;
    private final NetClient client;

    public BindContextOperator(Context context, NetClient client) {
        this.context = context;
        this.client = client;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> subscriber) {
        NetClient.addSubscriber(subscriber, ContextLifecycle.OnDestroy);
        return new Subscriber<T>(subscriber) {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(T t) {
                subscriber.onNext(t);
            }
        };
    }
}
