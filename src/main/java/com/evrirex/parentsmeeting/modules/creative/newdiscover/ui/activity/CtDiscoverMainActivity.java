/*
 * Discover screen that loads a list of sections through its view model and shows them in a
 * RecyclerView with a footer. onCreate registers for login events and then wires the refresh
 * layout, page-state layout and list in initOthers. After starting the first request, it observes
 * three LiveData streams: the response that fills the adapter, a page-state code that picks the
 * state view, and a code that ends the refresh spinner. Login changes, error-page taps and
 * pull-to-refresh all re-request, and onResume/onPause send paired page-view events.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.activity;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.CtBaseMVVMActivity;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtNewdiscoverActivityBinding;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.CtDiscoverAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverResponse;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.vmode.CtDiscoverViewModel;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创意发现页
 */
public class CtDiscoverMainActivity extends CtBaseMVVMActivity<CtNewdiscoverActivityBinding, CtDiscoverViewModel> implements CtPageStateLayout.OnStatePageClickListener, OnRefreshListener {
    /**
     * Set in createViewModel; initOthers uses it right after super.onCreate, so the base class
     * must have called createViewModel by then.
     */
    private CtDiscoverViewModel mCtDiscoverViewModel;
    private CtDiscoverAdapter mDiscoverAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Inflated once in initOthers and handed to the adapter as its footer after every data
     * delivery.
     */
    private View footView;

    @Override
    protected void onDestroy() {
        // Balances the register in onCreate so the bus stops holding and calling this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginActionEvent event) {
        mDiscoverAdapter.clearData();//防止断层清除原有数据添加新数据
        //清除数据重新请求接口
        mCtDiscoverViewModel.getDiscoverApi(true);
    }

    @Override
    protected int onLayout() {
        return R.layout.ct_newdiscover_activity;
    }

    @Override
    protected int getActivityLayoutId() {
        // Delegates to onLayout so both base-class hooks resolve to the same layout.
        return onLayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected CtDiscoverViewModel createViewModel() {
        mCtDiscoverViewModel = ViewModelProviders.of(this).get(CtDiscoverViewModel.class);
        return mCtDiscoverViewModel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initOthers();
    }

    private void initOthers() {
        mBinding.pullRefresh.setEnableRefresh(true);
        // Load-more stays off because each response replaces the whole list.
        mBinding.pullRefresh.setEnableLoadMore(false);
        mBinding.pullRefresh.setOnRefreshListener(this);
        mBinding.pslDiscover.setOnStatePageClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mDiscoverAdapter = new CtDiscoverAdapter();

        mBinding.rvContainer.setLayoutManager(mLinearLayoutManager);
        mBinding.rvContainer.setAdapter(mDiscoverAdapter);
        mBinding.rvContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true once the list has moved away from its top, so
                // the title divider only appears while content sits under the title.
                mBinding.viewTitleLine.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });

        // The request is issued before the observers below are attached; LiveData hands its latest
        // value to an observer when it becomes active, so a result is still delivered.
        mCtDiscoverViewModel.getDiscoverApi(true);

        // The list is passed as parent only for layout params; attachToRoot is false so the
        // adapter decides where the footer goes.
        footView = LayoutInflater.from(this).inflate(R.layout.ct_newdiscover_item_foot, mBinding.rvContainer, false);
        //获取数据并显示
        mCtDiscoverViewModel.getDiscoverLiveData().observe(this, new Observer<CtDiscoverResponse>() {
            @Override
            public void onChanged(@Nullable CtDiscoverResponse ctDiscoverResponse) {
                List<CtDiscoverAdaptable> list = ctDiscoverResponse.getSectionList();
                CtDiscoverShared mCtDiscoverShared = ctDiscoverResponse.getShared();
                mDiscoverAdapter.setmDiscoverShared(mCtDiscoverShared);
                // Replaces the adapter's sections and then ends the refresh and marks no more
                // data.
                mDiscoverAdapter.setData(list);
                mDiscoverAdapter.addFooterView(footView);
                mBinding.pullRefresh.finishRefresh();
                mBinding.pullRefresh.finishLoadMoreWithNoMoreData();    //设置数据全部加载完毕，则所有的上拉加载都不会触发
            }
        });

        //页面状态UI处理
        mCtDiscoverViewModel.getPageState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer pageState) {
                // Maps page-state codes to views: -4 loading, 0 content, -3 empty, -2 server
                // error, -1 network error; any other value leaves the page as is.
                switch (pageState) {
                    case -4:
                        // The second argument depends on existing data, for example 1 on the first
                        // load with an empty adapter and 2 when a re-request starts with sections
                        // already shown.
                        mBinding.pslDiscover.showLoading(1, (mDiscoverAdapter == null || mDiscoverAdapter.isDataEmpty()) ? 1 : 2);
                        break;
                    case 0:
                        mBinding.pslDiscover.showContent();
                        break;
                    case -3:
                        mBinding.pslDiscover.showEmpty();
                        break;
                    case -2:
                        mBinding.pslDiscover.showErrorServer();
                        break;
                    case -1:
                        mBinding.pslDiscover.showErrorNet();
                        break;
                }
            }
        });

        //请求结束 成功 失败
        mCtDiscoverViewModel.getPullRefreshLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer code) {
                // Only code 100 stops the spinner here; other codes leave it running, and the data
                // observer also finishes it when a response arrives.
                if (code == 100) {
                    mBinding.pullRefresh.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page-view event for this page, tagged with the current user's grade code;
        // onPause ends it with the same values.
        CtBuryUtil.pageStartBury(getString(R.string.find_pv_145), UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
    }


    @Override
    protected void onPause() {
        super.onPause();
        CtBuryUtil.pageEndBury(getString(R.string.find_pv_145), UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
    }


    @Override
    protected void initView() {

    }

    @Override
    public void onErrorNetStateClick() {
        // Both error pages retry with true, the same request made when the screen opens.
        mCtDiscoverViewModel.getDiscoverApi(true);
    }

    @Override
    public void onErrorServerStateClick() {
        mCtDiscoverViewModel.getDiscoverApi(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull gesture requests with false, the only caller in this class that does so.
        mCtDiscoverViewModel.getDiscoverApi(false);
    }
}
