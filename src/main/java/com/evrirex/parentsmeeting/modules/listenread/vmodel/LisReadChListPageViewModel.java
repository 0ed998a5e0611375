/*
 * Supplies the listening list screen with three kinds of data fetched through MainPageInteract:
 * the list page, lock information and the answer page. Each request raises the inherited
 * progressLiveData, parses the response with listenReadHttpParser on success, posts to its own
 * LiveData and lowers the flag. Failures go to the inherited error(). All three requests share one
 * progress flag, so with two requests in flight the first success lowers it while the other is
 * still pending.
 */
package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import android.util.Log;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisAnswerPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadItemPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisReadListPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.interact.MainPageInteract;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * viewModel
 */

public class LisReadChListPageViewModel extends BaseViewModel {

    /**
     * 基础数据
     */

    public MutableLiveData<LisReadListPageEntity> listenChoosePageEntityMutableLiveData = new MutableLiveData<>();

    /**
     * 锁定信息
     */
    public MutableLiveData<LisReadItemPageEntity> listenChooseItemLockMutableLiveData = new MutableLiveData<>();

    /**
     * Despite its name, this field carries the LisAnswerPageEntity answer-page data posted by
     * startReqLisChooAnsPages.
     */
    public MutableLiveData<LisAnswerPageEntity> lisChoResPageAnswerAgainEntityMutableLiveData = new MutableLiveData<>();


    /**
     * Final and set once in the constructor from the Application; all three requests use it.
     */
    private final MainPageInteract mainPageInteract;

    public LisReadChListPageViewModel(Application application) {
        super(application);
        mainPageInteract = new MainPageInteract(application);
    }

    /**
     * 获取 基础或进阶 列表信息
     */
    public void startRequestChooseListPage(BaseParams params, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        // Passes the caller's DataLoadEntity together with true. startRequestLockInfo uses the
        // no-argument HttpCallBack, and startReqLisChooAnsPages uses the one-argument form.
        mainPageInteract.startRequestChooseListPage(new HttpCallBack(dataLoadEntity, true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                LisReadListPageEntity lisReadListPageEntity=listenReadHttpParser.lisReadListPageParser(responseEntity);
                // The whole entity is logged via toString() before posting. If the parser returned
                // null, this line would throw before the LiveData and progress flag are updated.
                Log.d("----->", lisReadListPageEntity.toString());
                listenChoosePageEntityMutableLiveData.setValue(lisReadListPageEntity);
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
            }
        }, params);
    }

    /**
     * 获取锁定信息
     */
    public void startRequestLockInfo(BaseParams params) {
        // Takes no DataLoadEntity, and progressLiveData is the only loading signal set here.
        progressLiveData.setValue(true);
        mainPageInteract.startRequestChooseItemLock(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The parsed lock entity is posted before progress is lowered, so observers handle
                // the lock state while loading still shows.
                LisReadItemPageEntity listenChooseInfoEntity=listenReadHttpParser.listenChooseItemLockParser(responseEntity);
                listenChooseItemLockMutableLiveData.setValue(listenChooseInfoEntity);
                progressLiveData.setValue(false);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                error(error);
            }

            // A server error here reaches the base handler, and error() is then called.
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                error(new Throwable());
            }
        }, params);
    }

    /**
     * 获取答题页面
     */
    public void startReqLisChooAnsPages(BaseParams params, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        // Calls the same endpoint as LisChoAnsPageListViewModel.startReqLisChooAnsPages, but
        // parses with lisAnswerAnsPagesParser into a LisAnswerPageEntity.
        mainPageInteract.startReqLisAnswerPages(new HttpCallBack(true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                LisAnswerPageEntity lisAnswerPageEntity = listenReadHttpParser.lisAnswerAnsPagesParser(responseEntity);
                lisChoResPageAnswerAgainEntityMutableLiveData.setValue(lisAnswerPageEntity);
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
                // A server error has no Throwable, so an empty one goes to error() and
                // getErrorMsg() reaches only the log.
                error(new Throwable());
                ListenReadConfig.logger.i("print_cho_ans_res_onPmError" + responseEntity.getErrorMsg());
            }
        }, params);
    }
}
