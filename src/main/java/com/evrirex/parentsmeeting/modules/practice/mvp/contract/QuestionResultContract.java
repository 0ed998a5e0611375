/*
 * Defines the callbacks for fetching a corrected paper. The data side gets a CorrectResult or an
 * error message, and the view side also gets a live id.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.contract;

import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectResult;

public interface QuestionResultContract {

    interface DataCallBack {
        void onResultSuccess(CorrectResult entity);

        void onResultFailure(String msg);
    }

    interface ViewCallBack {
        void onResultSuccess(CorrectResult entity, String liveId);

        void onResultFailure(String msg);
    }
}
