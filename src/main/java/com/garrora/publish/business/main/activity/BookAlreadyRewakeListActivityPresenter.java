/*
 * Fetches the two paged lists of BookAlreadyRewakeContract, the course list and the interest list,
 * and reports the outcome to the attached view. Each request goes through MainAPI, is composed
 * with BaseChTranformer, is bound through RxLife to this presenter's lifecycle, and is delivered
 * to a BookCallback. Results reach mView only while it is non-null. Failures are split into an
 * HTTP callback carrying message and code, or a list-specific failure callback.
 */
package com.garrora.publish.business.main.activity;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.bean.BookAlreadyRewakeCourseResultBean;
import com.garrora.publish.business.main.bean.BookMyActiveInterestListBean;
import com.garrora.publish.business.main.contact.BookAlreadyRewakeContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

public class BookAlreadyRewakeListActivityPresenter extends BasePresenter<BookAlreadyRewakeContract.View> implements BookAlreadyRewakeContract.Presenter {
    private final String TAG = this.getClass().getSimpleName();

    public BookAlreadyRewakeListActivityPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getAlreadyRewakeCourse(String uid, String page, String pageSize) {
        // page and pageSize pass through as strings; no parsing or range check happens before the
        // request.
        Api.service(MainAPI.class).getAlreadyReawakeResult( uid,  page, pageSize)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookAlreadyRewakeCourseResultBean>() {
                    @Override
                    public void onSuccess(BookAlreadyRewakeCourseResultBean bookAlreadyRewakeCourseResultBean) {
                        BookLogger.i(TAG, "successs--------" + bookAlreadyRewakeCourseResultBean.toString());
                        // Nothing is delivered when mView is null, including the failure path
                        // inside the catch.
                        if (null != mView) {
                            try {
                                // Clamps a page number that the server reports beyond the last
                                // page. For example, page "5" with max_page "3" is rewritten to
                                // "3" before the view sees it. Values that are not integers, or a
                                // missing page_info, throw here and become the failure callback.
                                if (Integer.parseInt(bookAlreadyRewakeCourseResultBean.page_info.page) > Integer.parseInt(bookAlreadyRewakeCourseResultBean.page_info.max_page)) {
                                    bookAlreadyRewakeCourseResultBean.page_info.page = bookAlreadyRewakeCourseResultBean.page_info.max_page;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                               // After this failure callback, no success callback is sent.
                               mView.serverAlreadyRewakeCourseFailure();
                               return;
                            }

                            BookLogger.e(TAG, "successs--------2" + bookAlreadyRewakeCourseResultBean.toString());
                            mView.serverAlreadyRewakeCourseDataSuccess(bookAlreadyRewakeCourseResultBean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        // The base handling runs first. The view is told only when isHasShowToken
                        // is false, and the failure is logged in every case.
                        super.onBookFailure(e);
                        if (mView != null && !e.isHasShowToken()) {
                            if (e.isHttpError()) {
                                 mView.serverHttpFailure(e.getMessage(), e.getCode());
                            } else {
                                 mView.serverAlreadyRewakeCourseFailure();
                            }
                        }
                        BookLogger.e(TAG, "接口获取失败了:" + e.toString());
                    }
                });
    }


    @Override
    public void getActiveInterestRewakeCourse(String uid, String page, String limit) {
        Api.service(MainAPI.class).getActiveInterestResult( uid,  page, limit)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookMyActiveInterestListBean>() {
                    @Override
                    public void onSuccess(BookMyActiveInterestListBean bookMyActiveInterestListBean) {
                        // A null body is reported as a list failure rather than passed on as a
                        // success; with no view, nothing is reported.
                        if (null != bookMyActiveInterestListBean && null != mView) {
                             mView.serverMyActiveInterestListDataSuccess(bookMyActiveInterestListBean);
                        }else if (null != mView) {
                             mView.serverMyActiveInterestListFailure();
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        super.onBookFailure(e);
                        // Same split as the course request: HTTP errors carry message and code,
                        // and all other errors go to the interest-list failure callback.
                        if (mView != null && !e.isHasShowToken()) {
                            if (e.isHttpError()) {
                                 mView.serverHttpFailure(e.getMessage(), e.getCode());
                            } else {
                                 mView.serverMyActiveInterestListFailure();
                            }
                        }
                        BookLogger.e(TAG, "接口获取失败了:" + e.toString());
                    }
                });
    }
}
