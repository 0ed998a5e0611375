/*
 * Shared screen for a paged list of creators, run in follow mode or recommend mode by the isFollow
 * flag. onCreate builds a FollowPresenter, attaches itself as its FollowView, registers on
 * EventBus and asks for the first page. The presenter answers through showLoading, hideLoading,
 * onLoadDataSucceed and onLoadDataFailure. The page field tracks the next page to ask for: it is
 * reset to PAGE_START_INDEX on retry and advanced after each non-empty result. FollowEvent posts,
 * delivered on the main thread, update the followed flag of matching rows in place until onDestroy
 * unregisters from the bus.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.FollowView;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.FollowItemAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.model.FollowModelBean;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.presenter.FollowPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.FollowLog;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.loadmore.XesLoadMoreView;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFollowListActivity extends XesBaseActivity implements FollowView, OnRefreshListener,
        OnLoadMoreListener {

    private DataLoadView dataLoadView;
    private SmartRefreshLayout srlRefreshLayout;
    private LinearLayoutManager mLinearLayoutManager;
    protected RecyclerView rvFollow;
    protected FollowItemAdapter adapter;
    /**
     * First page number given to the presenter. It is static and not final, so changing it affects
     * every list screen built on this class.
     */
    protected static int PAGE_START_INDEX = 1;
    /**
     * Next page to request. initData sets it to PAGE_START_INDEX before the first load.
     */
    private int page;
    /**
     * Chooses follow mode or recommend mode. onCreate, initView, initRecycleView,
     * onLoadDataSucceed and showEmptyUI all read it, so a subclass must set it before calling
     * super.onCreate.
     */
    protected boolean isFollow;
    /**
     * Makes FollowLog.pv_05_94 report once per screen instance: "0" when the first page has rows,
     * "1" when it is empty.
     */
    private boolean logpv_05_94 = false;

    private FollowPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_list);
        mPresenter = new FollowPresenter(mContext, isFollow);
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        // These must run in this order. initData creates the adapter that initListener attaches
        // to, and it sets page before the request below.
        initView();
        initData();
        initListener();
        // Only this first load and the error-view retry pass true; refresh and load more pass
        // false.
        mPresenter.loadFollowData(true, page);
    }

    private void initView() {
        // 标题栏
        mTitleBar = new AppTitleBar(this, "");
        dataLoadView = findViewById(R.id.dlv_follow_list);
        srlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        rvFollow = findViewById(R.id.rv_follow_list);
        // 设置标题
        if (isFollow) {
            mTitleBar.setTitle("我的关注");
        } else {
            mTitleBar.setTitle("全部推荐");
        }
        //  设置顶部背景与标题颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On phones the status bar is tinted white; on pads it is left as is. Light status bar
            // icons are set in both cases.
            if (!WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
                XesBarUtils.setColorDiff(this, Color.WHITE);
            }
            XesBarUtils.setLightStatusBar(this, true);
        }
        mTitleBar.setTitleBackGround(Color.WHITE);
    }

    private void initData() {
        page = PAGE_START_INDEX;
        // Pull-up loading on the refresh layout is switched off; paging comes from the adapter's
        // load-more listener set in initListener.
        srlRefreshLayout.setEnableLoadMore(false);
        dataLoadView.setShowLoadingBackground(false);
        initRecycleView();
    }

    private void initListener() {
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view starts over: page is reset, the adapter is emptied and
                // the first page is requested again.
                page = PAGE_START_INDEX;
                adapter.setNewData(null);
                mPresenter.loadFollowData(true, page);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests page as it stands, which onLoadDataSucceed has already moved past the
                // last loaded page. For example, after page 1 succeeds, page is 2, this asks for
                // 2, and success moves page to 3.
                mPresenter.loadFollowData(false, page);
            }
        }, rvFollow);
        srlRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycleView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvFollow.setLayoutManager(mLinearLayoutManager);
        adapter = new FollowItemAdapter(R.layout.item_follow_list, isFollow);
        adapter.setLoadMoreView(new XesLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.enableLoadMoreEndClick(false); // 加载完毕不可点击
        // Load more stays off while the rows don't fill the RecyclerView, so a short first page
        // does not trigger a further request.
        adapter.disableLoadMoreIfNotFullPage(rvFollow);
        rvFollow.setAdapter(adapter);

    }

    /**
     * Returns false only when the first completely visible item is at position 0 and the last
     * completely visible one is the adapter's final item. For example, with 5 items all on screen,
     * positions 0 and 4 give 4 + 1 == 5, so it returns false.
     */
    private boolean isFullScreen() {
        int lastVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
        int firstVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        return !(lastVisibleItemPosition + 1 == adapter.getItemCount() && firstVisibleItemPosition == 0);
    }


    @Override
    public void showLoading() {
        // Each view is null-checked, so the call skips any view not yet looked up.
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadDataSucceed(ArrayList<FollowModelBean.ListBean> list, int dataCount, int isBottom, int page) {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
            dataLoadView.hideErrorView();
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }
        // On the first page, a non-empty list replaces the rows and sets the next page to
        // PAGE_START_INDEX + 1, which is 2 with the default value. An empty list shows the
        // empty-state screen instead.
        if (page == PAGE_START_INDEX) {
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
                if (!logpv_05_94) {
                    logpv_05_94 = true;
                    FollowLog.pv_05_94("0");
                }
                this.page = PAGE_START_INDEX + 1;
            } else {
                showEmptyUI();
                if (!logpv_05_94) {
                    logpv_05_94 = true;
                    FollowLog.pv_05_94("1");
                }
            }
        } else {
            // Later pages are appended and advance page by one. An empty later page leaves rows
            // and page untouched and only updates the load-more state below.
            if (list != null && list.size() > 0) {
                adapter.addData(list);
                this.page++;
            }
        }

        // In follow mode, paging ends when the total count is positive and no more than the rows
        // held. For example, dataCount 20 with 20 rows ends it, while dataCount 0 never does. In
        // recommend mode, paging ends only when isBottom is 1.
        boolean isMoreEnd = false;
        if (isFollow) {
            if (adapter != null && dataCount > 0 && dataCount <= adapter.getData().size()) {
                isMoreEnd = true;
            }
        } else {
            if (isBottom == 1) {
                isMoreEnd = true;
            }
        }

        if (isMoreEnd) {
            // 完成并且在底部显示
            loadMoreEnd();
        } else {
            // 恢复
            finishLoadMore();
        }
    }

    // 完成，底部显示
    protected void loadMoreEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    // 恢复
    protected void finishLoadMore() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * True only when the adapter exists and holds at least one row. onLoadDataFailure uses this to
     * choose between the full error view and a load-more failure.
     */
    protected boolean hasData() {
        if (adapter == null) {
            return false;
        }

        List<FollowModelBean.ListBean> data = adapter.getData();
        return XesEmptyUtils.isNotEmpty(data);
    }

    /**
     * Hides the list and turns the error view into an empty-state screen with the empty drawable.
     * In follow mode it also shows a rounded button. Tapping it posts a home tab event for the
     * follow tab with followFragmentTabTip set to recommendation, closes this screen and logs the
     * click. In recommend mode only the default empty tip appears. Both modes end by logging that
     * the empty state was shown.
     */
    private void showEmptyUI() {
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setVisibility(View.INVISIBLE);
        }
        dataLoadView.showErrorView(1, 2);
        // 刷新按钮
        Button btnRefresh = dataLoadView.findViewById(R.id.btn_error_refresh);
        // 刷新提示
        TextView tvErrorTip = dataLoadView.findViewById(R.id.tv_error_center_refresh_tip);
        // 提示图标
        ImageView tvErrorIcon = dataLoadView.findViewById(R.id.iv_error_center_refresh);
        tvErrorIcon.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.bg_follow_request_empty));
        if (isFollow) {
            tvErrorTip.setText("关注里还是空的哦");
            if (btnRefresh != null) {
                btnRefresh.setVisibility(View.VISIBLE);
                btnRefresh.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                btnRefresh.setText("发现更多感兴趣的内容");

                // 修改btn宽度
                ViewGroup.LayoutParams btnParams = btnRefresh.getLayoutParams();
                // Converts 180 dp to pixels for the current screen density.
                btnParams.width = XesDensityUtils.dp2px(180);
                btnRefresh.setLayoutParams(btnParams);
                btnRefresh.setBackground(getApplicationContext().getResources().getDrawable(R.drawable
                        .shape_corners_20dp_eb232b));
                btnRefresh.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // 选中内容中心栏目下推荐
                        AppEvent.OnHomeActivitySelectTabEvent event =
                                new AppEvent.OnHomeActivitySelectTabEvent("follow");
                        event.followFragmentTabTip = "recommendation";
                        EventBus.getDefault().post(event);

                        // finish
                        finish();
                        FollowLog.click_05_94_004();
                    }
                });
            }
        } else {
            tvErrorTip.setText(getResources().getString(R.string.data_is_empty_tip_default));
        }
        FollowLog.show_05_94_004();
    }

    @Override
    public void onLoadDataFailure(String msg) {
        // The error view replaces the screen only while no rows are shown. With rows already
        // loaded, the list stays and only the load-more footer reports failure. The refresh
        // spinner stops in both cases.
        if (!hasData()) {
            // 界面无数据
            if (dataLoadView != null) {
                dataLoadView.setWebErrorTipResource(msg);
                dataLoadView.showErrorView(1, 1);
            }
            if (srlRefreshLayout != null) {
                srlRefreshLayout.setVisibility(View.INVISIBLE);
            }
        }
        if (adapter != null) {
            adapter.loadMoreFail();
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh asks for the first page without clearing the adapter. onLoadDataSucceed
        // then replaces the rows and sets page to the next one.
        mPresenter.loadFollowData(false, PAGE_START_INDEX);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advances page before requesting, unlike the adapter listener, which requests page as it
        // stands.
        page++;
        mPresenter.loadFollowData(false, page);
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate, so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 关注修改通知
     *
     * @param followEvent 包含创建者id和是否关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItem(FollowEvent followEvent) {
        logger.i("refreshItem(): creatorId = " + followEvent.creatorId + ", isFollowed = " + followEvent.isFollowed);

        // Every row with a matching creator id gets the new followed flag, so repeated entries for
        // one creator stay in step. The whole list is then redrawn.
        List<FollowModelBean.ListBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            FollowModelBean.ListBean listBean = data.get(i);
            if (listBean.getCreatorId().equals(followEvent.creatorId)) {
                listBean.setFollowed(followEvent.isFollowed);
            }
        }
        // 通知数据更新
        adapter.notifyDataSetChanged();
    }
}
