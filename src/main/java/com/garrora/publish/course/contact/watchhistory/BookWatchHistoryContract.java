/*
 * Contract whose presenter has one request, getWatchHistory(sid, bid). Its view receives the
 * history bean, a failure with no details, an HTTP failure with code and message, or a
 * loading-state call.
 */
package com.garrora.publish.course.contact.watchhistory;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.course.bean.watchhistory.BookWatchHistoryBean;

public interface BookWatchHistoryContract {
  interface View extends IView {
    void serverWatchHistoryListDataSuccess(BookWatchHistoryBean bookWatchHistoryBean);

    void serverWatchHistoryListDataFailure();

    void serverHttpFailure(String code, String errorMessage);

    void showLoadingView();
  }

  interface Presenter extends IPresenter<View> {
    void getWatchHistory(String sid, String bid);
  }
}
