/*
 * Base activity for paged lists that wires pull-to-refresh, load-more and error-page retry to the
 * view model's load calls. It renders results from the view model's resultSuccessUiEvent. A null
 * result goes to handContentFail. Otherwise the page state switches to content only for the first
 * page, and the subclass then draws the data through handContentUiByReturnData.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.evrirex.parentsmeeting.modules.creative.common.base.entity.CtLoadReturnData;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtLoadDataStore;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.videodetail.util.CtVideoUtils;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

public abstract class CtMVVMLoadActivity<T, LRD extends CtLoadReturnData<T>, DM extends CtLoadDataStore, V extends ViewDataBinding, VM extends CtLoadViewModel<DM, LRD>> extends CtMVVMPageActivity<V, VM> implements OnRefreshListener, OnLoadMoreListener {

    @Override
    protected void initPageStateView(View rootView) {
        super.initPageStateView(rootView);
        if (pageStateLayout != null) {
            // Tapping either the network-error or the server-error page retries the same initial
            // load as onCreate.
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
     * 初始化ViewModel，设置是否允许加载更多
     */
    @Override
    protected void initViewModel() {
        super.initViewModel();
        // initViewDataBinding calls this right after the view model is created, so mViewModel is
        // non-null here and the load-more flag is set before any data is requested.
        mViewModel.setCanLoadMore(enableLoadMore());
    }

    @Override
    protected void initBaseUIChangeObservable() {
        super.initBaseUIChangeObservable();
        // onCreate registers this observer before initDataByBase starts the first request.
        mViewModel.resultSuccessUiEvent.observe(this, new Observer<LRD>() {
            @Override
            public void onChanged(LRD loadReturnData) {
                if (null == loadReturnData) {
                    handContentFail();
                    return;
                }
                // A result counts as the first page when its page number equals the view model's
                // first page. Only then is the content state shown; later pages are handed over
                // without changing the page state.
                boolean isFirstPage = loadReturnData.getDataPage() == mViewModel.getFirstPage();
                if (isFirstPage) {
                    showContent();
                }
                logger.d("视频详情页-接口解析完成:" + CtVideoUtils.getTimeDate());
                handContentUiByReturnData(loadReturnData, isFirstPage);
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The second argument is 1 while isContentEmpty() reports nothing shown and 2 otherwise.
        // The initial load always passes 1 and load-more always passes 2.
        mViewModel.refreshData(getDefaultPageLoadingStyle(), isContentEmpty() ? 1 : 2);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mViewModel.loadMoreData(getDefaultPageLoadingStyle(), 2);
    }

    /**
     * 初始化页面数据
     */
    @Override
    protected void initDataByBase() {
        // This is the last step of onCreate, so the observers set up earlier are already in place
        // when the first load starts.
        loadData();
    }

    protected void loadData() {
        logger.d("视频详情页-接口开始请求:" + CtVideoUtils.getTimeDate());
        mViewModel.loadData(getDefaultPageLoadingStyle(), 1);
    }

    /**
     * 是否允许加载更多
     */
    protected boolean enableLoadMore() {
        // By default load-more is off, so initViewModel calls setCanLoadMore(false) unless a
        // subclass overrides this.
        return false;
    }

    protected abstract void handContentUiByReturnData(LRD loadReturnData, boolean isFirstPage);

    protected abstract void handContentFail();

    protected abstract boolean isContentEmpty();


}
