/*
 * Works like JetLiveData but for requests returning a ResultEntity. The request starts in the
 * constructor, and only the entity's data reaches the LiveData.
 */
package com.garrora.http.jetpack;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.garrora.http.entity.ResultEntity;
import com.garrora.http.exception.NetThrowable;

import io.reactivex.disposables.Disposable;

public abstract class JetNetLiveDataMap<ResultType>  extends HttpResult<ResultEntity<ResultType>> {

    private MutableLiveData<DataWrapper<ResultType>> mLiveData = new MediatorLiveData<>();
    private Disposable disposable;

    public JetNetLiveDataMap() {
        // Passes no context and no dialog flag, so the plain result observer is used.
        this(null, false);
    }

    public JetNetLiveDataMap(Context context, boolean isShowDialog) {
        disposable = fetchAsyncLiveData().subscribeWith(getResultObserver(context, isShowDialog));
    }

    @Override
    protected void setFail(NetThrowable netThrowable) {
        DataWrapper<ResultType> wrapper = DataWrapper.obtainDataWrapperFail(netThrowable);
        mLiveData.postValue(wrapper);
    }

    @Override
    protected void setSuccess(ResultEntity<ResultType> t) {
        // Only data is passed on. error_code and error_reason are not checked here, and t must be
        // non-null.
        DataWrapper<ResultType> wrapper = DataWrapper.obtainDataWrapperSuccess(t.data);
        mLiveData.postValue(wrapper);
    }

    public LiveData<DataWrapper<ResultType>> asLiveData() {
        return mLiveData;
    }

    public Disposable getDisposable() {
        return disposable;
    }
}
