/*
 * Fetches a pre-class plan through DataManager and publishes the outcome on a single LiveData,
 * which requestData returns and getPlanData also exposes.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.entity.PreClassPlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;

public class AdapterBeforeClassDetailViewModel extends BaseViewModel {

    /**
     * Holds either the first success payload or the failure message string, so observers must
     * check the value's type.
     */
    private MutableLiveData<Object> planData = new MutableLiveData<>();

    public AdapterBeforeClassDetailViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Object> requestData(PreClassPlanEntity.RequestParam requestParam) {
        DataManager.getInstance().getPreClassPlan(requestParam, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                planData.setValue(objData[0]);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // Base failure handling runs first, then the message string is posted in place of
                // data.
                planData.setValue(failMsg);
            }
        });
        // Returns the same instance on every call, so a later request overwrites the earlier
        // result.
        return planData;
    }

    public MutableLiveData<Object> getPlanData() {
        return planData;
    }
}
