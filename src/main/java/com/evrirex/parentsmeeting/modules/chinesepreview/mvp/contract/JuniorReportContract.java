package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StatisticsResult;

/**
 * 初中语文预习：学习报告的回调
 */
public interface JuniorReportContract {

    interface ViewCallback {
        void onGetResultSuccess(StatisticsResult result);

        void onGetResultFailure(String errorMsg);
    }
}
