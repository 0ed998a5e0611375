/*
 * Adds pull-to-refresh and load-more paging on top of the page fragment, driven by a
 * CtLoadViewModel. The base class runs initPageStateView, initViewModel and
 * initBaseUIChangeObservable during view setup, and this class hooks each of them. The hooks make
 * error-page clicks retry, pass the load-more flag to the view model, and forward the view model's
 * refresh and load-more events to mRefreshLayout. Results arrive through resultSuccessUiEvent: a
 * first-page result shows content, then every result goes to the subclass. initRefreshLayout runs
 * only after the base setup, so the observers read mRefreshLayout when events fire and check it
 * for null.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.fragment;

import androidx.lifecycle.Observer;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtRefreshUiChangeLiveData;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtLoadDataStore;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

/**
 * 业务模块Fragment封装基类
 *
 * @param <T>   列表数据模型类型
 * @param <LRD> 请求后返回的数据类型
 * @param <DM>  model数据请求类型
 * @param <VDB> 使用DataBinding引用布局生成的对象，该对象能直接拿到根布局及布局中的控件
 * @param <VM>  viewModel
 */
public abstract class CtMVVMLoadFragment<T, LRD extends CtLoadReturnData<T>, DM extends CtLoadDataStore, VDB extends ViewDataBinding, VM extends CtLoadViewModel<DM, LRD>>
        extends CtMVVMPageFragment<VDB, VM> implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Stays null when getRefreshLayoutId() is not positive or the found view is not a
     * RefreshLayout, so every use below checks for null first.
     */
    protected RefreshLayout mRefreshLayout;

    @Override
    protected void initViewByBase(View view) {
        super.initViewByBase(view);
        // Runs after the base setup has created the observers; they read this field only when an
        // event arrives, so assigning it here is still in time.
        initRefreshLayout(view);
    }

    @Override
    protected void initPageStateView(View view) {
        super.initPageStateView(view);
        // Network and server errors both retry with loadData, which reloads with load type 1.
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

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Passes the same enableLoadMore() value that initRefreshLayout uses, so the view model
        // and the layout share one paging flag.
        mViewModel.setCanLoadMore(enableLoadMore());
    }

    protected void initRefreshLayout(View view) {
        int refreshLayoutId = getRefreshLayoutId();
        // An id of 0 or less means the page has no refresh layout, and mRefreshLayout stays null.
        if (refreshLayoutId > 0) {

            View refreshLayoutView = view.findViewById(refreshLayoutId);
            // The instanceof test also rejects a null result from findViewById.
            if (!(refreshLayoutView instanceof RefreshLayout)) {
                return;
            }

            this.mRefreshLayout = (RefreshLayout) refreshLayoutView;
            if (enableRefresh()) {
                this.mRefreshLayout.setEnableRefresh(true);
                this.mRefreshLayout.setOnRefreshListener(this);
            } else {
                this.mRefreshLayout.setEnableRefresh(false);
                // With refresh turned off, over-scroll dragging is still turned on.
                this.mRefreshLayout.setEnableOverScrollDrag(true);
            }


            if (enableLoadMore()) {
                this.mRefreshLayout.setEnableLoadMore(true);
                this.mRefreshLayout.setOnLoadMoreListener(this);
            } else {
                this.mRefreshLayout.setEnableLoadMore(false);
            }

        }
    }

    @Override
    protected void initBaseUIChangeObservable() {
        super.initBaseUIChangeObservable();
        // Each observer is bound to this fragment's lifecycle; the Void events carry no value and
        // only act as signals.
        CtRefreshUiChangeLiveData loadUiChangeLiveData = mViewModel.getLoadUiChangeLiveData();
        loadUiChangeLiveData.mAutoRefreshLiveEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        });

        loadUiChangeLiveData.mFinishRefreshLiveEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // A null Boolean is ignored; otherwise the value is passed on as the refresh
                // result.
                if (mRefreshLayout != null && aBoolean != null) {
                    mRefreshLayout.finishRefresh(aBoolean);
                }
            }
        });


        loadUiChangeLiveData.mFinishLoadMoreWithHasMoreAndSuccessLiveEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

        loadUiChangeLiveData.mFinishLoadMoreWithNoMoreAndSuccessLiveEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        loadUiChangeLiveData.mFinishLoadMoreWithHasMoreAndFailLiveEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (mRefreshLayout != null) {
                    // A failed load-more passes 0, false, false instead of the no-argument
                    // finishLoadMore used on success.
                    mRefreshLayout.finishLoadMore(0, false, false);
                }
            }
        });

        loadUiChangeLiveData.mNoMoreDataLiveEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (mRefreshLayout != null && aBoolean != null) {
                    mRefreshLayout.setNoMoreData(aBoolean);
                }
            }
        });

        mViewModel.resultSuccessUiEvent.observe(this, new Observer<LRD>() {
            @Override
            public void onChanged(@Nullable LRD result) {
                if (result == null) return;
                // Example: with first page 1, a result for page 1 shows content and passes true; a
                // result for page 3 leaves the page state as it is and passes false.
                boolean isFinishRefreshLayout = result.getDataPage() == mViewModel.getFirstPage();

                if (isFinishRefreshLayout) {
                    showContent();
                }

                handContentUiByReturnData(result, isFinishRefreshLayout);
            }
        });
    }

    /**
     * 在功能页面使用数据成功后处理逻辑
     *
     * @param lrd                   返回数据
     * @param isFinishRefreshLayout 是否为第一页数据
     */
    protected abstract void handContentUiByReturnData(LRD lrd, boolean isFinishRefreshLayout);

    /**
     * 返回刷新布局对应的View id 必须要>0
     *
     * @return 刷新布局对应的View id
     */
    protected abstract int getRefreshLayoutId();

    /**
     * 是否启用加载更多功能
     *
     * @return 默认不开启，子类可以重写改变返回值true自动开启该功能
     */
    protected boolean enableLoadMore() {
        return false;
    }

    /**
     * 是否启用下拉刷新功能
     *
     * @return 默认开启，子类可以重写改变返回值false关闭该功能
     */
    protected boolean enableRefresh() {
        return true;
    }


    /**
     * Refresh sends load type 1 when the page is empty, the same value loadData uses, and 2 when
     * content is already shown, the same value load-more uses.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 重新加载第一页数据
        mViewModel.refreshData(getDefaultPageLoadingStyle(), isContentEmpty() ? 1 : 2);
    }

    /**
     * Load-more always sends load type 2, the value refresh also uses when content is already
     * shown.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 加载更多数据
        mViewModel.loadMoreData(getDefaultPageLoadingStyle(), 2);
    }

    /**
     * 该页面内容是否为空
     *
     * @return 是空返回true，否则返回false
     */
    protected abstract boolean isContentEmpty();

    @Override
    protected void initDataByBase() {
        // Called from onViewCreated; a view recreated while content is still present does not load
        // again.
        if (isContentEmpty()) loadData();
    }

    /**
     * 页面加载数据
     */
    protected void loadData() {
        // Load type 1 is the first-load value; the page-state observer defaults to 1 when no type
        // is given.
        mViewModel.loadData(getDefaultPageLoadingStyle(), 1);
    }
}
