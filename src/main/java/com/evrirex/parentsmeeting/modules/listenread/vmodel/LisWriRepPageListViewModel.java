package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisWriRepPageEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.interact.MainPageInteract;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * Loads the pages of a listen-write-retell paper.
 */
public class LisWriRepPageListViewModel extends BaseViewModel {

    public MutableLiveData<LisWriRepPageEntity> listenWriteRepPagesEntityMutableLiveData = new MutableLiveData<>();

    private final MainPageInteract mainPageInteract;

    public LisWriRepPageListViewModel(@NonNull Application application) {
        super(application);
        mainPageInteract = new MainPageInteract(application);
    }

    public void startReqLisWriRepPages(BaseParams params, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        mainPageInteract.startReqLisAnswerPages(new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                listenWriteRepPagesEntityMutableLiveData.setValue(listenReadHttpParser.lisWriRepPagesParser(responseEntity));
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
}
