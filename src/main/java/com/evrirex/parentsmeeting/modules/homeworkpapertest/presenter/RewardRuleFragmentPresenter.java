/*
 * Fetches reward rules for a grade and delivers them in one of two shapes, chosen by the
 * multi-dimension flag. With the flag set, the raw response JSON text goes to
 * getRewardRuleVariantSuccess for the view to read. Otherwise the response is parsed with fastjson
 * as an array of RewardRuleEntity. Failure and error responses call the base handler and then
 * report the message.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.RewardRuleFragmentContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.RewardRuleEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;

import java.util.List;

/**
 * 描述:我的奖励规则
 */


public class RewardRuleFragmentPresenter implements RewardRuleFragmentContract.Presenter {
    private RewardRuleFragmentContract.View mView;

    public RewardRuleFragmentPresenter(RewardRuleFragmentContract.View view) {
        this.mView = view;
    }

    @Override
    public void getRewardRule(Context mContext,String gradeId,final boolean isMuti_dimension) {
        HomeWorkApis.getInstance(mContext).getRewardRule(gradeId,isMuti_dimension,new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if(isMuti_dimension){
                    mView.getRewardRuleVariantSuccess(responseEntity.getJsonObject().toString());
                }else {
                    List<RewardRuleEntity> historyEntity = JSON.parseArray(responseEntity.getJsonObject().toString(),RewardRuleEntity.class);
                    // A null parse result gives the view no callback at all, neither success nor
                    // failure.
                    if (historyEntity != null){
                        mView.getRewardRuleSuccess(historyEntity);
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                mView.getRewardRuleFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                mView.getRewardRuleFailure(responseEntity.getErrorMsg());
            }
        });
    }

}
