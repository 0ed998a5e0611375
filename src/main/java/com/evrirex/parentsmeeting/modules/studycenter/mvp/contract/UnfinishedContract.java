package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.UnfinishedTask;

/**
 * Callbacks of the unfinished task list: the list, one refreshed plan, an empty answer (and
 * whether a filter was chosen), a failure with the server's message, and an error.
 */
public interface UnfinishedContract {
    interface DataCallBack {
        void onTaskSuccess(UnfinishedTask response);

        void onSingleTaskSuccess(UnfinishedTask.PlanItem response);

        void onTaskFailure(String msg);

        void onTaskError(String errorMsg);
    }

    interface ViewCallBack {
        void onTaskSuccess(UnfinishedTask response);

        void onSingleTaskSuccess(UnfinishedTask.PlanItem data);

        void onDataEmpty(UnfinishedTask response, boolean hasChoose);

        void onTaskFailure(String msg);

        void onTaskError(String error);
    }
}
