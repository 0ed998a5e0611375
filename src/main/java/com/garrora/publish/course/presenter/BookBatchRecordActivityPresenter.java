/*
 * Fetches one page of batch records from the course API and hands the result, or a failure, to the
 * attached view. The request runs through the shared network transformer, and RxLife ties the
 * subscription to this presenter's lifecycle. Success goes to the view's list callback. A failure
 * reaches the view only when the exception says nothing has been shown yet, and then it is split
 * into HTTP errors and service errors.
 */
package com.garrora.publish.course.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.BookBatchRecordBean;
import com.garrora.publish.course.contact.BookBatchRecordContract;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

public class BookBatchRecordActivityPresenter extends BasePresenter<BookBatchRecordContract.View> implements BookBatchRecordContract.Presenter{
    private final String TAG =getClass().getSimpleName();

    public BookBatchRecordActivityPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getBatchRecord(String pageNo, String pageSize) {
        // pageNo and pageSize are passed to the API as strings exactly as received, with no check
        // for empty or non-numeric values.
        Api.serviceStudy(CourseAPI.class)
                .getBatchRecordList(pageNo,pageSize)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookBatchRecordBean>() {
                    @Override
                    public void onSuccess(BookBatchRecordBean bookBatchRecordBean) {
                        BookLogger.d(TAG,"success---"+bookBatchRecordBean.toString());
                        // The view can be detached before the response arrives, so every callback
                        // checks mView first and quietly drops the result when it is null.
                        if (mView!=null){
                            mView.serverBatchRecordListDataSuccess(bookBatchRecordBean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException exception) {
                        // The base failure handling runs before the view is notified, and the
                        // failure is logged whether or not the view is told.
                        super.onBookFailure(exception);
                        // When isHasShowToken() is true the view gets no callback at all.
                        // Otherwise isHttpError() picks between passing on the message and code
                        // and the generic list-failure callback.
                        if (mView!=null&&!exception.isHasShowToken()){
                            if (exception.isHttpError()) {
                                // 1、http 错误
                                mView.serverHttpFailure(exception.getMessage(),exception.getCode());
                            }else {
                                // 2、服务错误
                             mView.serverBatchRecordListDataFailure();
                            }

                        }
                        BookLogger.e(TAG,"接口获取失败了");
                    }
                });
    }
}
