/*
 * Base for the comment view models: holds the BoardStore that performs the data calls and the two
 * LiveData streams MVVMBaseFragment observes, true or false for the loading state and a message
 * for errors.
 */
package com.evrirex.contentcommon.comment.dialog.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.contentcommon.comment.dialog.store.BoardStore;

public class BaseViewModel extends AndroidViewModel {
    /**
     * 逻辑层
     */
    protected BoardStore boardStore;
    /**
     * 加载状态
     */
    protected MutableLiveData<Boolean> mLoadLiveData = new MutableLiveData<>();
    protected MutableLiveData<String> mErrorLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoadLiveData() {
        return mLoadLiveData;
    }

    public BaseViewModel(Application application) {
        super(application);
        // The store is built on BaseApplication's context rather than on the application passed
        // in.
        boardStore = new BoardStore(BaseApplication.getContext());
    }

    public MutableLiveData<String> getErrorLiveData() {
        return mErrorLiveData;
    }
}
