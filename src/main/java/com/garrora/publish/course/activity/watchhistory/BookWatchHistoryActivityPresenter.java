/*
 * Fetches one page of watch history and routes the result to the view. getWatchHistory builds the
 * CourseAPI request, passes it through BaseChTranformer, scopes the subscription to this presenter
 * with RxLife, and in its callback forwards a success to serverWatchHistoryListDataSuccess or a
 * failure to one of two view methods. Each forward is skipped when mView is null.
 */
package com.garrora.publish.course.activity.watchhistory;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.watchhistory.BookWatchHistoryBean;
import com.garrora.publish.course.contact.watchhistory.BookWatchHistoryContract;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

public class BookWatchHistoryActivityPresenter extends BasePresenter<BookWatchHistoryContract.View> implements BookWatchHistoryContract.Presenter {


    private final String TAG = getClass().getSimpleName();

    public BookWatchHistoryActivityPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getWatchHistory(String page, String pageSize) {
        // page and pageSize arrive as strings and are passed through to the API unchanged.
        Api.serviceStudy(CourseAPI.class)
                .getWatchHistoryList(page, pageSize)
                .compose(new BaseChTranformer<BookWatchHistoryBean>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookWatchHistoryBean>() {
                    @Override
                    public void onSuccess(BookWatchHistoryBean bookWatchHistoryBean) {
                        // The whole bean is logged before it reaches the view.
                        BookLogger.i(TAG, "success" + bookWatchHistoryBean.toString());
                        if (mView != null) {
                            mView.serverWatchHistoryListDataSuccess(bookWatchHistoryBean);
                        }

                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        // The base failure handling runs before the view is notified.
                        super.onBookFailure(e);
                        if (mView != null) {
                            // When the exception reports that the token case was already shown,
                            // neither view method runs and the screen keeps its current state.
                            if(!e.isHasShowToken()){
                                // HTTP errors go to serverHttpFailure with message and code; every
                                // other failure goes to serverWatchHistoryListDataFailure, which
                                // shows a toast.
                                if(e.isHttpError()){
                                    mView.serverHttpFailure(e.getMessage(), e.getCode());
                                }else {
                                    mView.serverWatchHistoryListDataFailure();
                                }
                            }

                        }
                        // Logged whether or not a view is attached.
                        BookLogger.e(TAG, "接口获取失败了！");
                    }
                });
    }
}
