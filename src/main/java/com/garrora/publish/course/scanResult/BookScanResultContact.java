/*
 * Declares the contract between the scan result screen and its presenter. Presenter methods take
 * content, course, task or column ids and request result data, share and task info, favourite
 * state and plan needs. View methods receive the matching beans, error codes or loading and empty
 * states.
 */
package com.garrora.publish.course.scanResult;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.BookScanLikeBean;
import com.garrora.publish.common.bean.PopupSucPostBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.NeedPlanBean;
import com.garrora.publish.course.bean.RazNativeAudioListBean;

public interface BookScanResultContact {
    interface View extends IView {
        void serverDataSuccess(BookScanResultBean result);

        void serverRazDataSuccess(RazNativeAudioListBean result);

        void serverDataFailure();

        /**
         * Server-reported errors and transport failures come to separate callbacks, each with an
         * error number and text.
         */
        void serverErrorFailure(String error_no, String error_info);

        void serverHttpFailure(String error_no, String error_info);

        void showContentView();

        void showDataNotView();

        void showShareInfo(ShareBean shareBean);

        void showTaskInfo(TaskInfoBean taskInfoBean);

        //显示是否收藏
        void showIsLike(BookScanLikeBean isLikeBean);

        void showIsNeedCreatePlan(NeedPlanBean planBean);

        void showOnlyVideo(BookScanResultBean bean);

        void showOnlyWeb(BookScanResultBean bean);

        void showLoading();

        void showRetryConfig(BookComConfigBean configBean);

        void showRetryConfigFail();
    }

    interface Presenter extends IPresenter<View> {
        void getResultData(String content_id, String is_weak);

        void getResultDataForRaz(String course_id);

        void getShareInfo(ShareBean shareParam);

        void getTaskInfo(String cunstome_id, String task_id);

        /**
         * isLike selects whether the content is marked or unmarked as a favourite.
         */
        void scanLike(String content_id, boolean isLike);

        void serverDataGetIsLike(String content_id);

        void popupSuccess(PopupSucPostBean postPopup);

        void getIsNeedCreatePlan(String content_id);

        /**
         * Returns a result bean directly instead of through a View callback.
         */
        BookScanResultBean getDataBean();

        void learnView(String column_id, String titleX);

    }
}
