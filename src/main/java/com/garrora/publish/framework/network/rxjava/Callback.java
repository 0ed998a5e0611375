package com.garrora.publish.framework.network.rxjava;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求回调：onNext 收到的数据交给 onSuccess；
 * 没有数据就结束时（接口 data 为空）以 null 调用 onSuccess；出错交给 onFailure。
 */
public abstract class Callback<T> implements Observer<T> {
    private boolean received;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        received = true;
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
        if (!received) {
            received = true;
            onSuccess(null);
        }
    }

    public abstract void onSuccess(T t);

    public void onFailure(Throwable throwable) {
    }
}
