/*
 * Presenter for the study bookshelf screen. Each method sends one request through `Api` (mostly
 * `serviceStudy`, a few through `service`), applies `BaseChTranformer`, binds the subscription to
 * this presenter with RxLife, and hands the result to `mView`. `getBookList` can chain a banner
 * request first, so the book list and banners reach the view in a single call. Most callbacks
 * check `mView` for null before using it; the pop-over, delete, ranking, gift and service-check
 * callbacks call it directly. Failures are logged, reported to the view, shown as a toast, or
 * ignored, depending on the method.
 */
package com.garrora.publish.course.fragment;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.commonwork.preload.CocosCoursewarePreloadManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.user.listener.OnGetUserInfoCallBack;
import com.garrora.publish.course.api.ShelApi;
import com.garrora.publish.course.bean.BookEditPostBean;
import com.garrora.publish.course.bean.MyLevelRankingBean;
import com.garrora.publish.course.bean.PopoverBean;
import com.garrora.publish.course.bean.SdkBannerListBean;
import com.garrora.publish.course.bean.ShelfGiftConfigBean;
import com.garrora.publish.course.bean.ShelfTaskBean;
import com.garrora.publish.course.bean.ShelfTaskRewardBean;
import com.garrora.publish.course.bean.ShelfUserAskCheck;
import com.garrora.publish.course.bean.StudyInfoBean;
import com.garrora.publish.course.constant.MainStudyFgContact;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.network.rxjava.Callback;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ToastUtils;

