/*
 * Loads one page of the study report list and passes it to the contract view. getStudyReport sends
 * page and limit, and BaseChTranformer unwraps the response while RxLife binds the request to the
 * lifecycle owner. BookCallback then routes the result to a success or failure branch that checks
 * mView before any view call.
 */
package com.garrora.publish.course.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.BookStudyReportBean;
import com.garrora.publish.course.contact.BookStudyReportContract;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

public class StudyReportActivityPresenter extends BasePresenter<BookStudyReportContract.View> implements BookStudyReportContract.Presenter {

    private final String TAG = getClass().getSimpleName();

    public StudyReportActivityPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getStudyReport(String page, String limit) {
        Api.serviceStudy(CourseAPI.class).getStudyReportList(page,limit)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookStudyReportBean>(){
                    @Override
                    public void onSuccess(BookStudyReportBean bookStudyReportBean) {
                        // The list is logged before the view check, so the log entry is written
                        // even when no view is attached.
                        BookLogger.d(TAG, bookStudyReportBean.list.toString() + "");
                        if(mView != null){
                            mView.serverStudyReportListDataSuccess(bookStudyReportBean);
                        }
                    }
                    @Override
                    public void onBookFailure(BookException bookException) {
                         super.onBookFailure(bookException);
                        // super.onBookFailure runs first. The view is told only when it exists and
                        // isHasShowToken is false: HTTP errors go to serverHttpFailure with their
                        // message and code, and all other failures are reported as a list failure.
                        if (mView != null&&!bookException.isHasShowToken()) {
                            if(bookException.isHttpError()){
                                mView.serverHttpFailure(bookException.getMessage(),bookException.getCode());
                            }else {
                                mView.serverStudyReportListDataFailure();
                            }
                        }
                        // Logged whether or not the view was notified.
                        BookLogger.e(TAG, "接口获取失败了" + bookException.getMessage());
                    }
                });
    }
}
