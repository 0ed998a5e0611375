/*
 * Declares the view and presenter roles for the screen of a corrected paper. The presenter fetches
 * paper info and rank lists through parameter maps, sends a share state, and requests an online
 * test URL by exam id. Answers arrive through the view's callbacks, and renderCorrectButton
 * receives an int state for the correct button. The view extends BaseView, so implementations must
 * also meet that interface.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.contract;

import android.content.Context;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.TopRankingEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;
import java.util.Map;

public interface CorrectFinishPaperFragmentContract {
    interface View extends BaseView {
        /**
         * 获取试卷信息
         */
        void getObjectiveInfoSuccess(HomeWorkPaperTestEntity testEntity);

        /**
         * 获取排名s
         */
        void getRankSuccess(String describe, int rank, String ranktitle, List<TopRankingEntity> topRankingEntities);


        /**
         * 分享
         */
        void shareHomeworkInfoSuccess();


        /**
         * 刷新批改按钮
         */
        void renderCorrectButton(int state);

        /**
         * 分享
         */
        void shareHomeworkInfoFailure(String msg);

        /**
         * This takes a bare URL string, and no failure callback is declared next to it.
         */
        void getShareUrlSuccess(String url);
    }

    interface Presenter {
        /**
         * 获取试卷信息
         */
        void getObjectiveInfo(Context context, Map<String, Object> map, DataLoadEntity dataLoadEntity);

        /**
         * 分享
         */
        void shareHomework(Context context, Bundle argument, int state);

        /**
         * 获取排名
         */
        void getRankList(Context context, Map<String, Object> map, DataLoadEntity dataLoadEntity);


        /**
         * Unlike the other presenter methods, this takes only an exam id string and no parameter
         * map or DataLoadEntity.
         */
        void getOnlineTestUrl(Context context, String examId);
    }
}
