/*
 * Starts the request as soon as it is constructed and republishes the outcome as a DataWrapper
 * through LiveData.
 */
package com.garrora.http.jetpack;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.garrora.http.exception.NetThrowable;

import io.reactivex.disposables.Disposable;

public abstract class JetLiveData<ResultType>  extends HttpResult<ResultType>{

    /**
     * Field initialisers run before the constructor body, so this exists before the subscription
     * starts.
     */
    private MutableLiveData<DataWrapper<ResultType>> mLiveData = new MediatorLiveData<>();
    private final Disposable disposable;

    public JetLiveData(Context context, boolean isShowDialog) {
        // asyncLoadData is called here, before any subclass constructor body has run, so it must
        // not depend on fields the subclass sets there.
        disposable = fetchAsyncLiveData().subscribeWith(getResultObserver(context, isShowDialog));
    }

    @Override
    protected void setFail(NetThrowable netThrowable) {
        DataWrapper<ResultType> wrapper = DataWrapper.obtainDataWrapperFail(netThrowable);
        // postValue may be called from any thread; observers receive the value on the main thread.
        mLiveData.postValue(wrapper);
    }

    @Override
    protected void setSuccess(ResultType t) {
        DataWrapper<ResultType> wrapper = DataWrapper.obtainDataWrapperSuccess(t);
        mLiveData.postValue(wrapper);
    }

    public LiveData<DataWrapper<ResultType>> asLiveData() {
        return mLiveData;
    }

    public Disposable getDisposable() {
        return disposable;
    }
}
