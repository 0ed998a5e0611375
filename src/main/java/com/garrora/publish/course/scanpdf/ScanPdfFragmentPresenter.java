/*
 * Makes the two study-service network calls for the PDF screen. Each request passes through
 * BaseChTranformer, is tied to the presenter by RxLife.as(this), and ends in a BookCallback. The
 * download-URL request reports back to the view through showPdfDialog on success or
 * serverErrorFailure on failure. The learning-time upload ignores its successful response.
 */
package com.garrora.publish.course.scanpdf;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.PdfUrlDownLoadBean;
import com.garrora.publish.course.contact.BookScanPdfFragmentContract;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

public class ScanPdfFragmentPresenter extends BasePresenter<BookScanPdfFragmentContract.View>
        implements BookScanPdfFragmentContract.Presenter {

    /**
     * The fragment passes itself as the lifecycle owner.
     */
    public ScanPdfFragmentPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getPdfData() {
    }

    @Override
    public void getPdfDownLoadUrl(String unionid) {
        // RxLife.as(this) disposes the request when the presenter's scope ends, so a late response
        // does not reach a destroyed view.
        Api.serviceStudy(CourseAPI.class)
                .downLoadStudyMaterialPdf(unionid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<PdfUrlDownLoadBean>() {
                    @Override
                    public void onSuccess(PdfUrlDownLoadBean o) {
                        BookLogger.d(TAG, "onSuccess--o== " + o);
                        // The bean goes to the view as received, even when null; the view then
                        // shows a toast.
                        mView.showPdfDialog(o);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);
                        // Message and code are both passed on, but the view shows only a non-empty
                        // message.
                        mView.serverErrorFailure(bookException.getMessage(), bookException.getCode());
                    }

                });
    }

    /**
     * The fragment passes its column_id as course_id and its min_column_id as column_id.
     */
    @Override
    public void uploadPdfLearnTime(String course_id, String column_id, String content_id,
                                   String start_time, String learn_time) {

        // Apart from the ids and the two time strings, every argument is a fixed literal.
        Api.serviceStudy(CourseAPI.class)
                .setUserVideoTimeUpload(course_id, column_id, content_id,
                        "GTEB", "1", start_time, learn_time, "1", "")
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    // Success needs no handling; failures go to BookCallback's default handling.
                    @Override
                    public void onSuccess(Object o) {
                    }
                });
    }
}
