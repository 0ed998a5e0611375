/*
 * Defines the callbacks for fetching practice questions. The data side gets decoded question
 * groups or an error message. The view side also gets saved answer records and has a separate
 * modify-success path.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.contract;

import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

import java.util.List;

public interface PracticeContract {

    interface DataCallBack {
        void onQuestionSuccess(List<List<TestInfo>> testList);

        void onQuestionFailure(String msg);
    }

    interface ViewCallBack {
        void onQuestionSuccess(List<List<TestInfo>> testList, List<TestRecord> records);

        /**
         * Takes the same arguments as onQuestionSuccess but is a separate path, so the view can
         * handle a modification apart from the first load.
         */
        void onModifySuccess(List<List<TestInfo>> testList, List<TestRecord> records);

        void onQuestionFailure(String msg);
    }
}
