/*
 * Requests metadata details for a plan through DataManager and forwards the result or error to a
 * required view callback. The request parameters are kept for later refreshes.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.MetadataDetailContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.MetadataDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanRequest;

import java.util.Objects;

/**
 * Description：元数据的presenter
 */

public class MetadataDetailPresenter extends BasePresenter implements MetadataDetailContract.DataCallBack{
    private MetadataDetailInfo mMetadataDetailInfo;
    private MetadataDetailContract.ViewCallBack mViewCallBack;
    private PlanRequest mPlanRequest;

    public MetadataDetailPresenter(MetadataDetailContract.ViewCallBack viewCallBack) {
        mMetadataDetailInfo = new MetadataDetailInfo();

        Objects.requireNonNull(viewCallBack, "viewCallBack is null");
        mViewCallBack = viewCallBack;

        // Left empty until getMetadataDetial fills it, so refreshMetadataDetial should follow at
        // least one getMetadataDetial call.
        mPlanRequest = new PlanRequest();

    }

    /**
     * 获取元数据信息
     */
    public void getMetadataDetial(String mPlanId,String mStuCouId,String couType){
        // Argument order is plan id, then student course id, then type;
        // PlanDetailPresenter.getPlanDetail takes the student course id first.
        mPlanRequest.setPlanId(mPlanId);
        mPlanRequest.setStuCouId(mStuCouId);
        mPlanRequest.setType(couType);
        refreshMetadataDetial();
    }

    /**
     * 刷新元数据信息
     */
    public void refreshMetadataDetial(){
        DataManager.getInstance().getMetadataDetail(mPlanRequest,this);
    }

    @Override
    public void onMetadataDetailSuccess(MetadataDetailInfo metadataDetailInfo) {
        // Stored before the view is notified; a failure keeps the previous info.
        mMetadataDetailInfo = metadataDetailInfo;
        mViewCallBack.onMetadataDetailSuccess(metadataDetailInfo);
    }

    @Override
    public void onMetadataDetailFailure(String msg) {
        mViewCallBack.onMetadataDetailFailure(msg);
    }
}
