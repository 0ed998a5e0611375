/*
 * MVP contract for the task screen: the Presenter starts two requests, refreshing the task data
 * and loading the topic of one task. The View receives the outcome of each as either a parsed
 * result object or an error message.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTaskTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTasks;
import com.evrirex.ui.dataload.DataLoadEntity;

public interface OrationTasksContract {

    interface View {
        void onRefreshSuccess(OrationTasks orationTasks);

        void onRefreshFailure(String errorMsg);

        void getPlanTopicSuccess(OrationTaskTopic orationTaskTopic);

        void getPlanTopicFailure(String errMsg);
    }

    interface Presenter {

    /**
     * Takes the course, student and student-course ids plus a load entity that the request can use
     * to show loading and error states.
     */
    void refreshData(String mCourseId, String mStuId, String mStuCouId, final DataLoadEntity mDataLoadEntity) ;

    /**
     * Loads the topic of the given task within the course; the result is reported through the
     * View's topic success or failure callback.
     */
    void getPlanTopic(String mCourseId, OrationTask task, DataLoadEntity mDataLoadEntity);

    }

}
