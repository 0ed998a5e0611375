/*
 * Fetches the reward history with the given request parameters and reports it to the fragment
 * view. On success the whole response JSON is parsed with fastjson into one RewardHistoryEntity
 * and passed on. On failure or an error response the base handler runs first, and then the message
 * goes to getRewardHistoryFailure.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.RewardHistoryFragmentContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.RewardHistoryEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;

import java.util.Map;

/**
 * 描述:奖励历史
 */
public class RewardHistoryFragmentPresenter implements RewardHistoryFragmentContract.Presenter {
    private RewardHistoryFragmentContract.View mView;

    public RewardHistoryFragmentPresenter(RewardHistoryFragmentContract.View view) {
        mView=view;
    }

    @Override
    public void getRewardHistory(Context mContext, Map<String, String> params) {
        HomeWorkApis.getInstance(mContext).getRewardHistory(params,new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                RewardHistoryEntity historyEntity= JSON.parseObject(responseEntity.getJsonObject().toString(),RewardHistoryEntity.class);
                mView.getRewardHistorySuccess(historyEntity);
            }
            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The base handler runs before the view is told, on both failure paths.
                super.onPmFailure(error, msg);
                mView.getRewardHistoryFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.getRewardHistoryFailure( responseEntity.getErrorMsg());
            }
        });
    }

}
