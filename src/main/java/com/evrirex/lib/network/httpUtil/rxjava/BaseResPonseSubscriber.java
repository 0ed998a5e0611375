package com.evrirex.lib.network.httpUtil.rxjava;

import android.content.Context;

import com.evrirex.lib.network.httpUtil.exception.CustomException;

import rx.Subscriber;

/**
 * 网络请求的订阅者：错误统一归类为 {@link CustomException} 交给 onFail
 */
public abstract class BaseResPonseSubscriber<T> extends Subscriber<T> {

    protected Context mContext;

    public BaseResPonseSubscriber(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onError(Throwable e) {
        onFail(CustomException.from(e));
    }

    public abstract void onFail(CustomException error);
}
