/*
 * Generic view model that sends a Req to a URL and exposes the outcome as two LiveData: the parsed
 * Res on success, and an error message on error responses or request failures. Subclasses supply
 * only the base URL.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evrirex.common.http.ResponseEntity;

public  abstract class BaseViewModel<Req,Res> extends ViewModel {

    private MutableLiveData<Res> mData=new MutableLiveData<>();
    private MutableLiveData<String> mErrorStatus=new MutableLiveData<>();

    private VMHttpBusiness mHttpBusiness=new VMHttpBusiness();

    public MutableLiveData<String> getErrorStatus() {
        return mErrorStatus;
    }

    public MutableLiveData<Res> getData() {
        return mData;
    }


    public void requestBaseData(Req param){
        requestData(param,getBaseUrl());
    }

    public void requestData(Req param, String url){
        // Res is read from the concrete subclass's own type arguments at index 1, so that subclass
        // must extend BaseViewModel directly with both given; postValue lets the callbacks arrive
        // off the main thread.
        mHttpBusiness.sendPost(param, url, new VMHttpCallback<Res>(VMHttpCallback.getSuperClassTypeParameter(getClass(),1)) {
            @Override
            protected void onPmSuccess(Res data) {
                mData.postValue(data);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mErrorStatus.postValue(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mErrorStatus.postValue(msg);
            }
        });
    }

    protected abstract String getBaseUrl();

}
