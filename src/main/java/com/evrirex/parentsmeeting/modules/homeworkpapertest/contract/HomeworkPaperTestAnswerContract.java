/*
 * Declares how objective homework questions are loaded: the presenter requests them with a
 * Context, a DataLoadEntity and an argument map.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.contract;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.TaskShareEnity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;
import java.util.Map;

public interface HomeworkPaperTestAnswerContract {
    interface View extends BaseView {
        /**
         * 获取作业
         */
        void getHomeWorkObjectiveHttpManagerSuccess(List<QuestionEntity> errorQuestions, TaskShareEnity taskShareEntity);

        /**
         * The view separates three outcomes: the error questions with share data, a failure, and
         * an empty result; neither the failure nor the empty callback carries a message.
         */
        void getHomeWorkObjectiveHttpManagerSuccessFailure();

        void getHomeWorkObjectiveHttpManagerEmpty();
    }

    interface Presenter {
        /**
         * 获取作业
         */
        void getHomeWorkObjectiveHttpManager(Context context, DataLoadEntity dataLoadEntity, Map<String, Object> args);
    }
}
