/*
 * The presenter requests reward rules for a plan id, with a flag that picks the multidimensional
 * variant. The view receives the rule list, an error string, or, through a separate callback, a
 * string of experiment info.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.contract;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.RewardRuleEntity;

import java.util.List;

public interface RewardRuleFragmentContract {
    interface View {
        /**
         * h获取奖励规则成功
         */
        void getRewardRuleSuccess(List<RewardRuleEntity> rewardRuleEntities);

        /**
         * h获取奖励规则失败
         */
        void getRewardRuleFailure(String error);
        /**
         * 获取试验参数
         */
        void getRewardRuleVariantSuccess(String variousInfo);
    }

    interface Presenter {
        /**
         * 获取奖励规则
         */
        void getRewardRule(Context context, String planId, boolean isMutidimensional);
    }
}
