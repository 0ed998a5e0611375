/*
 * Fetches creator search results page by page through a view model and hands each page to a view,
 * while sending click and impression analytics events. The constructor registers itself as the
 * view's presenter. getMoreData creates the view model on first use and moves work off the main
 * thread. A lock plus a loading flag then drop any request made while one is in flight. On success
 * the merge entity is kept for trace id and exp tag lookups, and the page counter advances. On
 * failure the counter stays, so the next request repeats the same page. destory clears references,
 * so callbacks arriving later skip the view and activity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.creator;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.AppThreadPool;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultCreatorViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.common.util.BuryUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SearchResultCreatorPresenter implements SearchResultContract.ISearchResultCreatorPresenter {

    SearchResultContract.ISearchResultCreatorView searchResultView;
    SearchResultCreatorViewModel searchResultCreatorViewModel;

    SearchResultMergeEntity searchResultMergeEntity;

    /**
     * The next page to request; it starts at 1 and moves only after a successful response.
     */
    private AtomicInteger page = new AtomicInteger(1);
    /**
     * mLock makes the check and set of the loading flag atomic as a pair; atomicBoolean is true
     * while a request is outstanding.
     */
    private Object mLock = new Object();
    private AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    SearchResultContract.IActivityCallBack iActivityCallBack;



    protected BaseApplication mBaseApplication;

    protected ShareDataManager mShareDataManager;
    String keyWord;
    private Context context;
    private final String searchId;

    public SearchResultCreatorPresenter(Context context, String keyWord, SearchResultContract.ISearchResultCreatorView view,
                                        SearchResultContract.IActivityCallBack iActivityCallBack, String searchId) {
        this.keyWord = keyWord;
        this.context = context;
        this.searchResultView = view;
        if (view != null) {
            // Binding here lets the view's load-more gesture reach this presenter without a
            // separate setup call.
            view.setPresenter(this);
        }
        this.iActivityCallBack = iActivityCallBack;
        this.searchId = searchId;
    }

    @Override
    public void setView(SearchResultContract.ISearchResultCreatorView view) {
        searchResultView = view;
    }

    @Override
    public void destory() {
        // Each callback below null-checks these fields, so responses arriving after this are
        // ignored.
        iActivityCallBack = null;
        searchResultView = null;
        context = null;

        searchResultCreatorViewModel = null;
    }

    //    获取下一页加载
    @Override
    public void getMoreData() {
        if (searchResultCreatorViewModel == null) {
            searchResultCreatorViewModel = new SearchResultCreatorViewModel(context);
        }
//        主线程调用时切到线程池加载
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AppThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    getMoreCreatorDataInternal();
                }
            });
        } else {
            getMoreCreatorDataInternal();
        }
    }

    private void getMoreCreatorDataInternal() {
        synchronized (mLock) {
            // A second request during a pending one is dropped, not queued.
            if (atomicBoolean.get()) {
                return;
            }
            // A local copy keeps the null check and the call on the same object, even if destory
            // clears the field meanwhile.
            SearchResultCreatorViewModel viewModel = searchResultCreatorViewModel;
            if (viewModel == null) {
                return;
            }
            // The flag is set while still holding the lock, so a caller waiting on the lock sees
            // it and returns.
            atomicBoolean.set(true);
            // The page is sent as text, e.g. "1" for the first request.
            viewModel.getMoreCreatorData(keyWord, String.valueOf(page.get()),
                    getSearchId(), new SearchResultContract.CreatorViewModelCallBack<SearchResultMergeEntity, SearchResultCreatorEntity.ItemEntity>() {
                        @Override
                        public void dataError(String err) {
                            // The page counter is left as is, so the next load-more retries the
                            // same page.
                            atomicBoolean.set(false);
//            加载失败
                            if (iActivityCallBack != null) {
                                iActivityCallBack.onLoadDataFailure(err);
                            }
                        }

                        @Override
                        public void dataFail() {
                            atomicBoolean.set(false);
//            加载失败
                            if (iActivityCallBack != null) {
                                // dataFail carries no message, so a fixed network-check text is
                                // shown.
                                iActivityCallBack.onLoadDataFailure("请检查网络");
                            }
                        }

                        @Override
                        public void dataSuccess(SearchResultMergeEntity searchResultEntity, List<SearchResultCreatorEntity.ItemEntity> creatorEntity) {
                            if (iActivityCallBack != null) {
                                iActivityCallBack.hideLoading();
                            }
                            atomicBoolean.set(false);
                            // Stored for getTraceId and getMergeEntityExpTag used by the analytics
                            // events.
                            searchResultMergeEntity = searchResultEntity;
                            if (searchResultView != null) {
                                // getAndIncrement passes the page just loaded and then advances,
                                // e.g. the first success passes 1 and leaves page at 2.
                                searchResultView.addData(searchResultEntity, creatorEntity, page.getAndIncrement());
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

    //    获取TraceId
    public String getTraceId() {
//        数据是否已请求回来了
        if (searchResultMergeEntity != null && !TextUtils.isEmpty(searchResultMergeEntity.getTraceId())) {
            // The merge-level trace id wins; the creator entity's trace id is the fallback, and ""
            // is returned before any data has arrived.
            return searchResultMergeEntity.getTraceId();
        } else if (searchResultMergeEntity != null && searchResultMergeEntity.getSearchResultCreatorEntity() != null
                && !TextUtils.isEmpty(searchResultMergeEntity.getSearchResultCreatorEntity().getTraceId())) {
            return searchResultMergeEntity.getSearchResultCreatorEntity().getTraceId();
        } else {
            return "";
        }
    }

    public String getSearchId() {
        return searchId;
    }

    //    点击创作者Item
    @Override
    public void clickCreatorItem(View view, String creatorId, String creatorName, String classifyId,
                                 String subtitle, String order_id) {
        // The click event is built from presenter state; card type is fixed to "2".
        buryClickCreatorItem(getSetUserGradeId(), getCurUserGradeId(), keyWord, creatorId,
                creatorName, "", getMergeEntityExpTag(), order_id + "", "2");
    }

    //    点击创作者Item埋点
    void buryClickCreatorItem(String set_gradeid, String curgrade_id, String query,
                              String teacher_id, String teacher_name, String page_id,
                              String exp_tag, String order_id, String search_cardtype) {
        // page.get() here is the next page to request, so after one loaded page it reports 2; exp
        // tag, trace id and search id also come from the presenter.
        BuryUtil.click(R.string.click_02_91_001, set_gradeid, curgrade_id, query,
                page.get() + "", getMergeEntityExpTag(), order_id, search_cardtype, teacher_id,
                getTraceId(), getSearchId());
    }

    public String getMergeEntityExpTag() {
        return SearchResultCommonUtils.getMergeEntityExpTag(searchResultMergeEntity);
    }

    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }

    //    创作者Item检索曝光
    @Override
    public void buryShowCreatorItem(String query, String teacher_id, String teacher_name,
                                    String order_id, String exp_tag, String page_id, String search_cardtype) {
        // Exp tag and page number come from presenter state, and the argument order differs from
        // the click event, with order id before exp tag and page after it.
        BuryUtil.show(R.string.show_02_91_001, getSetUserGradeId(),
                getCurUserGradeId(), query, order_id, getMergeEntityExpTag(), page.get() + "",
                search_cardtype, teacher_id, getTraceId(), getSearchId());
    }

}
