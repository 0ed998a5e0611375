/*
 * Loads the listen-read main page through MainPageInteract, parses the response with the inherited
 * listenReadHttpParser and publishes the result on mainPageEntityMutableLiveData. An optional
 * progress indicator goes through the inherited progressLiveData, and both failure paths are
 * handed to the inherited error().
 */
package com.evrirex.parentsmeeting.modules.listenread.vmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.listenread.entity.MainPageEntityNew;
import com.evrirex.parentsmeeting.modules.listenread.vmodel.interact.MainPageInteract;
import com.evrirex.ui.dataload.DataLoadEntity;

public class MainPageViewModel extends BaseViewModel {

    /**
     * Observed by the screen and set once per successful request on the main thread via setValue.
     */
    public MutableLiveData<MainPageEntityNew> mainPageEntityMutableLiveData = new MutableLiveData<>();

    private final MainPageInteract mainPageInteract;

    public MainPageViewModel(Application application) {
        super(application);
        mainPageInteract = new MainPageInteract(application);
    }

    //触发接口请求
    public void startRequestMainPage(boolean isShowDialog, int event, DataLoadEntity mLoadModel) {
        // Progress is shown only on request, but success always posts false, so observers may get
        // a hide without an earlier show.
        if (isShowDialog) {
            progressLiveData.setValue(true);
        }
        mainPageInteract.startRequestMainPage(event, new HttpCallBack(mLoadModel, true) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                MainPageEntityNew mainPageEntityNew = listenReadHttpParser.mainPageParserNew(responseEntity);
                // The data is published before progress is hidden, so observers see the content
                // first.
                mainPageEntityMutableLiveData.setValue(mainPageEntityNew);
                progressLiveData.setValue(false);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                MainPageViewModel.this.error(error);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // An error response carries no exception, so a plain Throwable stands in for the
                // base error handling.
                MainPageViewModel.this.error(new Throwable());
            }
        });
    }
}
