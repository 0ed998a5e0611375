/*
 * Drives a choice-answer result screen. It fetches the result page and, separately, the
 * answer-again data, each through MainPageInteract, and posts the parsed entities to two LiveData
 * fields. The result request raises the inherited progressLiveData before sending and lowers it
 * after a successful post. The answer-again request shows no progress, and on failure it sets
 * errorBooleanLiveData in addition to calling error(). Nothing here orders the two requests:
 * either may be sent first or both at once, and each writes only its own LiveData.
 */
package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoResPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadAnswerAgainEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.interact.MainPageInteract;
import com.evrirex.ui.dataload.DataLoadEntity;

public class LisChoAnsResPageViewModel extends BaseViewModel {

    /**
     * 基础试题结果页面
     */
    public MutableLiveData<LisChoResPageEntity> lisChoResPageEntityMutableLiveData = new MutableLiveData<>();

    /**
     * 再答一次
     */
    public MutableLiveData<LisReadAnswerAgainEntity> lisChoResPageAnswerAgainEntityMutableLiveData = new MutableLiveData<>();

    /**
     * Created in the constructor from the Application and shared by both requests.
     */
    private MainPageInteract mainPageInteract;

    public LisChoAnsResPageViewModel(@NonNull Application application) {
        super(application);
        mainPageInteract = new MainPageInteract(application);
    }

    /**
     * 请求页面
     */
    public void startReqLisChooAnsPages(BaseParams params, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        // Despite the method's name, this calls the result-page endpoint startReqChoAnsResPage,
        // and the response is parsed with lisChoAnsResPageParser.
        mainPageInteract.startReqChoAnsResPage(new HttpCallBack(true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Parsing happens before both writes, so a parser exception leaves the result
                // LiveData and the raised progress flag untouched.
                LisChoResPageEntity lisChoResPageEntity = listenReadHttpParser.lisChoAnsResPageParser(responseEntity);
                lisChoResPageEntityMutableLiveData.setValue(lisChoResPageEntity);
                progressLiveData.setValue(false);
                ListenReadConfig.logger.i("print_cho_ans_res_onPmSuccess");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                error(error);
                ListenReadConfig.logger.i("print_cho_ans_res_onPmFailure");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                error(new Throwable());
                ListenReadConfig.logger.i("print_cho_ans_res_onPmError" + responseEntity.getErrorMsg());
            }
        }, params);
    }

    /**
     * 点击查看结果
     */
    public void startReqAnswerAgain(BaseParams params, DataLoadEntity dataLoadEntity) {
        // Uses the same endpoint and parser as LisAnswerAnsResViewModel.startReqAnswerAgain but
        // posts into this class's own LiveData, so each screen observes only its own request.
        mainPageInteract.startReqAnswerAgain(new HttpCallBack(true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                LisReadAnswerAgainEntity lisReadAnswerAgainEntity = listenReadHttpParser.lisChoAnsResPageAnswerAgain(responseEntity);
                lisChoResPageAnswerAgainEntityMutableLiveData.setValue(lisReadAnswerAgainEntity);
                ListenReadConfig.logger.i("print_cho_ans_res_onPmSuccess");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                error(error);
                // Set to true on every failure and never cleared here. Because setValue notifies
                // observers even when the value repeats, each failed attempt is reported again.
                errorBooleanLiveData.setValue(true);
                ListenReadConfig.logger.i("print_cho_ans_res_onPmFailure");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                error(new Throwable());
                errorBooleanLiveData.setValue(true);
                ListenReadConfig.logger.i("print_cho_ans_res_onPmError" + responseEntity.getErrorMsg());
            }
        }, params);
    }
}
