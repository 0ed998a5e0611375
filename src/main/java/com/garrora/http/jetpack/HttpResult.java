/*
 * Base for one network request exposed as an RxJava Observable. Subclasses supply asyncLoadData
 * and may override setSuccess and setFail. getResultObserver builds an observer that routes each
 * result back into those two hooks, so subscribing it to fetchAsyncLiveData delivers the outcome
 * to the subclass.
 */
package com.garrora.http.jetpack;

import android.content.Context;

import com.garrora.http.exception.NetThrowable;
import com.garrora.http.observer.NetDialogObserver;
import com.garrora.http.observer.ResultObserver;

import io.reactivex.Observable;

public abstract class HttpResult<T> {

    /**
     * The default hooks do nothing, so a subclass that overrides neither drops every result.
     */
    protected void setSuccess(T resultEntity){};

    protected void setFail(NetThrowable netThrowable){};

    protected abstract Observable<T> asyncLoadData();


    /**网络请求入口*/
    public Observable<T> fetchAsyncLiveData() {
        return asyncLoadData();
    }

    protected ResultObserver<T> getResultObserver(Context context, boolean isShowDialog){
        // The dialog observer needs both the flag and a non-null context. Otherwise the plain
        // observer is used, with the same routing.
        if (isShowDialog && context != null) {
            return new NetDialogObserver<T>(context) {
                @Override
                protected void onHandleSuccess(T data) {
                    HttpResult.this.setSuccess(data);
                }

                @Override
                protected void onHandleError(NetThrowable netThrowable) {
                    HttpResult.this.setFail(netThrowable);
                }
            };
        } else {
            return new ResultObserver<T>() {
                @Override
                protected void onHandleSuccess(T data) {
                    HttpResult.this.setSuccess(data);
                }

                @Override
                protected void onHandleError(NetThrowable netThrowable) {
                    HttpResult.this.setFail(netThrowable);
                }
            };
        }
    }

}
