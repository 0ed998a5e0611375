/*
 * Fetches a pre-class plan through DataManager and publishes the outcome on one LiveData that
 * observers read via getPlanData after calling requestData. Success and failure share the same
 * stream: success posts the first payload object and failure posts the failure message String, so
 * an observer tells them apart by the value's runtime type.
 */
package com.evrirex.parentsmeeting.modules.studycenter.model;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.entity.PreClassPlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;

public class PreClassPlanViewModel extends ViewModel implements LifecycleObserver {

    private MutableLiveData<Object> planData = new MutableLiveData<>();

    public void requestData(PreClassPlanEntity.RequestParam requestParam){
        DataManager.getInstance().getPreClassPlan(requestParam, new AbstractBusinessDataCallBack(){
            @Override
            public void onDataSucess(Object... objData) {
                // Only the first payload element is published; an empty payload array would throw
                // ArrayIndexOutOfBoundsException here.
                planData.setValue(objData[0]);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // The base handling runs first, then the message String goes onto the same
                // LiveData that success uses.
                super.onDataFail(errStatus, failMsg);
                planData.setValue(failMsg);
            }
        });
    }

    public MutableLiveData<Object> getPlanData() {
        return planData;
    }
}
