/*
 * Implements every method of the preview View contract with an empty body. Any loading, progress,
 * error or result callback made on it has no effect, and nothing is stored or returned. A
 * presenter can hold it in place of a real view and call any View method without a null check.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.PreviewContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StatisticsResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSteps;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitResult;

import java.util.List;

public class ChiPreviewEmptyView implements ChiPreviewMainContract.View {
    @Override
    public void showLoading() {

    }

    @Override
    public void showProgress(int progress, String content) {

    }

    /**
     * The retry Runnable is accepted but never run, and the message is discarded.
     */
    @Override
    public void showProgressError(String errMsg, Runnable runnable) {

    }

    @Override
    public void showProgressError(String errMsg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingError(String errMsg) {

    }

    /**
     * The unit id list and each later result object are ignored unread.
     */
    @Override
    public void onReloadDocSuccess(List<String> unityIds) {

    }

    @Override
    public void onReloadResSuccess(PreviewContent content, String docPath) {

    }

    @Override
    public void onReleaseRewardSuccess(String orderId) {

    }

    @Override
    public void onSyncTopicProgress(TopicSteps topicSteps) {

    }

    @Override
    public void onSummitTopicSuccess(TopicSubmitResult submitResult) {

    }

    @Override
    public void onStatisticsSuccess(StatisticsResult statisticsResult) {

    }
}
