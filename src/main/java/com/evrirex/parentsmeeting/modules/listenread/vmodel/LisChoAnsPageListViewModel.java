/*
 * Loads the question pages of a listening exercise and publishes the parsed LisChoAnsPagesEntity
 * to the screen through one LiveData field. The single request raises the inherited
 * progressLiveData and sends params through MainPageInteract. On success it parses with
 * listenReadHttpParser, posts the entity and lowers the flag. Both failure kinds go to the
 * inherited error().
 */
package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPagesEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.interact.MainPageInteract;
import com.evrirex.ui.dataload.DataLoadEntity;

public class LisChoAnsPageListViewModel extends BaseViewModel {

    /**
     * 基础试题页面
     */
    public MutableLiveData<LisChoAnsPagesEntity> listenChooseAnswerPagesEntityMutableLiveData = new MutableLiveData<>();

    private MainPageInteract mainPageInteract;

    public LisChoAnsPageListViewModel(@NonNull Application application) {
        super(application);
        mainPageInteract = new MainPageInteract(application);
    }

    /**
     * 请求页面
     */
    public void startReqLisChooAnsPages(BaseParams params, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        // This callback is built with the caller's DataLoadEntity and false, so the screen's
        // data-load holder is handed to HttpCallBack for this request.
        mainPageInteract.startReqLisAnswerPages(new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The parser runs first; if it throws, neither the LiveData nor the progress flag
                // below is updated.
                LisChoAnsPagesEntity lisChoAnsPagesEntity = listenReadHttpParser.lisChoAnsPagesParser(responseEntity);
                listenChooseAnswerPagesEntityMutableLiveData.setValue(lisChoAnsPagesEntity);
                progressLiveData.setValue(false);
                ListenReadConfig.logger.i("print_test_info_onPmSuccess");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                error(error);
                ListenReadConfig.logger.i("print_test_info_onPmFailure");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // A server error carries no Throwable, so an empty one is passed to error() and
                // the server message appears only in the log.
                error(new Throwable());
                ListenReadConfig.logger.i("print_test_info_onPmError" + responseEntity.getErrorMsg());
            }
        }, params);
    }
}
