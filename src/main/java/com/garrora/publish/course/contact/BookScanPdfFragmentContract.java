/*
 * Contract whose presenter loads PDF data, asks for a download address by material id and reports
 * learning time. Its view switches between loading, error and content states and receives success,
 * failures and a download bean.
 */
package com.garrora.publish.course.contact;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.bean.PdfUrlDownLoadBean;

public interface BookScanPdfFragmentContract {
    interface View extends IView {

        void showLoadingView();

        void showErrorView();

        void showContentView();

        void serverOnSuccess();

        void serverOnFailure(BookException exception);

        void serverErrorFailure(String code, String errorMessage);

        void showPdfDialog(PdfUrlDownLoadBean pdfUrlDownLoadBean);

    }

    interface Presenter extends IPresenter<View> {

        void getPdfData();

        /**
         * 获取pdf资料下载地址
         */
        void getPdfDownLoadUrl(String materialId);

        /**
         * All five values, including the times, are strings, so their format is set by the caller.
         */
        void uploadPdfLearnTime(String startTime, String endTime, String elapsedTime, String bookId, String materialId);
    }
}
