/*
 * Backs an answer-result screen: it sends requests through MainPageInteract and publishes each
 * outcome in a LiveData field that the screen observes. Each of the three requests builds an
 * HttpCallBack. On success it parses the response with the inherited listenReadHttpParser, or sets
 * a fixed string, and posts the result. Both failure kinds go to the inherited error(). The page
 * and submit requests raise the inherited progressLiveData before sending and lower it after a
 * successful post. The answer-again request does not touch progress and sets errorBooleanLiveData
 * on failure. Every write uses setValue, which LiveData only accepts on the main thread, so these
 * callbacks must arrive there.
 */
package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.AnswerResEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadAnswerAgainEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.interact.MainPageInteract;
import com.evrirex.ui.dataload.DataLoadEntity;

public class LisAnswerAnsResViewModel extends BaseViewModel {

    /**
     * 答题结果页面
     */
    public MutableLiveData<AnswerResEntity> lisAnswerResPageEntityMutableLiveData = new MutableLiveData<>();

    /**
     * 再答一次
     */
    public MutableLiveData<LisReadAnswerAgainEntity> lisChoResPageAnswerAgainEntityMutableLiveData = new MutableLiveData<>();

    /**
     * 提交结果
     */
    public MutableLiveData<String> subMitMutableLiveData = new MutableLiveData<>();

    /**
     * Built once in the constructor from the Application; all three requests in this class go
     * through it.
     */
    private MainPageInteract mainPageInteract;

    public LisAnswerAnsResViewModel(@NonNull Application application) {
        super(application);
        mainPageInteract = new MainPageInteract(application);
    }

    /**
     * 请求页面
     */
    public void startReqAnswerAnsResPage1(BaseParams params, DataLoadEntity dataLoadEntity) {
        // Raised before the request so the screen can show loading. The success branch lowers it
        // again, and the failure branches hand off to error() instead.
        progressLiveData.setValue(true);
        mainPageInteract.startReqAnswerAnsResPage(new HttpCallBack(true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Parsing runs before any LiveData is written. If the parser throws (onPmSuccess
                // declares throws Exception), both the page data and the progress flag are left as
                // they were.
                AnswerResEntity answerResEntity = listenReadHttpParser.lisAnswerAnsResPageParser(responseEntity);
                // The result is posted before progress is lowered, so observers get the data while
                // the loading signal is still up.
                lisAnswerResPageEntityMutableLiveData.setValue(answerResEntity);
                progressLiveData.setValue(false);
                ListenReadConfig.logger.i("startReqAnswerAnsResPage 11");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                error(error);
                ListenReadConfig.logger.i("startReqAnswerAnsResPage_onPmFailure");

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // A server-side error arrives without a Throwable, so an empty one is passed to
                // error(). The server's message reaches only the log line below.
                error(new Throwable());
                ListenReadConfig.logger.i("startReqAnswerAnsResPage_onPmError" + responseEntity.getErrorMsg());
            }
        }, params);
    }

    /**
     * 再答一次
     */
    public void startReqAnswerAgain(BaseParams params, DataLoadEntity dataLoadEntity) {
        // Unlike the other two requests, this one leaves progressLiveData alone. Its failures are
        // reported both through error() and through errorBooleanLiveData.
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
                // Set to true on each failure and never reset in this class. Because LiveData's
                // setValue dispatches even when the value is unchanged, observers are notified
                // again on every failed attempt.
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

    /**
     * 提交
     */
    public void startReqAnswerSubmit(BaseParams params, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        mainPageInteract.startReqAnswerSubmit(new HttpCallBack(true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The submit response is not parsed. Success is signalled only by the fixed string
                // "ok", so every value posted here is that string.
                subMitMutableLiveData.setValue("ok");
                progressLiveData.setValue(false);
                ListenReadConfig.logger.i("startReqAnswerSubmit Success");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                error(error);
                ListenReadConfig.logger.i("startReqAnswerSubmit Failure");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                error(new Throwable());
                ListenReadConfig.logger.i("startReqAnswerSubmit PmError" + responseEntity.getErrorMsg());
            }
        }, params);
    }
}
