/*
 * Declares the two callback sides of the schoolwork pages. DataCallback both starts loads and
 * receives raw results, while ViewCallback receives what the page shows. Classwork reaches the
 * data side as a CorrectResult but reaches the view as a List<List<TestInfo>>, so whatever sits
 * between them must regroup it. Status lists pass through unchanged as List<SchoolworkEntity>.
 */
package com.evrirex.parentsmeeting.modules.schoolwork.contract;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectRequest;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectResult;
import com.evrirex.parentsmeeting.modules.schoolwork.entity.SchoolworkEntity;
import com.evrirex.parentsmeeting.modules.schoolwork.entity.SchoolworkStatusRequest;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

/**
 * detail:作业系列页面的View层与数据获取层接口
 */
public interface SchoolworkContract {

    /**
     * The get methods start loads, each with a DataLoadEntity, and the on methods report the
     * outcome as one success and one failure per load. Homework is the exception: its result is
     * reported only through ViewCallback.
     */
    interface DataCallback {
        void getClassworkData(CorrectRequest request,
                              DataLoadEntity dataLoadEntity);

        void getSchoolworkStatus(SchoolworkStatusRequest request,
                                 DataLoadEntity dataLoadEntity);

        void getHomeworkData(String stage, String subject,
                             int orderBy, int is_finish,
                             String status, DataLoadEntity dataLoadEntity);

        void onSchoolworkStatusSuccess(List<SchoolworkEntity> schoolworkList);

        void onSchoolworkStatusFailure(String failMsg);

        void onClassworkDataSuccess(CorrectResult correctResult);

        void onClassworkDataFailure(String failMsg);
    }

    interface ViewCallback {
        void onClassworkDataSuccess(List<List<TestInfo>> lists);

        void onClassworkDataFailure(String failMsg);

        void onHomeworkDataSuccess(List<QuestionEntity> schoolworkList);

        void onHomeworkDataFailure(String msg);

        void onSchoolworkStatusSuccess(List<SchoolworkEntity> schoolworkList);

        void onSchoolworkStatusFailure(String failMsg);
    }
}
