/*
 * Declares the contract between a view and its presenter. Presenter lists the requests: book list
 * and detail, learning tasks, ranking, popovers, gift config, task rewards, user checks, a
 * component list and book deletion. View lists the callbacks that hand back results and failures
 * and that switch between loading, error and content states. Every Presenter method returns void,
 * so outcomes reach the screen through View calls. Presenter is bound to this View type through
 * IPresenter, so an implementation can only be attached to a class that implements all of these
 * callbacks.
 */
package com.garrora.publish.course.constant;

import com.garrora.publish.common.base.IPresenter;
import com.garrora.publish.common.base.IView;
import com.garrora.publish.common.bean.BannerBean;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.bean.MyLevelRankingBean;
import com.garrora.publish.course.bean.PopoverBean;
import com.garrora.publish.course.bean.ShelfGiftConfigBean;
import com.garrora.publish.course.bean.ShelfTaskBean;
import com.garrora.publish.course.bean.ShelfTaskRewardBean;
import com.garrora.publish.course.bean.ShelfUserAskCheck;
import com.garrora.publish.course.bean.StudyInfoBean;

import java.util.List;

public interface MainStudyFgContact {

    interface View extends IView {
        void serverOnSuccess(StudyInfoBean data);

        void serverOnFailure(BookException exception);

        void showLearnTask(ShelfTaskBean shelfTaskBean);

        void showLearnTaskAsync(ShelfTaskBean shelfTaskBean);

        void showMyRanking(MyLevelRankingBean shelfLevelRankingBean);

        void showPopOverList(PopoverBean popoverBean);

        void showTaskReward(ShelfTaskRewardBean taskRewardBean);

        void showDeleteBookSuccess();

        void showDeleteBookFail();

        void showShelfGift(ShelfGiftConfigBean shelfGiftConfigBean);

        void showAskUserServiceCheck(ShelfUserAskCheck shelfAskCheckBean);

        void onUserIdCardError();

        /**
         * The success callback carries a bind flag, while the error callback takes no argument.
         */
        void onUserIdCardSuccess(boolean isBind);

        /**
         * Book data and banners arrive in one call, so a view gets both or neither through this
         * path.
         */
        void onBookListSuccess(int typeError, StudyInfoBean.BookData data, List<BannerBean> bannerBeanList);

        void onBoxListError(int type, BookException book);

        void onSdkBannerSuccess(List<BannerBean> bannerBeanList);

        void onSdkBannerError(BookException exception);

        void onBookDetailSuccess(StudyInfoBean.BookData.BookList bookList);

        void showLoadingView();

        void showErrorView();

        void showContentView();
    }

    interface Presenter extends IPresenter<MainStudyFgContact.View> {
        void getBookList(int type);

        void getBookDetail(String bid, int type);

        void getLearnTask();

        void getLearnTaskAsync();

        void getMyRanking();

        void getPopOverList();

        void getShelfGiftConfig();

        void getTaskReward(int taskType);

        void getUserServiceCheck();

        void getUserIdCard();

        void popOverShown(String popoverId, int type);

        void getCocosComponentList();

        void deteleBook(String bid);
    }
}
