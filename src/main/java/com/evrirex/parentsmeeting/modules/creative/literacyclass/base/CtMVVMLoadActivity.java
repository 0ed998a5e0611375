/*
 * Extends the page-state activity with pull-to-refresh and load-more for paged data. It finds a
 * RefreshLayout in the view, turns each gesture on or off from the enable hooks, and routes
 * gestures and retry clicks into the view model's load calls. It observes the view model's refresh
 * live events to finish the refresh or load-more animation. On each successful result it shows
 * content when the page is the first one, then passes the result to the subclass. The superclass
 * onCreate order matters: the views are set up first, then the view model is created, the
 * observers attached, and finally loadData runs.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtRefreshUiChangeLiveData;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtLoadDataStore;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

public abstract class CtMVVMLoadActivity<T, LRD extends CtLoadReturnData<T>, DM extends CtLoadDataStore, VDB extends ViewDataBinding, VM extends CtLoadViewModel<DM, LRD>> extends CtMVVMPageActivity<VDB, VM> implements OnRefreshListener, OnLoadMoreListener {
    
    /**
     * Stays null when no matching RefreshLayout is found. Every observer below checks for that
     * before touching it.
     */
    protected RefreshLayout mRefreshLayout;
    
    /**
     * 初始化View
     *
     * @param view
     */
    @Override
    protected void initViewByBase(View view) {
        // super must run first so the page-state layout and the title bar exist before the refresh
        // layout is looked up.
        super.initViewByBase(view);
        initRefreshLayout(view);
    }
    
    @Override
    protected void initPageStateView(View rootView) {
        super.initPageStateView(rootView);
        // Both the network-error and server-error retry taps rerun the initial loadData request.
        if (pageStateLayout != null) {
            pageStateLayout.setOnStatePageClickListener(new CtPageStateLayout.OnStatePageClickListener() {
                @Override
                public void onErrorNetStateClick() {
                    loadData();
                }
                
                @Override
                public void onErrorServerStateClick() {
                    loadData();
                }
            });
        }
    }
    
    /**
     * 初始化ViewModel
     */
    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Runs right after the view model is created. The view model therefore knows whether
        // paging is allowed before any request is made.
        mViewModel.setCanLoadMore(enableLoadMore());
    }
    
    /**
     * 初始化刷新布局
     *
     * @param view
     */
    protected void initRefreshLayout(View view) {
        int id = getRefreshLayoutId();
        // An id of 0 or below, or a view that is not a RefreshLayout, leaves the refresh gestures
        // unset.
        if (id > 0) {
            View v = view.findViewById(id);
            if (v instanceof RefreshLayout) {
                mRefreshLayout = (RefreshLayout) v;
                // With refresh disabled, over-scroll drag is still enabled so the list keeps its
                // bounce.
                if (enableRefresh()) {
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setOnRefreshListener(this);
                } else {
                    mRefreshLayout.setEnableRefresh(false);
                    mRefreshLayout.setEnableOverScrollDrag(true);//启用越界拖动（仿苹果效果）
                }
                if (enableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setOnLoadMoreListener(this);
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }
    
    /**
     * 初始化Ui变化的观察者
     */
    @Override
    protected void initBaseUIChangeObservable() {
        super.initBaseUIChangeObservable();
        CtRefreshUiChangeLiveData uiChangeLiveData = mViewModel.getLoadUiChangeLiveData();
        // 结束刷新
        uiChangeLiveData.mFinishRefreshLiveEvent.observe(this, (Observer<Boolean>) success -> {
            // A null success flag is ignored rather than treated as a failure.
            if (mRefreshLayout != null && success != null) {
                mRefreshLayout.finishRefresh(success);
            }
        });
        // 结束加载更多并可加载更多
        uiChangeLiveData.mFinishLoadMoreWithHasMoreAndSuccessLiveEvent.observe(this, (Observer<Void>) aVoid -> {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore();
            }
        });
        // 结束加载更多并不可加载更多
        uiChangeLiveData.mFinishLoadMoreWithNoMoreAndSuccessLiveEvent.observe(this, (Observer<Void>) aVoid -> {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // 加载更多失败
        uiChangeLiveData.mFinishLoadMoreWithHasMoreAndFailLiveEvent.observe(this, (Observer<Void>) aVoid -> {
            if (mRefreshLayout != null) {
                // Ends the load-more animation with no delay and reports the attempt as failed.
                mRefreshLayout.finishLoadMore(0, false, false);
            }
        });
        // 是否有更多数据
        uiChangeLiveData.mNoMoreDataLiveEvent.observe(this, (Observer<Boolean>) noMoreData -> {
            if (mRefreshLayout != null && noMoreData != null) {
                mRefreshLayout.setNoMoreData(noMoreData);
            }
        });
        
        
        // 数据加载成功后变化
        mViewModel.resultSuccessUiEvent.observe(this, (Observer<LRD>) lrd -> {
            if (lrd == null) {
                return;
            }
            // A result counts as a refresh only when its page equals the view model's first page.
            // For example, if the first page is 1, a result for page 3 is appended and the content
            // state is left as it is.
            boolean isRefresh = lrd.getDataPage() == mViewModel.getFirstPage();
            if (isRefresh) {
                showContent();// 加载第一组数据后，页面显示状态改为内容状态
            }
            handContentUiByReturnData(lrd, isRefresh);
        });
        
    }
    
    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The load type is 1 while the list is empty and 2 once content exists. The same value
        // reaches showLoading when the view model reports a loading state.
        mViewModel.refreshData(getDefaultPageLoadingStyle(), isContentEmpty() ? 1 : 2);
    }
    
    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more always passes load type 2.
        mViewModel.loadMoreData(getDefaultPageLoadingStyle(), 2);
    }
    
    /**
     * 初始化数据
     */
    @Override
    protected void initDataByBase() {
        // This is the last step of the superclass onCreate, so the view model and all observers
        // exist before the first request.
        loadData();
    }
    
    /**
     * 请求数据
     */
    protected void loadData() {
        // Used for the first load and for error retries, always with load type 1.
        mViewModel.loadData(getDefaultPageLoadingStyle(), 1);
    }
    
    /**
     * 获取使用的刷新的id
     *
     * @return
     */
    protected abstract int getRefreshLayoutId();
    
    /**
     * The flag is true when the result page is the first page, so implementations can replace
     * their data rather than append to it.
     */
    protected abstract void handContentUiByReturnData(LRD loadReturnData, boolean isFirstPage);
    
    protected abstract boolean isContentEmpty();
    
    /**
     * 是否可以加载更多
     *
     * @return
     */
    protected boolean enableLoadMore() {
        // Load-more is off by default. Subclasses that page must override this, and it is read
        // both when the view model is set up and when the refresh layout is configured.
        return false;
    }
    
    /**
     * 是否可以刷新
     *
     * @return
     */
    protected boolean enableRefresh() {
        return true;
    }
    
}
