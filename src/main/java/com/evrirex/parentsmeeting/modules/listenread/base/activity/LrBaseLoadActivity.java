/*
 * Adds pull-to-refresh and load-more paging on top of the page-state activity. During view setup
 * it finds the refresh widget by the subclass's id and routes its refresh and load-more callbacks
 * to the view model. During view-model setup it passes the load-more flag to the view model and
 * observes successful results, showing content on the first page before handing data to the
 * subclass. View-model events then drive the widget's auto-refresh, finish and no-more-data
 * states, while error-page taps and an empty page at startup go through loadData.
 */
package com.evrirex.parentsmeeting.modules.listenread.base.activity;

import androidx.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evrirex.parentsmeeting.modules.listenread.base.LrLoadReturnData;
import com.evrirex.parentsmeeting.modules.listenread.base.dataModel.LrLoadDataModel;
import com.evrirex.parentsmeeting.modules.listenread.base.uiChangeLiveData.LrLoadUiChangeLiveData;
import com.evrirex.parentsmeeting.modules.listenread.base.viewModel.LrLoadViewModel;
import com.evrirex.parentsmeeting.modules.listenread.widget.pageState.LrPageStateLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

/**
 * 页面下拉刷新或上拉加载
 *
 * @param <LRD>  继承自LrLoadReturnData
 * @param <DM>   对应的 xxxDataModel 继承自 LrLoadDataModel
 * @param <VM>   对应的 xxxViewModel 继承自 LrLoadViewModel
 */
public abstract class LrBaseLoadActivity<T, LRD extends LrLoadReturnData<T>, DM extends LrLoadDataModel, VM extends LrLoadViewModel<DM, LRD>>
        extends LrBasePageActivity<VM> implements OnRefreshListener, OnLoadMoreListener {

    protected int graId = 0;
    /**
     * Stays null when getRefreshLayoutId returns 0 or less or the view is not a RefreshLayout,
     * which is why every widget observer below checks it first.
     */
    protected RefreshLayout mRefreshLayout;


    @Override
    protected void initAboutView() {
        super.initAboutView();
        initRefreshLayout();
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Gives the view model the same load-more flag that initRefreshLayout applies to the
        // widget, so both sides agree on whether paging exists.
        mViewModel.setCanLoadMore(enableLoadMore());
        mViewModel.resultSuccessUiEvent.observe(this, new Observer<LRD>() {
            @Override
            public void onChanged(@Nullable LRD data) {
                if (data == null) {
                    return;
                }
                // Compares the page the result belongs to with the view model's first page; if the
                // first page is 1 and the result says 1, the content view is shown and the
                // subclass gets true, while page 2 and later leave the page state alone and pass
                // false.
                boolean isFirstPage = data.getDataPage() == mViewModel.getFirstPage() ? true : false;
                if (isFirstPage) {
                    showContent();
                }
                handContentUiByReturnData(data, isFirstPage);
            }
        });
    }


    @Override
    protected void initPageStateView() {
        super.initPageStateView();
        if (pageStateLayout != null) {
            // Both network and server error pages retry with a full load of type 1 rather than a
            // refresh.
            pageStateLayout.setOnStatePageClickListener(new LrPageStateLayout.OnStatePageClickListener() {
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

    protected void initRefreshLayout() {
        int id = getRefreshLayoutId();
        // An id of 0 or less means the subclass has no refresh widget, and the instanceof check
        // also guards against an id that points at some other view.
        if (id > 0) {
            View view = findViewById(id);
            if (view instanceof RefreshLayout) {
                mRefreshLayout = (RefreshLayout) view;
                if (enableRefresh()) {
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setOnRefreshListener(this);
                } else {
                    mRefreshLayout.setEnableRefresh(false);
                    // With refresh off, over-scroll dragging is still turned on so the list can be
                    // pulled even though no refresh is triggered.
                    mRefreshLayout.setEnableOverScrollDrag(true);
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


    @Override
    protected void initBaseUIChangeObservable() {
        super.initBaseUIChangeObservable();

        // The cast assumes the view model's UI-change holder is an LrLoadUiChangeLiveData; any
        // other holder throws ClassCastException here.
        LrLoadUiChangeLiveData liveData = (LrLoadUiChangeLiveData) mViewModel.getmUiChangeLiveData();
        liveData.mAutoRefreshLiveEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        });
        liveData.mFinishRefreshLiveEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The Boolean is the success flag handed to finishRefresh; a null value is ignored
                // rather than unboxed.
                if (mRefreshLayout != null && aBoolean != null) {
                    mRefreshLayout.finishRefresh(aBoolean);
                }
            }
        });
        liveData.mFinishLoadMoreWithHasMoreAndSuccessLiveEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
        liveData.mFinishLoadMoreWithNoMoreAndSuccessLiveEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        liveData.mFinishLoadMoreWithHasMoreAndFailLiveEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (mRefreshLayout != null) {
                    // Ends load-more with zero delay, marked unsuccessful and without setting
                    // no-more-data, so the user can try loading again.
                    mRefreshLayout.finishLoadMore(0, false, false);
                }
            }
        });
        liveData.mNoMoreDataLiveEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (mRefreshLayout != null && aBoolean != null) {
                    mRefreshLayout.setNoMoreData(aBoolean);
                }
            }
        });

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Passes 1 when nothing is on screen yet, the same type loadData uses, and 2 when content
        // already exists, the same type onLoadMore uses.
        mViewModel.refreshData(getDefaultPageLoadingStyle(), isContentEmpty() ? 1 : 2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        mViewModel.loadMoreData(getDefaultPageLoadingStyle(), 2);
    }

    @Override
    protected void initDataByBase() {
        // Fetches only when the subclass reports no content, so existing content is not reloaded
        // on this path.
        if (isContentEmpty()) {
            loadData();
        }
    }

    protected void loadData() {
        mViewModel.loadData(getDefaultPageLoadingStyle(), 1);
    }


    protected abstract boolean isContentEmpty();

    protected abstract void handContentUiByReturnData(LRD data, boolean isFirstPage);

    protected abstract int getRefreshLayoutId();

    /**
     * Loading style 1 is also the fallback LrBasePageActivity uses when a loading event carries no
     * style.
     */
    protected int getDefaultPageLoadingStyle() {
        return 1;
    }

    protected boolean enableRefresh() {
        return true;
    }

    protected boolean enableLoadMore() {
        // Load-more is off by default, and this one flag controls both the widget and the view
        // model.
        return false;
    }

}
