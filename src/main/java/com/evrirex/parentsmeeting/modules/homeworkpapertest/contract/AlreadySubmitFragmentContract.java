/*
 * Declares the view and presenter roles for the screen shown after homework has been submitted.
 * The presenter loads homework info and sends a share state, each using the screen's argument
 * Bundle. Results come back through the view: questions with content and share data, a rank list,
 * or failure messages.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.contract;

import android.content.Context;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.TopRankingEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.TaskShareEnity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

public interface AlreadySubmitFragmentContract {
    interface View {
        /**
         * 获取作业
         */
        void getHomeworkInfoSuccess(int state, List<QuestionEntity> questionEntities, String content, TaskShareEnity taskShareEntity);

        /**
         * This is the failure path for getHomeworkInfo and carries only a message string.
         */
        void getHomeworkInfoFailure(String msg);

        /**
         * 获取排名s
         */
        void getRankSuccess(String describe, int rank, String ranktitle, List<TopRankingEntity> topRankingEntities);


        /**
         * 分享
         */
        void shareHomeworkInfoSuccess();

        /**
         * 分享
         */
        void shareHomeworkInfoFailure(String msg);
    }

    /**
     * getHomeworkInfo also takes a DataLoadEntity, while shareHomework passes an int state
     * alongside the Bundle.
     */
    interface Presenter {
        /**
         * 获取作业
         */
        void getHomeworkInfo(Context context, DataLoadEntity dataLoadEntity, Bundle argument);

        /**
         * 分享
         */
        void shareHomework(Context context,Bundle argument, int state);
    }
}
