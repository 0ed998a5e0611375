/*
 * Base for this module's ViewModels that holds two LiveData subclasses may set: a loading flag and
 * an error message. Subclasses write to the protected fields directly, and the getters hand the
 * same mutable objects to observers.
 */
package com.evrirex.parentsmeeting.modules.comment.vmode;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

/**
 * 描述：ViewModel基类
 */
public abstract class BaseViewModel extends AndroidViewModel {

    protected MutableLiveData<Boolean> mLoadLiveData = new MutableLiveData<>();
    protected MutableLiveData<String> mErrorLiveData = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取加载状态，true代表加载，false代表不加载
     * @return MutableLiveData<Boolean> liveData
     */
    public MutableLiveData<Boolean> getLoadLiveData() {
        return mLoadLiveData;
    }

    /**
     * 获取错误返回信息
     * @return MutableLiveData<String> liveData
     */
    public MutableLiveData<String> getErrorLiveData() {
        return mErrorLiveData;
    }
}
