/*
 * Routes stream results to two abstract hooks. Values go straight to onHandleSuccess, and errors
 * are first converted by the shared exception handler into a NetThrowable for onHandleError.
 */
package com.garrora.http.observer;

import com.garrora.http.exception.NetThrowable;
import com.garrora.http.tool.HttpConfig;
import com.garrora.http.tool.INetExceptionHandler;

import io.reactivex.observers.DisposableObserver;

public abstract class ResultObserver<T> extends DisposableObserver<T> {
    /**
     * Read once, when this class is first loaded, so a handler set in HttpConfig after that is not
     * seen here.
     */
    private static INetExceptionHandler netExceptionHandler = HttpConfig.getNetExceptionHandler();

    @Override
    public void onNext(T t) {
        onHandleSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onHandleError(netExceptionHandler.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    /**
     * 成功,如果需要对不同的业务码进行处理请在此方法中处理
     * eg: if(t.getCode == 2000) {}
     */
    protected abstract void onHandleSuccess(T t);


    /**
     * 失败,此处对异常进行统一处理
     *
     * @param netThrowable 网络或者业务异常
     */
    protected abstract void onHandleError(NetThrowable netThrowable);

}
