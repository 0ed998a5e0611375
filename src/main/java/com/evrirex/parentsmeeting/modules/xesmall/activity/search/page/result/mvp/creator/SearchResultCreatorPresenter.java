/*
 * Loads creator search results page by page and reports clicks and row exposures as analytics
 * events. getMoreData moves the work off the main thread, and getMoreCreatorDataInternal then lets
 * only one request run at a time, using a lock and an in-flight flag that each view-model callback
 * clears. The page counter starts at 1 and advances only when a page loads, so a failed request is
 * retried for the same page. Successful results go to the view's addData, while failures and
 * hiding the loading indicator go through the activity callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.creator;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.AppThreadPool;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultCreatorViewModel;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SearchResultCreatorPresenter implements SearchResultContract.ISearchResultCreatorPresenter {


    protected BaseApplication mBaseApplication;
    protected ShareDataManager mShareDataManager;


    SearchResultCreatorViewModel searchResultCreatorViewModel;

    /**
     * Next page to request, starting at 1; only dataSuccess moves it forward.
     */
    private AtomicInteger page = new AtomicInteger(1);
    /**
     * Makes the check and set of the in-flight flag one step, so two threads cannot both start a
     * request.
     */
    private Object mLock = new Object();
    // true while a page request is in flight
    private AtomicBoolean atomicBoolean = new AtomicBoolean(false);

    SearchResultMergeEntity searchResultMergeEntity;
    String keyWord;
    private Context context;
    private SearchResultContract.ISearchResultCreatorView searchResultView;
    SearchResultContract.IActivityCallBack iActivityCallBack;


    /**
     * Registers itself on the view while being built, so the view's load-more can reach it with no
     * further wiring.
     */
    public SearchResultCreatorPresenter(Context context, String keyWord, SearchResultContract.ISearchResultCreatorView searchResultView,
                                        SearchResultContract.IActivityCallBack iActivityCallBack) {
        this.keyWord = keyWord;
        this.context = context;
        this.searchResultView = searchResultView;
        if (searchResultView != null) {
            searchResultView.setPresenter(this);
        }
        this.iActivityCallBack = iActivityCallBack;
    }

    @Override
    public void setView(SearchResultContract.ISearchResultCreatorView searchResultView) {
        this.searchResultView = searchResultView;
    }

    @Override
    public void getMoreData() {
        // The view model is created on first use, on whichever thread calls this.
        if (searchResultCreatorViewModel == null) {
            searchResultCreatorViewModel = new SearchResultCreatorViewModel(context);
        }
        // Calls made on the main thread are handed to the shared thread pool; calls already on
        // another thread run directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //主线程执行
            AppThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    //获取老师数据
                    getMoreCreatorDataInternal();
                }
            });
        } else {
            getMoreCreatorDataInternal();
        }
    }

    private void getMoreCreatorDataInternal() {
        synchronized (mLock) {
            // A call made while a request is pending returns without effect, so repeated load-more
            // events do not fetch the same page twice.
            if (atomicBoolean.get()) {
                return;
            }
            atomicBoolean.set(true);
            searchResultCreatorViewModel.getMoreCreatorData(keyWord, String.valueOf(page.get()), new SearchResultContract.CreatorViewModelCallBack<SearchResultMergeEntity, SearchResultCreatorEntity.ItemEntity>() {
                @Override
                public void dataError(String msg) {
                    // Every outcome clears the flag; if one did not, no further page could be
                    // requested.
                    atomicBoolean.set(false);
                    if (iActivityCallBack != null) {
                        iActivityCallBack.onLoadDataFailure(msg);
                    }
                }

                @Override
                public void dataFail() {
                    atomicBoolean.set(false);
                    if (iActivityCallBack != null) {
                        iActivityCallBack.onLoadDataFailure("请检查网络");
                    }
                }

                @Override
                public void dataSuccess(SearchResultMergeEntity mergeEntity, List<SearchResultCreatorEntity.ItemEntity> list) {
                    if (iActivityCallBack != null) {
                        iActivityCallBack.hideLoading();
                    }
                    atomicBoolean.set(false);
                    // The latest merge entity is kept because the analytics methods read its exp
                    // tag.
                    searchResultMergeEntity = mergeEntity;
                    if (searchResultView != null) {
                        // getAndIncrement passes the page just loaded to the view and then moves
                        // the counter on; the first success hands 1 to addData and leaves 2 for
                        // the next request.
                        searchResultView.addData(mergeEntity, list, page.getAndIncrement());
                    }
                }

            });
        }

    }


    @Override
    public void clickBack(View view) {
        if (iActivityCallBack != null) {
            iActivityCallBack.clickBack(view);
        }
    }

    @Override
    public void clickCreatorItem(View view, String creatorId, String creatorName, String buryExpTag,
                                 String teacherId, String position) {
        // Of the arguments, only creatorId and position reach the event; the exp tag comes from
        // the stored merge entity and the tab value is fixed at "2".
        buryClickCreatorItem(getSetUserGradeId(), getCurUserGradeId(), keyWord, creatorId, creatorName,
                "", getMergeEntityExpTag(), position + "", "2");

    }

    void buryClickCreatorItem(String setUserGradeId, String curUserGradeId, String keyWord, String actionid,
                              String actionName, String specialTag, String expTag, String position, String searchTab) {
        // The page value sent here is the counter as it stands, which after a successful load is
        // one past the last page loaded.
        BuryUtil.click(R.string.click_02_91_001, setUserGradeId, curUserGradeId,
                keyWord, "" + page.get(), getMergeEntityExpTag(), position, searchTab,
                actionid);
    }


    public String getMergeEntityExpTag() {
        return SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity);
    }

    private String getSetUserGradeId() {
        // Grade code from the logged-in user's profile, kept apart from the current grade that
        // SearchResultCommonUtils supplies.
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }


    @Override
    public void buryShowCreatorItem(String keyWord, String creatorId, String creatorName, String position,
                                    String expTag, String specialTag, String searchTab) {
        // Compared with the click event, the position and page values trade places in the argument
        // list, and creatorId again goes last.
        BuryUtil.show(R.string.show_02_91_001, getSetUserGradeId(), getCurUserGradeId(),
                keyWord, position, getMergeEntityExpTag(), "" + page.get(), searchTab,
                creatorId);
    }
}
