package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.AQPracticeBean;

/**
 * Callbacks of the practice home page: the practice games, or why they could not be loaded.
 */
public interface AQPracticeContract {
    interface IRequestCallback {
        void onRequestSuccess(AQPracticeBean response);

        void onRequestFailure(String msg);
    }

    interface ViewCallBack {
        void onLoadSuccess(AQPracticeBean response);

        void onLoadFailure(String msg);
    }
}
