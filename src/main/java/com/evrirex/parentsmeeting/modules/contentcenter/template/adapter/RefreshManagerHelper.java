/*
 * Wires the paging list together. A RecycleViewBottomRefreshManager drives a
 * MultiTemplateRefreshAdapter and a SmartRefreshLayout, MultViewRefreshControl ties the
 * full-screen DataLoadView to first-page outcomes, and RefreshLayoutImp adapts SmartRefreshLayout
 * to the IRefreshLayout interface the manager expects. A pull gesture on the layout posts a
 * RefreshVipEvent, reports an event through XrsBury and forwards to the manager's refresh
 * listener.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.parentsmeeting.modules.contentcenter.event.RefreshVipEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.IListDataListener;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.IRefreshLayout;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.RecycleViewBottomRefreshManager;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.RecycleViewRefreshManager;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RefreshManagerHelper {


    public static RecycleViewBottomRefreshManager getRecycleViewBottomRefreshManager(Context context, RecyclerView
            recyclerView, MultiTemplateRefreshAdapter multiTemplateRefreshAdapter, SmartRefreshLayout refreshLayout, final RecycleViewRefreshManager.IRequestListener listener) {
        // The same adapter fills two constructor arguments and is also set as the bottom control,
        // so both paging data and footer state go to it; the layout is wrapped in
        // RefreshLayoutImp.
        RecycleViewBottomRefreshManager recycleViewBottomRefreshManager = new RecycleViewBottomRefreshManager(context, recyclerView, multiTemplateRefreshAdapter, multiTemplateRefreshAdapter, new RefreshLayoutImp(refreshLayout), listener, new FooterStatusBean());
        recycleViewBottomRefreshManager.setBottomControl(multiTemplateRefreshAdapter);
        return recycleViewBottomRefreshManager;
    }

    public static class MultViewRefreshControl {
        private RecycleViewBottomRefreshManager recycleViewRefreshManager;
        private DataLoadView dataLoadView;
        private SmartRefreshLayout refreshLayout;
        private IDataLoadListener loadListener;

        private LinearLayoutManager linearLayoutManager;

        public MultViewRefreshControl(DataLoadView dataLoadView, RecycleViewBottomRefreshManager recycleViewRefreshManager, SmartRefreshLayout refreshLayout,  IDataLoadListener loadListener, LinearLayoutManager linearLayoutManager) {
            this.dataLoadView = dataLoadView;
            this.recycleViewRefreshManager = recycleViewRefreshManager;
            this.refreshLayout = refreshLayout;
            this.loadListener = loadListener;
            this.linearLayoutManager = linearLayoutManager;
            // The constructor registers listeners at once, so dataLoadView and the manager must be
            // non-null when it runs.
            initListener();
        }

        public void initListener() {
            // Tapping the load view retries the first page without the pull animation and switches
            // the view to its loading state.
            dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View clickView) {
                    if (recycleViewRefreshManager != null) {
                        recycleViewRefreshManager.onRefresh(false);
                        dataLoadView.showLoadingView();
                    }
                }
            });
            recycleViewRefreshManager.setListDataListener(new IListDataListener() {
                @Override
                public void onFirstPageSuccess(int count) {
                    // A first page replaces the list, so this scrolls back to the top, hides the
                    // load view and re-enables pulling; refreshLayout is used without a null
                    // check.
                    if(linearLayoutManager!=null){
                        linearLayoutManager.scrollToPosition(0);
                    }
                    if(dataLoadView!=null){
                        dataLoadView.hideErrorView();
                        dataLoadView.setVisibility(View.GONE);
                        dataLoadView.hideLoadingView();
                        refreshLayout.setEnabled(true);
                    }
                    if (loadListener != null) {
                        loadListener.onLoadSuccessOnFirstPage(count);
                    }
                }

                @Override
                public void onFirstPageFirstLoadFail() {
                    if(dataLoadView!=null){
                        // Pulling stays disabled while the error view shows, so a retry goes
                        // through the load view's click.
                        dataLoadView.showErrorView();
                        refreshLayout.setEnabled(false);
                    }

                }
            });
        }


        public void onRefresh(boolean showRefresh) {
            // Once the manager has left its initial status, a visible refresh runs through the
            // layout's own auto refresh; before that, or when no animation is wanted, the manager
            // reloads directly.
            if (showRefresh && !recycleViewRefreshManager.isInitStatus()) {
                refreshLayout.autoRefresh();
                return;
            }
            recycleViewRefreshManager.onRefresh(false);

        }


    }

    public static class RefreshLayoutImp implements IRefreshLayout {
        SmartRefreshLayout refreshLayout;

        RefreshLayoutImp(SmartRefreshLayout smartRefreshLayout) {
            refreshLayout = smartRefreshLayout;
        }

        @Override
        public void setRefreshing(boolean refresh) {
            // true starts the layout's auto refresh, and false ends the running refresh.
            if (refresh) {
                refreshLayout.autoRefresh();
            } else {
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            refreshLayout.setEnabled(enabled);
        }

        @Override
        public void setRefreshListener(final IRefreshLayout.OnRefreshListener listener) {
            refreshLayout.setOnRefreshListener(new com.evrirex.ui.smartrefresh.listener.OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // The event is posted on every pull, even when no listener is set; the XrsBury
                    // report and the forwarded refresh happen only with a listener.
                    EventBus.getDefault().post(new RefreshVipEvent()); //通知vip更新
                    if (listener != null) {
                        XrsBury.showBury4id("show_OAU8Pzec",new HashMap<String,String>());
                        listener.onRefresh(true);
                    }
                }
            });
        }
    }

    public interface IDataLoadListener {
        void onLoadSuccessOnFirstPage(int count);
    }
}
