package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisWriRepResPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * Backs the listen-write-retell screen: submits the written part of a question
 * (subMitMutableLiveData2), submits the paper (subMitMutableLiveData, "ok" on success) and loads
 * the result page.
 */
public class LisWriRepResPageViewModel extends BaseViewModel {

    public MutableLiveData<LisWriRepResPageEntity> lisChoResPageEntityMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String> subMitMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String> subMitMutableLiveData2 = new MutableLiveData<>();

    private final ListenReadHttpManager httpManager;

    public LisWriRepResPageViewModel(@NonNull Application application) {
        super(application);
        httpManager = new ListenReadHttpManager(application);
    }

    /** 结果页，requestTag 作为结果来源 fromType 发出 */
    public void startReqLisWriRepPages(BaseParams params, int requestTag, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        params.setFromType(requestTag);
        httpManager.getWriRepResData(new HttpCallBack(true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                lisChoResPageEntityMutableLiveData.setValue(listenReadHttpParser.lisWriRepResPageParser(responseEntity));
                progressLiveData.setValue(false);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                error(error);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                error(new Throwable());
                ListenReadConfig.logger.i("startReqLisWriRepPages_onPmError" + responseEntity.getErrorMsg());
            }
        }, params);
    }

    /** 提交整卷 */
    public void startReqAnswerSubmit(BaseParams params, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        httpManager.getSubmitAnswerAnsData(new HttpCallBack(true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                subMitMutableLiveData.setValue("ok");
                progressLiveData.setValue(false);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                error(error);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                error(new Throwable());
                ListenReadConfig.logger.i("startReqAnswerSubmit_onPmError" + responseEntity.getErrorMsg());
            }
        }, params);
    }

    /** 提交一题的听后记录，失败时把提示交给观察者 */
    public void startReqListenAfterSubmit(BaseParams params, DataLoadEntity dataLoadEntity) {
        httpManager.getSubmitListenAfterAnsData(new HttpCallBack(true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                subMitMutableLiveData2.setValue("ok");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                subMitMutableLiveData2.setValue(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                subMitMutableLiveData2.setValue(responseEntity.getErrorMsg());
            }
        }, params);
    }
}
