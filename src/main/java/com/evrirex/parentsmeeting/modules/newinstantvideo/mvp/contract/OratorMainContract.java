package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.HeadMagicState;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationScore;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTaskTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTasks;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasureInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideos;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorAqiuBehaviors;
import com.evrirex.ui.dataload.DataLoadEntity;

public interface OratorMainContract {

    /**
     * The main oration page: treasure state, tasks, the video list (refresh and load-more), the
     * plan topic, the video score and the Aqiu behaviours.
     */
    interface View {
        void updateTreasureState(OrationTreasureInfo treasureInfo);

        void updateMagicSpaceState(HeadMagicState magicState);

        void updateTasks(OrationTasks tasks, DataLoadEntity callBack);

        void updateVideo(OrationVideos videos);

        void loadMoreVideo(OrationVideos videos);

        void refreshFail(String error);

        void loadMoreFail(String error);

        void getPlanTopicSuccess(OrationTaskTopic taskTopic);

        void getPlanTopicFailure(String msg);

        void syncVideoScore(OrationScore orationScore);

        void onSyncAqiuBehaviorSuccess(OratorAqiuBehaviors behaviors);

        void onSyncAqiuBehaviorFailure(String message);

        void onSubmitAqiuBehaviorSuccess(String behaviorId);

        void onSubmitAqiuBehaviorFailure(String behaviorId);
    }

    interface Presenter {
        void getTreasureInfo(String courseId, String stuId, int maxPlanNum, DataLoadEntity dataLoadEntity);

        void getOrationTasks(String stuCourseId, String courseId, String stuId, DataLoadEntity dataLoadEntity);

        void getOrationVideos(String courseId, String stuCouId, String planId, int curPage, String sutId,
                              DataLoadEntity dataLoadEntity);

        void getPlanTopic(String courseId, OrationTask task, DataLoadEntity loadEntity);

        void getVideoScore(String stuId, String courseId, String planId);

        void syncAqiuBehaviors(String courseId, String stuCouId, String stuId);

        void submitAqiuBehavior(String courseId, String stuCouId, String stuId, String behaviorId, String flag);
    }
}
