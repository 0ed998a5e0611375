package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.AnswerResEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisAnswerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.interact.MainPageInteract;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * Backs the listen-and-answer screen: loads its question pages, submits the answers and loads the
 * result, each reported through its own LiveData.
 */
public class LisAnswerAnsResPageViewModel extends BaseViewModel {

    /** 结果页 */
    public MutableLiveData<AnswerResEntity> lisAnswerResPageEntityMutableLiveData = new MutableLiveData<>();

    /** 试题页 */
    public MutableLiveData<LisAnswerPageEntity> lisChoResPageAnswerAgainEntityMutableLiveData = new MutableLiveData<>();

    /** 提交结果，成功为 "ok" */
    public MutableLiveData<String> subMitMutableLiveData = new MutableLiveData<>();

    private final MainPageInteract mainPageInteract;

    public LisAnswerAnsResPageViewModel(@NonNull Application application) {
        super(application);
        mainPageInteract = new MainPageInteract(application);
    }

    /** 请求试题 */
    public void startReqLisChooAnsPages(BaseParams params, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        mainPageInteract.startReqLisAnswerPages(new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                lisChoResPageAnswerAgainEntityMutableLiveData.setValue(listenReadHttpParser.lisAnswerAnsPagesParser(responseEntity));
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
                ListenReadConfig.logger.i("startReqLisChooAnsPages_onPmError" + responseEntity.getErrorMsg());
            }
        }, params);
    }

    /** 请求结果页，fromType 为结果的来源 */
    public void startReqAnswerAnsResPage1(BaseParams params, int fromType, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        params.setFromType(fromType);
        mainPageInteract.startReqAnswerAnsResPage(new HttpCallBack(true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                lisAnswerResPageEntityMutableLiveData.setValue(listenReadHttpParser.lisAnswerAnsResPageParser(responseEntity));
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
                ListenReadConfig.logger.i("startReqAnswerAnsResPage1_onPmError" + responseEntity.getErrorMsg());
            }
        }, params);
    }

    /** 提交 */
    public void startReqAnswerSubmit(BaseParams params, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        mainPageInteract.startReqAnswerSubmit(new HttpCallBack(true) {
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
}
