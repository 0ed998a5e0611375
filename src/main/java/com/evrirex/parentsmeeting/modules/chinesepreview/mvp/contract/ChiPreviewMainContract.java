package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.PreviewContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StatisticsResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSteps;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitData;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page.BaseTopicPage;

import java.util.List;

/**
 * MVP contract for the preview screen. Each numbered Presenter request (1.1, 2.1 ...) is answered
 * by the View callback with the same number.
 */
public interface ChiPreviewMainContract {

    interface View {
        /**
         * 显示loading
         */
        void showLoading();

        /**
         * 设置loading的百分比
         */
        void showProgress(int progressPercent, String content);

        /**
         * 显示loading错误,(下载资源异常)
         */
        void showProgressError(String errMsg, Runnable clickAgain);

        /**
         * Same as the two-argument form, but with no retry action to offer.
         */
        void showProgressError(String errMsg);

        /**
         * 隐藏loading
         */
        void hideProgress();

        /**
         * 隐藏loading
         */
        void hideLoading();

        /**
         * 显示loading错误
         */
        void showLoadingError(String errMsg);

        /**
         * 1.1 加载资源成功后的回调，这里必须返回现预习内容的所有ID
         *
         * @param unityIds
         */
        public void onReloadDocSuccess(List<String> unityIds);

        /**
         * 1.2 加载资源成功后的回调，这里必须返回现预习内容的内容
         *
         * @param content
         * @param resourcePath
         */
        public void onReloadResSuccess(PreviewContent content,String resourcePath);

        /**
         * 2.1 + 索取奖励回调
         *
         * @param type
         */
        public void onReleaseRewardSuccess(String type);

        /**
         * 2.2 + 同步题目进度回调
         *
         * @param topicSteps
         */
        public void onSyncTopicProgress(TopicSteps topicSteps);

        /**
         * 2.3 + 提交答案回调
         *
         * @param submitResult
         */
        public void onSummitTopicSuccess(TopicSubmitResult submitResult);

        /**
         * 2.4 + 获取成绩
         *
         * @param statisticsResult
         */
        public void onStatisticsSuccess(StatisticsResult statisticsResult);
    }

    /**
     * Most parameters are plain Strings, so the compiler will not catch two swapped IDs. Pass them
     * in signature order. For getTopicProgress that order puts magicId before originPlanId, which
     * differs from the javadoc list.
     */
    interface Presenter {
        /**
         * 1.1 + 从acy进入，需要先加载文档 ==》 从上至下
         * 1.2 + 加载资源文件
         *
         * @param stuCouId
         * @param planId
         * @param catalogId
         * @param originPlanId
         * @param courseId
         * @param taskId
         * @param uniquePreviewTag
         */
        public void getReloadDocument(String stuCouId, final String planId, final String catalogId, final String originPlanId, final String courseId, final String taskId, String uniquePreviewTag);

        /**
         * 获取资源
         * @param courseId
         * @param taskId
         * @param uniquePreviewTag
         */
        public void getReloadRes(String courseId,String taskId,String uniquePreviewTag);

        /**
         * 2.1 + 领取奖励
         *
         * @param stuCouId
         * @param originPlanId
         * @param planId
         * @param uniquePreviewTag
         */
        public void releaseReward(String stuCouId, String originPlanId, String planId, String uniquePreviewTag);

        /**
         * 2.2 + 请求当前的进度
         *
         * @param stuCouId
         * @param catalogId
         * @param planId
         * @param originPlanId
         * @param magicId
         * @param uniquePreviewTag
         */
        public void getTopicProgress(String type,String stuCouId, String catalogId, String planId, String magicId, String originPlanId,boolean isFinished,String uniquePreviewTag);

        /**
         * 2.3 + 提交答案
         *
         * @param topicSubmitData
         * @param uniquePreviewTag
         * @param callback
         */
        public void submitTopic(TopicSubmitData topicSubmitData, final String uniquePreviewTag, final BaseTopicPage.TopicSubmitCallback callback);

        /**
         * 2.4 + 获取成绩
         *
         * @param stuCouId
         * @param planId
         * @param catalogId
         * @param originPlanId
         * @param planNum
         * @param uniquePreviewTag
         */
        public void getStatistics(String stuCouId, String planId, String catalogId, String originPlanId, String planNum, String uniquePreviewTag);
    }
}
