package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.LisChoAnsPagesEntity;
import com.evrirex.parentsmeeting.modules.listenread.restful.ListenReadConfig;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.interact.MainPageInteract;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * Loads the paper of the read-aloud (practice recording) page and publishes the parsed pages.
 */
public class LisReadPraRecPageViewModel extends BaseViewModel {

    public MutableLiveData<LisChoAnsPagesEntity> praRecPageEntityMutableLiveData = new MutableLiveData<>();

    private final MainPageInteract mainPageInteract;

    public LisReadPraRecPageViewModel(@NonNull Application application) {
        super(application);
        mainPageInteract = new MainPageInteract(application);
    }

    public void startRequesPraRecPage(BaseParams params, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        mainPageInteract.startReqLisAnswerPages(new HttpCallBack(dataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                praRecPageEntityMutableLiveData.setValue(listenReadHttpParser.praRecPageParser(responseEntity));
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
                ListenReadConfig.logger.i("print_pra_rec_page_onPmError" + responseEntity.getErrorMsg());
            }
        }, params);
    }
}
