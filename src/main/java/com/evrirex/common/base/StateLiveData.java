/*
 * LiveData of StateData that wraps a failure, error or success result in a new StateData and posts
 * it with postValue, so each method can be called off the main thread.
 */
package com.evrirex.common.base;

import androidx.lifecycle.MutableLiveData;

import com.evrirex.common.entity.StateData;

public class StateLiveData<T> extends MutableLiveData<StateData<T>> {

    public void postFailure(int status, String msg) {
        this.postValue((new StateData()).failure(status, msg));
    }

    public void postError(int error, String msg) {
        this.postValue((new StateData()).error(error, msg));
    }

    public void postSuccess(T t) {
        this.postValue((new StateData()).success(t));
    }
}