public class MainStudyFragmentPresenter extends BasePresenter<MainStudyFgContact.View>
        implements MainStudyFgContact.Presenter {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * `getBookDetail` recognises only these two source codes; any other value sends no request.
     */
    private static final int SOURCE_ZP = 0; //纸质书
    private static final int SOURCE_ZY = 1; //自营书

    public MainStudyFragmentPresenter(LifecycleOwner lifecycle) {
        super(lifecycle);
    }

    @Override
    public void getBookList(int page) {
        Api.serviceStudy(ShelApi.class)
                .getStudyBookList(page, 2000)
                .compose(new BaseChTranformer<StudyInfoBean.BookData>())
                .as(RxLife.as(MainStudyFragmentPresenter.this))
                .subscribe(new BookCallback<StudyInfoBean.BookData>() {
                    @Override
                    public void onSuccess(StudyInfoBean.BookData bookData) {

                        // On a non-external channel the list goes straight to the view with null
                        // banners. Otherwise the banner request runs with `cb` false, so banners
                        // arrive only inside `onBookListSuccess`. Either way, one successful book
                        // request yields one `onBookListSuccess` call.
                        if (!BookStageHelper.isChannelExternal()) {
                            if (mView != null) {
                                mView.onBookListSuccess(page, bookData, null);
                            }
                        } else {
                            getBannerData(false, new BookCallback<SdkBannerListBean>() {
                                @Override
                                public void onSuccess(SdkBannerListBean sdkBannerListBean) {
                                    if (mView != null) {
                                        mView.onBookListSuccess(page, bookData, sdkBannerListBean.list);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    // A banner failure still delivers the book list, just with
                                    // null banners.
                                    super.onFailure(throwable);
                                    if (mView != null) {
                                        mView.onBookListSuccess(page, bookData, null);
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if (mView != null) {
                            // Only a failure on page 1 triggers `serverOnFailure`, while every
                            // page gets `onBoxListError`. For example, a failure on page 3 only
                            // marks the list error.
                            if (page == 1) {
                                mView.serverOnFailure(bookException);
                            }
                            mView.onBoxListError(page, bookException);
                        }
                        // No toast is shown when `isHasShowToken()` returns true for the
                        // exception.
                        if (bookException != null && !bookException.isHasShowToken()) {
                            ToastUtils.show("加载失败,请重试");
                        }
                    }
                });
    }

    /**
     * When `cb` is true the view is told directly. `callback`, which may be null, is told in
     * addition, so both paths can fire for one response.
     */
    public void getBannerData(boolean cb, Callback<SdkBannerListBean> callback) {
        Api.serviceStudy(ShelApi.class)
                .getHomeSdkBanner()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<SdkBannerListBean>() {
                    @Override
                    public void onSuccess(SdkBannerListBean bean) {
                        BookLogger.e(TAG, "getBannerData--onSuccess== " + GsonUtil.getInstance().objToJson(bean));
                        if (cb && mView != null) {
                            mView.onSdkBannerSuccess(bean.list);
                        }
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        BookLogger.e(TAG, "getBannerData--onBookFailure== " + e.getMessage());
                        if (cb && mView != null) {
                            mView.onSdkBannerError(e);
                        }
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }
                });
    }

    /**
     * 获取简介页面
     *
     * @param id
     * @param source
     */
    @Override
    public void getBookDetail(String id, int source) {
        if (source == SOURCE_ZP) { //纸质书
            getZPBookDetail(id);
        } else if (source == SOURCE_ZY) { //自营书
            getZYBookDetail(id);
        }
    }

    /**
     * Uses `serviceStudy`, whereas `getZPBookDetail` goes through `Api.service`.
     */
    public void getZYBookDetail(String id) {
        Api.serviceStudy(ShelApi.class)
                .getStudyBookDetail(id)
                .compose(new BaseChTranformer<StudyInfoBean.BookData.BookList>())
                .as(RxLife.as(MainStudyFragmentPresenter.this))
                .subscribe(new BookCallback<StudyInfoBean.BookData.BookList>() {
                    @Override
                    public void onSuccess(StudyInfoBean.BookData.BookList book) {

                        // A null book is dropped silently. On failure the view is not told; only a
                        // toast may appear.
                        if (book != null && mView != null) {
                            mView.onBookDetailSuccess(book);
                        }

                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if (bookException != null && !bookException.isHasShowToken()) {
                            ToastUtils.show(bookException.getMessage());
                        }
                    }
                });
    }

    public void getZPBookDetail(String id) {
        Api.service(ShelApi.class)
                .getZPBookDetail(id)
                .compose(new BaseChTranformer<StudyInfoBean.BookData.BookList>())
                .as(RxLife.as(MainStudyFragmentPresenter.this))
                .subscribe(new BookCallback<StudyInfoBean.BookData.BookList>() {
                    @Override
                    public void onSuccess(StudyInfoBean.BookData.BookList book) {
                        if (book != null && mView != null) {
                            mView.onBookDetailSuccess(book);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if (bookException != null && !bookException.isHasShowToken()) {
                            ToastUtils.show(bookException.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getUserIdCard() {

        // This request does not go through RxLife here, so its callback can arrive after the view
        // has gone; hence the `mView` null checks.
        BookUserManager.getInstance().getUserServerProvider().getUserInfo(new OnGetUserInfoCallBack() {
            @Override
            public void onSuccess(UserExtendInfo result) {
                boolean bindCard;
                String isBindCard = result.getIsBindCard();
                // Only the string "1" counts as bound; null or any other value gives false, and
                // `"1".equals` tolerates null.
                if ("1".equals(isBindCard)) {//如果绑定
                    bindCard = true;
                } else {
                    bindCard = false;
                }
                if (mView != null) {
                    mView.onUserIdCardSuccess(bindCard);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
                if (mView != null) {
                    mView.onUserIdCardError();
                }
            }
        });
    }

    @Override
    public void getTaskReward(int taskUserId) {
        Api.serviceStudy(ShelApi.class).getTaskWard(taskUserId)
                .compose(new BaseChTranformer<ShelfTaskRewardBean>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShelfTaskRewardBean>() {
                    @Override
                    public void onSuccess(ShelfTaskRewardBean shelfTaskRewardBean) {
                        // The view gets the reward bean on success and null on failure, so it must
                        // treat null as a failed request.
                        if (mView != null) {
                            mView.showTaskReward(shelfTaskRewardBean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if (mView != null) {
                            mView.showTaskReward(null);
                        }
                    }
                });
    }

    @Override
    public void getLearnTask() {
        // Same endpoint as `getLearnTaskAsync`; the two differ only in which view method receives
        // the result (null on failure).
        Api.serviceStudy(ShelApi.class).getTaskList()
                .compose(new BaseChTranformer<ShelfTaskBean>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShelfTaskBean>() {
                    @Override
                    public void onSuccess(ShelfTaskBean shelfTaskBean) {
                        if (mView != null) {
                            mView.showLearnTask(shelfTaskBean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if (mView != null) {
                            mView.showLearnTask(null);
                        }
                    }
                });
    }

    @Override
    public void getLearnTaskAsync() {
        Api.serviceStudy(ShelApi.class).getTaskList()
                .compose(new BaseChTranformer<ShelfTaskBean>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShelfTaskBean>() {
                    @Override
                    public void onSuccess(ShelfTaskBean shelfTaskBean) {
                        if (mView != null) {
                            mView.showLearnTaskAsync(shelfTaskBean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if (mView != null) {
                            mView.showLearnTaskAsync(null);
                        }
                    }
                });
    }

    @Override
    public void getPopOverList() {
        Api.serviceStudy(ShelApi.class)
                .getPopOverList()
                .compose(new BaseChTranformer<PopoverBean>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<PopoverBean>() {
                    // Failures are ignored, and success calls `mView` without a null check.
                    @Override
                    public void onBookFailure(BookException bookException) {

                    }

                    @Override
                    public void onSuccess(PopoverBean popoverBean) {
                        mView.showPopOverList(popoverBean);
                    }
                });
    }

    @Override
    public void popOverShown(String unionId, int type) {
        // Reports that a pop-over was shown; both the outcome and any error are discarded.
        Api.serviceStudy(ShelApi.class)
                .popOverShown(unionId, type)
                .compose(new BaseChTranformer<Object>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {

                    @Override
                    public void onBookFailure(BookException bookException) {

                    }

                    @Override
                    public void onSuccess(Object o) {

                    }
                });
    }

    @Override
    public void deteleBook(String id) {
        // The edit request carries a one-element id array, so each call edits exactly one book.
        BookEditPostBean bean = new BookEditPostBean();
        bean.book_unionid = new String[]{id};
        bean.operate = 1;

        Api.serviceStudy(ShelApi.class)
                .bookrackEdit(bean)
                .compose(new BaseChTranformer<Object>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        mView.showDeleteBookSuccess();
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        mView.showDeleteBookFail();
                    }
                });
    }

    @Override
    public void getMyRanking() {
        Api.serviceStudy(ShelApi.class)
        .getMyLevelRanking()
                .compose(new BaseChTranformer<MyLevelRankingBean>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<MyLevelRankingBean>() {

                    @Override
                    public void onSuccess(MyLevelRankingBean myLevelRankingBean) {
                        mView.showMyRanking(myLevelRankingBean);
                    }

                    // Failure is swallowed, and the view is never told.
                    @Override
                    public void onBookFailure(BookException bookException) {

                    }
                });
    }

    @Override
    public void getCocosComponentList() {
        // Delegates to the preload manager singleton; nothing is reported back to the view from
        // here.
        CocosCoursewarePreloadManager.INSTANCE.requestCoursewareListInfo();
    }

    @Override
    public void getShelfGiftConfig() {
        Api.serviceStudy(ShelApi.class)
        .getShelfGift()
                .compose(new BaseChTranformer<ShelfGiftConfigBean>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShelfGiftConfigBean>() {
                    @Override
                    public void onSuccess(ShelfGiftConfigBean giftConfigBean) {
                        mView.showShelfGift(giftConfigBean);
                    }

                    // Failure is swallowed, and the view is never told.
                    @Override
                    public void onBookFailure(BookException bookException) {

                    }
                });
    }

    @Override
    public void getUserServiceCheck() {
        // Goes through `Api.service` with a fixed argument of 5.
        Api.service(ShelApi.class)
        .getAskUserServiceCheck(5)
                .compose(new BaseChTranformer<ShelfUserAskCheck>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShelfUserAskCheck>() {
                    @Override
                    public void onSuccess(ShelfUserAskCheck bean) {
                        mView.showAskUserServiceCheck(bean);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        // Failure handling is left entirely to `BookCallback`'s default, and the
                        // view is not called.
                        super.onBookFailure(bookException);
                    }
                });
    }
}
