/*
 * Requests plan details through DataManager and caches the last successful result for getPlanData.
 * Results and errors are forwarded to a required view callback. The request parameters are kept so
 * refreshPlanDetail can repeat the same query.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanDetailContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanRequest;

import java.util.Objects;

/**
 * Description：计划详情的presenter
 */

public class PlanDetailPresenter extends BasePresenter implements PlanDetailContract.DataCallBack {

    private PlanDetailInfo mPlanDetailInfo;
    private PlanDetailContract.ViewCallBack mViewCallBack;
    private PlanRequest mPlanRequest;


    public PlanDetailPresenter(PlanDetailContract.ViewCallBack viewCallBack) {
        // An empty default means getPlanData returns an object even before the first load
        // completes.
        mPlanDetailInfo = new PlanDetailInfo();

        Objects.requireNonNull(viewCallBack,"viewCallBack is null");
        mViewCallBack = viewCallBack;

        mPlanRequest = new PlanRequest();
        
    }


    /**
     * 获取计划详情
     */
    public void getPlanDetail(String stuCouId,String planId,String couType){
        mPlanRequest.setStuCouId(stuCouId);
        mPlanRequest.setPlanId(planId);
        mPlanRequest.setType(couType);

        // refreshPlanDetail sends whatever ids were last stored here, so it needs an earlier
        // getPlanDetail call to carry a plan.
        refreshPlanDetail();
    }

    /**
     * 刷新数据详情
     */
    public void refreshPlanDetail(){
        DataManager.getInstance().getPlanDetail(mPlanRequest,this);
    }

    @Override
    public void onPlanDetailSuccess(PlanDetailInfo info) {
        // Replaced before the view is notified so the callback can read it through getPlanData; a
        // failure leaves the old data.
        mPlanDetailInfo = info;
        mViewCallBack.onPlanDetailSuccess(info);
    }

    public PlanDetailInfo getPlanData(){
        return mPlanDetailInfo;
    }


    @Override
    public void onPlanDetailFailure(String errMsg) {
        mViewCallBack.onPlanDetailFailure(errMsg);
    }
}
