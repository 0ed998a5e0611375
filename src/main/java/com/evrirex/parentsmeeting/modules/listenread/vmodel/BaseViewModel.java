package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evrirex.parentsmeeting.modules.listenread.entity.NetErrorEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadHttpParser;

/**
 * Base of the listening and reading view models: the progress flag (true while a request runs),
 * the failure of the last request (also as a network error entity), a plain failure flag, and the parser of the answers.
 */
public class BaseViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> progressLiveData = new MutableLiveData<>();
    public MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> errorBooleanLiveData = new MutableLiveData<>();
    public MutableLiveData<NetErrorEntity> netErrorLiveData = new MutableLiveData<>();
    protected ListenReadHttpParser listenReadHttpParser = new ListenReadHttpParser();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A request failed: the progress ends and the failure goes to the observers.
     */
    public void error(Throwable throwable) {
        progressLiveData.setValue(false);
        errorLiveData.setValue(throwable);
        netErrorLiveData.setValue(new NetErrorEntity(throwable));
    }
}
