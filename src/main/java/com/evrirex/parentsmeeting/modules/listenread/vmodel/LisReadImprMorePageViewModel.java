/*
 * Fetches the page parsed by lisReadImprMorePageParser through MainPageInteract and publishes the
 * resulting ImproveMoreEntity in its one LiveData field. The inherited progressLiveData is raised
 * before the request and lowered after a successful post. Both failure kinds are handed to the
 * inherited error(), the server-error case with an empty Throwable.
 */
package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.BaseParams;
import com.evrirex.parentsmeeting.modules.listenread.entity.ImproveMoreEntity;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.interact.MainPageInteract;
import com.evrirex.ui.dataload.DataLoadEntity;

public class LisReadImprMorePageViewModel extends BaseViewModel {

    /**
     * 进阶更多
     */
    public MutableLiveData<ImproveMoreEntity> improveMoreEntityMutableLiveData = new MutableLiveData<>();

    private final MainPageInteract mainPageInteract;

    public LisReadImprMorePageViewModel(Application application) {
        super(application);
        mainPageInteract = new MainPageInteract(application);
    }

    /**
     * 进阶更多页面
     */
    public void startRequesImprMorePage(BaseParams params, DataLoadEntity dataLoadEntity) {
        progressLiveData.setValue(true);
        mainPageInteract.startRequestImproMorePage(new HttpCallBack(true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Parsing happens before both writes below; a parser exception skips posting the
                // entity and lowering the progress flag.
                ImproveMoreEntity improveMoreEntity = listenReadHttpParser.lisReadImprMorePageParser(responseEntity);
                improveMoreEntityMutableLiveData.setValue(improveMoreEntity);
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
                // Server errors have no Throwable, so an empty one is passed and the response's
                // own message is not forwarded.
                error(new Throwable());
            }
        }, params);
    }
}
