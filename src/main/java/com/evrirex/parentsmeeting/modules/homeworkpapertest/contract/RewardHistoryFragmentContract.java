/*
 * The presenter loads reward history from a Context and a map whose values are strings, not
 * Objects as in the other contracts. The view receives a RewardHistoryEntity or an error string.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.contract;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.RewardHistoryEntity;

import java.util.Map;

public interface RewardHistoryFragmentContract {
    interface View {
        void getRewardHistorySuccess(RewardHistoryEntity infoBean);

        void getRewardHistoryFailure(String error);
    }
    interface Presenter {
        void getRewardHistory(Context context, Map<String, String> map);
    }
}
