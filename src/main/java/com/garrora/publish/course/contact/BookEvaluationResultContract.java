/*
 * Contract whose presenter sends requests keyed by book id, share bean, feedback bean, image file
 * path, popup bean and task id. Its view receives data, share and task info, retry config and
 * upload results. Failures come in separate kinds: a plain failure with a message, a server error
 * with code and message, and an HTTP failure with code and message.
 */
package com.garrora.publish.course.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.FeedbackPostBean;
import com.garrora.publish.common.bean.PopupSucPostBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.course.bean.EvaluationResultInfo;

public interface BookEvaluationResultContract {
    interface View extends IView {
        void showLoading();

        void showContentView();

        void showDataNotView(String errorMessage);

        void serverDataSuccess(EvaluationResultInfo data);

        void serverDataFailure(String errorMessage);

        void serverErrorFailure(String code, String errorMessage);

        void serverHttpFailure(String code, String errorMessage);

        /**
         * Both upload callbacks take an int requestCode like the one uploadImage accepts, so a
         * view can tell uploads apart if the presenter passes that code back.
         */
        void onUploadImageSuccess(int requestCode, String url);

        void onUploadImageError(int requestCode, String errorMessage);

        void aiAnsError(String errorMessage);

        void showShareInfo(ShareBean shareBean);

        void showFeedbackResult();

        void showFeedbackError();

        void showTaskInfo(TaskInfoBean taskInfoBean);

        void showRetryConfig(BookComConfigBean configBean);

        void showRetryConfigFail();
    }

    interface Presenter extends IPresenter<View> {

        void startAiImg(String bid);

        void getShareInfo(ShareBean bean);

        void feedback(FeedbackPostBean feedbackPostBean);

        void uploadImage(int requestCode, String filePath);

        void popupSuccess(PopupSucPostBean popupSucPostBean);

        void getTaskInfo(String bookId, String taskId);
    }
}
